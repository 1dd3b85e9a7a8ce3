/*
 * Binds the top-level comments of a post's detail screen: each row shows the commenter's avatar,
 * nickname, date and text, and nests a SecondCommentAdapter for that comment's replies. Reply,
 * delete and menu taps all go to the shared ItemClickListener through onItemClick with the row
 * position and the tapped view, so the listener tells them apart by the view. Avatar taps open
 * CoachInfoActivity for the commenter. A row whose comment ID is empty keeps its content block
 * hidden.
 */
package com.zenroto.tajicommunity.adapter.dynamic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.customview.HHAtMostListView;
import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.model.dynamic.DynamicDetailsCommentInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import java.util.List;

/**
 * 动态详情评论Adapter
 */
public class DynamicCommentAdapter extends BaseListAdapter<DynamicDetailsCommentInfo> {
    /** 点击监听器 */
    private com.zenvirix.imp.ItemClickListener clickListener;

    /**
     * The same listener is handed to every nested SecondCommentAdapter, so top-level taps arrive
     * via onItemClick and reply taps via onItemChildClick on one object.
     */
    public DynamicCommentAdapter(Context context, List<DynamicDetailsCommentInfo> list,
                                 com.zenvirix.imp.ItemClickListener clickListener) {
        super(context, list);
        this.clickListener=clickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentViewHolder viewHolder=null;
        // Child views are looked up only for a newly inflated row; a recycled row brings its
        // holder in the tag, so every visible field must be bound again below or it shows the
        // previous item's data.
        if (convertView==null){
            convertView = View.inflate(getContext(), R.layout.item_dynamic_details_comment, null);
            viewHolder=new CommentViewHolder();
            viewHolder.contentLayout= (LinearLayout) convertView.findViewById(R.id.ll_comment_content);
            viewHolder.headImage= (ImageView) convertView.findViewById(R.id.iv_comment_head);
            viewHolder.nicknameText= (TextView) convertView.findViewById(R.id.tv_comment_nickname);
            viewHolder.timeText= (TextView) convertView.findViewById(R.id.tv_comment_time);
            viewHolder.contentText= (TextView) convertView.findViewById(R.id.tv_comment_content);
            viewHolder.replyText= (TextView) convertView.findViewById(R.id.tv_comment_reply);
            viewHolder.menuImage= (ImageView) convertView.findViewById(R.id.iv_comment_menu);
            viewHolder.deleteText= (TextView) convertView.findViewById(R.id.tv_comment_delete);
            viewHolder.secondCommentList= (HHAtMostListView) convertView.findViewById(R.id.lv_second_comment_list);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (CommentViewHolder) convertView.getTag();
        }
        final DynamicDetailsCommentInfo info=getList().get(position);
        // An empty comment ID hides the whole content block; the hidden views keep whatever a
        // recycled row last held.
        if (!TextUtils.isEmpty(info.getCommentID())){
            viewHolder.contentLayout.setVisibility(View.VISIBLE);
            //设置用户头像
            ImageUtils.loadCircleImage(getContext(), R.drawable.default_head_image_fang,info.getHeadImg(), viewHolder.headImage);
            //设置用户昵称
            viewHolder.nicknameText.setText(info.getNickName());
            //设置发贴时间
            viewHolder.timeText.setText(DateUtils.format(app.util.NumberUtils.parseLong(info.getAddTime(),0L), "yyyy-MM-dd"));
            //设置评论内容
            viewHolder.contentText.setText(info.getCommentContent());
            //设置二级评论列表
            if (info.getSecCommentList()==null|| info.getSecCommentList().size()==0){
                // With no replies the nested list is hidden; an adapter set on a recycled row
                // stays attached but unseen.
                viewHolder.secondCommentList.setVisibility(View.GONE);
            }else {
                viewHolder.secondCommentList.setVisibility(View.VISIBLE);
                // A fresh adapter per bind gets the parent comment ID, which it compares against
                // each reply's parent ID, and this row's position, which it reports back with
                // every child tap.
                final SecondCommentAdapter adapter = new SecondCommentAdapter(getContext(), info.getCommentID(),
                        info.getSecCommentList(), position, clickListener);
                viewHolder.secondCommentList.setAdapter(adapter);
            }


            //根据userToken判断是否是自己的评论，是则显示删除按钮，否则显示菜单按钮
            if (UserSessionUtils.getUserToken(getContext()).equals(info.getUserToken())){
                // The session token is the receiver of equals, so this relies on getUserToken
                // returning non-null; a match means the comment is the user's own.
                viewHolder.deleteText.setVisibility(View.VISIBLE);
                viewHolder.menuImage.setVisibility(View.GONE);
            }else {
                viewHolder.deleteText.setVisibility(View.GONE);
                viewHolder.menuImage.setVisibility(View.VISIBLE);
            }

            // Reply, delete and menu share one callback with identical arguments; only the passed
            // view distinguishes which one was tapped.
            viewHolder.replyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(position,v);
                }
            });
            viewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(position,v);
                }
            });
            viewHolder.menuImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(position,v);
                }
            });
            // The profile screen receives the commenter's token under the "viewedUserToken" extra.
            viewHolder.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(new Intent(getContext(),CoachInfoActivity.class)
                    .putExtra("viewedUserToken",info.getUserToken()));
                }
            });
        }else {
            viewHolder.contentLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Cached child views of one row, stored as the row's tag and reused when the row is recycled.
     */
    private class CommentViewHolder{
        LinearLayout contentLayout;
        ImageView headImage;
        TextView nicknameText;
        TextView timeText;
        TextView contentText;
        TextView replyText;
        ImageView menuImage;
        TextView deleteText;
        HHAtMostListView secondCommentList;
    }
}
