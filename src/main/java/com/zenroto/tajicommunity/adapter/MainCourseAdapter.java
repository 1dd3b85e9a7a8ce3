/*
 * Binds course cards for MainCourseBean items: rounded cover, title, play and comment counts,
 * release date, publisher avatar and nickname, and a price line. The price shows the free label
 * when the course is flagged free or its price list is empty. Otherwise it uses the member minimum
 * price for user identity "1" and the market minimum for anyone else, styled by TextFormatUtils.
 * Tapping the card opens OnlineCourseInfoActivity with the course id in the "onlineCourseID"
 * extra.
 */
package com.zenroto.tajicommunity.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.main.onlinecourse.OnlineCourseInfoActivity;
import com.zenroto.tajicommunity.model.main.MainCourseBean;
import com.zenroto.tajicommunity.utils.TextFormatUtils;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import java.util.List;

public class MainCourseAdapter extends BaseListAdapter<MainCourseBean> {

    private Context context;
    private List<MainCourseBean> list;
    int mode=0;
    public MainCourseAdapter(Context context, List<MainCourseBean> list, int mode) {
        super(context, list);
        this.context = context;
        this.list = list;
        this.mode=mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only when a new row is inflated. A recycled row gets its
        // holder back from the tag, so every field below is bound again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_type_main_course, null);
            holder = new ViewHolder();
            holder.container = (LinearLayout) findView(convertView, R.id.ll_course_type);//容器
            holder.coverImage = (ImageView) findView(convertView, R.id.iv_img);//封面
            holder.badgeImage = (ImageView) findView(convertView, R.id.iv_badge);//角标
            holder.titleText = (TextView) findView(convertView, R.id.tv_course_type_name);//标题
            holder.playCountText = (TextView) findView(convertView, R.id.tv_course_type_count);//观看数量
            holder.commentCountText = (TextView) findView(convertView, R.id.tv_course_comment_count);//评论数量
            holder.timeText = (TextView) findView(convertView, R.id.tv_release_time);//发布时间
            holder.avatarImage = (ImageView) findView(convertView, R.id.iv_customer_head);//头像
            holder.nickNameText = (TextView) findView(convertView, R.id.tv_customer_nickname);//用户昵称
            holder.priceText = (TextView) findView(convertView, R.id.tv_course_price);//价格
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The release time is bound further down with Long.parseLong. It must be a numeric string,
        // because a null or non-numeric value throws before the price and click handler are set.
        MainCourseBean bean = list.get(position);

        //封面
        ImageUtils.loadRoundImage(context, R.mipmap.bg_course_default,
                bean.getOnlineCourseImg(), holder.coverImage, new int[]{8, 8, 8, 8});
        //标题
        holder.titleText.setText(bean.getOnlineCourseTitle());
        //播放数
        holder.playCountText.setText(TextFormatUtils.formatCount(bean.getOnlineCoursePalyNum()));
        //评论数
        holder.commentCountText.setText(TextFormatUtils.formatCount(bean.getCommentNum()));
        //发布时间
        holder.timeText.setText(DateUtils.format(Long.valueOf(Long.parseLong(bean.getReleaseTime())), "yyyy-MM-dd"));
        //头像
        ImageUtils.loadImage(context, R.mipmap.bg_personage_default, bean.getReleaseHeadImg(), holder.avatarImage);
        //昵称
        holder.nickNameText.setText(bean.getReleaseNickName());

//     ##### ================================  价格部分
        if ("1".equals(bean.getIsFree())) {
            holder.priceText.setText(context.getString(R.string.rank_free));
        } else {

            // getPriceJson() must not return null here. An empty list is treated the same as a
            // free course.
            if (bean.getPriceJson().size() == 0) {
                holder.priceText.setText(context.getString(R.string.rank_free));

            } else {
                // Identity "1" selects getMerberMinPrice; any other value, including null, selects
                // getMarketMinPrice. For example, identity "1" with a member minimum of "80"
                // builds course_price1 + "80" + yuan before formatting.
                String userIdentity = UserSessionUtils.getUserIdentity(context);
                String price=	"1".equals(userIdentity)?bean.getMerberMinPrice():bean.getMarketMinPrice();
                Log.e("11111111 ", new Gson().toJson(bean) + "\n" + price + " --- " + userIdentity);
                Log.e("22222222 ", bean.getMarketMinPrice()  +"\n"+ bean.getMerberMinPrice()+"\n"+ mode);

                String str = context.getString(R.string.course_price1) + price + context.getString(R.string.yuan);
                holder.priceText.setText(TextFormatUtils.formatStartPrice(str));
                // LinkMovementMethod makes any clickable spans in the formatted price text respond
                // to taps.
                holder.priceText.setMovementMethod(LinkMovementMethod.getInstance());//设置点击效果
            }
        }

        // The listener is replaced on every bind, so a recycled card opens the course for its
        // current position. bean is effectively final, which lets the anonymous class capture it.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, OnlineCourseInfoActivity.class)
                        .putExtra("onlineCourseID", bean.getOnlineCourseId()));
            }
        });
        return convertView;
    }


    class ViewHolder {
        LinearLayout container;
        ImageView coverImage;
        ImageView badgeImage;
        ImageView avatarImage;
        TextView titleText, playCountText, commentCountText, timeText, nickNameText, priceText;
    }
}
