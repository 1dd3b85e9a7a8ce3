/*
 * Feeds a RecyclerView of post cards: each card sizes its media frame from the screen width and
 * the post type, shows a play icon only for video posts, and loads the cover, author and praise
 * count. A tap sends logged-out users to LoginActivity; inside BoxingCircleDetailsActivity,
 * isNeedPay can stop the tap with a toast. Otherwise video posts open
 * DynamicDetailsVideoParentActivity, passing the IDs of every video post in the list and the
 * tapped post's index among them, and image posts open DynamicDetaisActivity.
 */
package com.zenroto.tajicommunity.adapter.dynamic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.boxingcircle.BoxingCircleDetailsActivity;
import com.zenroto.tajicommunity.activity.dynamic.DynamicDetailsVideoParentActivity;
import com.zenroto.tajicommunity.activity.dynamic.DynamicDetaisActivity;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.model.dynamic.DynamicInfo;
import com.zenroto.tajicommunity.utils.ImageLoadUtils;
import com.zenroto.tajicommunity.utils.TextFormatUtils;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import java.util.List;

/**
 * 动态Adapter
 */
public class DynamicListAdapter extends RecyclerView.Adapter<DynamicListAdapter.DynamicViewHolder> {

    /**
     * Used for inflating, sizing, image loading and starting activities, so it must be able to
     * start activities.
     */
    private Context context;
    /**
     * Held by reference; getItemCount and the click handler read it live, so changes to it need a
     * notify call.
     */
    private List<DynamicInfo> dynamicList;

    public DynamicListAdapter(Context context, List<DynamicInfo> dynamicInfoList) {
        this.context=context;
        this.dynamicList=dynamicInfoList;
    }

    class DynamicViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        FrameLayout videoLayout;
        ImageView coverImage;
        LinearLayout tagLayout;
        ImageView playIcon;
        TextView playCountText;
        TextView contentText;
        ImageView headImage;
        TextView nicknameText;
        TextView praiseCountText;

        public DynamicViewHolder(View view) {
            super(view);
            root=view.findViewById(R.id.ll_root);
            videoLayout=view.findViewById(R.id.fl_video);
            coverImage=view.findViewById(R.id.iv_cover);
            tagLayout=view.findViewById(R.id.ll_tag);
            playIcon=view.findViewById(R.id.iv_play_icon);
            playCountText=view.findViewById(R.id.tv_play_count);
            contentText=view.findViewById(R.id.tv_content);
            headImage=view.findViewById(R.id.iv_head);
            nicknameText=view.findViewById(R.id.tv_nickname);
            praiseCountText=view.findViewById(R.id.tv_praise_count);
        }
    }

    @Override
    public DynamicViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DynamicViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_dynamic_list, viewGroup,false));
    }

    @Override
    public void onBindViewHolder(DynamicViewHolder holder, final int position) {
        DynamicInfo info=dynamicList.get(position);
        String vid = info.getVideoUrl();
        // No video URL means an image post: no play icon, and the ic_watch_video icon before the
        // count; video posts use ic_watch_count.
        if (vid==null|| TextUtils.isEmpty(vid)||vid.length()==0){//说明是图片
            holder.playIcon.setVisibility(View.GONE);
            holder.playCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_watch_video, 0, 0, 0);
        }else {
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.playCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_watch_count, 0, 0, 0);
        }
        holder.playCountText.setText(TextFormatUtils.formatCountWan(info.getPalyNum()));
        // Card width is half of the screen width minus 15dp; a 1080px screen at density 3 gives
        // (1080 - 45) / 2 = 517px.
        int width=(ScreenUtils.getScreenWidth(context)-DpUtils.dip2px(context, 15.0f))/2;
        if (TextUtils.isEmpty(vid)){//图片
            LinearLayout.LayoutParams videoParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            videoParams.width=width;
            // Image posts use a 9:7 frame, so 517 * 7 / 9 = 402px with integer division.
            videoParams.height=width*7/9;
            holder.videoLayout.setLayoutParams(videoParams);
            ImageUtils.loadRoundImage(context,R.drawable.default_blue_top_round,info.getDynamicImg(),holder.coverImage,
                    new int[]{8,8,0,0});
        }else {//视频
            LinearLayout.LayoutParams videoParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            videoParams.width=width;
            // The cover field is treated as a size only when splitting on "x" gives exactly two
            // parts; otherwise the frame falls back to the landscape height.
            if (!TextUtils.isEmpty(info.getVideoCoverImg())&&info.getVideoCoverImg().split("x").length==2){
                String vWidth=info.getVideoCoverImg().split("x")[0];
                String vHeight=info.getVideoCoverImg().split("x")[1];
                // "1280x720" is landscape: 517 * 3 / 4 = 387px. "720x1280", or equal sides, takes
                // the portrait branch: 517 * 4 / 3 = 689px.
                if (app.util.NumberUtils.parseInt(vWidth,0)> app.util.NumberUtils.parseInt(vHeight,0)){//横向
                    videoParams.height=width*3/4;
                }else {//竖向
                    videoParams.height=width*4/3;
                }
            }else {
                videoParams.height=width*3/4;
            }
            holder.videoLayout.setLayoutParams(videoParams);
            // The cover field is loaded as an image only when it contains "http"; otherwise the
            // video URL itself is passed to the loader.
            if (!TextUtils.isEmpty(info.getVideoCoverImg())&&info.getVideoCoverImg().contains("http")){
                ImageLoadUtils.loadRoundedImage(context,R.drawable.default_blue_top_round,
                        info.getVideoCoverImg(),holder.coverImage, new int[]{8,8,0,0});
            }else {
                ImageLoadUtils.loadRoundedImage(context,R.drawable.default_blue_top_round,
                        info.getVideoUrl(),holder.coverImage, new int[]{8,8,0,0});
            }
        }
        holder.contentText.setText(info.getDynamicContent());
        ImageUtils.loadCircleImage(context,R.drawable.default_head_image_fang,info.getHeadImg(),holder.headImage);
        holder.nicknameText.setText(info.getNickName());
        // Blue when the member flag is exactly "1", yellow for any other value including null,
        // since the literal is the receiver of equals.
        holder.nicknameText.setTextColor(ContextCompat.getColor(context,"1".equals(info.getIsMember())? R.color.blue_main:R.color.yellow_main_color));
        holder.praiseCountText.setText(info.getPraiseNum());

        //点击事件
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check comes first, so logged-out users never reach the circle
                // membership check.
                if (UserSessionUtils.isLoggedIn(context)){
                    if (context instanceof BoxingCircleDetailsActivity){
                        // Inside a circle details screen, isNeedPay() returning true shows the non-member
                        // message and stops before any navigation.
                        if (((BoxingCircleDetailsActivity) context).isNeedPay()){
                            ToastUtils.getInstance().showToast(context,"您不是圈子成员，无法查看动态");
                            return;
                        }
                    }
                    Intent intent = new Intent();
                    // Chooses the video detail path from the tapped post's own video URL.
                    if (!TextUtils.isEmpty(dynamicList.get(position).getVideoUrl())){//选择视频详情
                        intent.setClass(context, DynamicDetailsVideoParentActivity.class);
                        StringBuilder stringBuilder = new StringBuilder();
                        int current = 0;
                        // Collects the IDs of all video posts, in list order, and records the
                        // tapped post's index among them. For [video A, image B, video C], tapping
                        // C (position 2) gives "A,C," and currentPosi 1.
                        for (int i = 0; i < dynamicList.size(); i++) {
                            if (!TextUtils.isEmpty(dynamicList.get(i).getVideoUrl())) {
                                stringBuilder.append(dynamicList.get(i).getDynamicID()).append(",");
                                if (i==position){
                                    intent.putExtra("currentPosi",current);
                                }
                                current++;
                            }
                        }
                        intent.putExtra("position",position);
                        // Drops the trailing comma. The builder cannot be empty here, because the
                        // tapped post itself has a video URL.
                        intent.putExtra("dynamicIDs", stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString());
                    }else {//选择图片详情
                        intent.setClass(context,DynamicDetaisActivity.class);
                    }
                    // Both detail screens receive the tapped post's ID under "dynamicID".
                    intent.putExtra("dynamicID",dynamicList.get(position).getDynamicID());
                    context.startActivity(intent);
                }else {
                    Intent intent=new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dynamicList.size();
    }

    //第三个参数未使用
    public DynamicListAdapter(Context context, List<DynamicInfo> dynamicInfoList, boolean flag) {
        this.context=context;
        this.dynamicList=dynamicInfoList;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled holder is only reused for the same
        // position.
        return position;
    }
}
