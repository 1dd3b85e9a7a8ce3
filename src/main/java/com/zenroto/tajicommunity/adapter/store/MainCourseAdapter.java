/*
 * Displays online courses in a RecyclerView as cards showing cover, title, play and comment
 * counts, publish date, publisher avatar and name, and a price. onCreateViewHolder inflates a card
 * and looks up its views once in CourseViewHolder; onBindViewHolder casts the holder back and
 * fills it from the bean at that position. The price depends on the course's free flag and on the
 * user identity read from UserSessionUtils, so different users can see different prices for the
 * same list. Tapping a card opens OnlineCourseInfoActivity for that course.
 */
package com.zenroto.tajicommunity.adapter.store;

import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.main.onlinecourse.OnlineCourseInfoActivity;
import com.zenroto.tajicommunity.model.main.MainCourseBean;
import com.zenroto.tajicommunity.utils.TextFormatUtils;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import pager.BaseRecyclerAdapter;

import java.util.List;

/**
 * Takes its item list, context and listener from BaseRecyclerAdapter. The card click below starts
 * an activity directly rather than going through the listener.
 */
public class MainCourseAdapter extends BaseRecyclerAdapter<MainCourseBean> {


    public MainCourseAdapter(Context context, List<MainCourseBean> list, ItemClickListener listener) {
        super(context, list, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourseViewHolder viewHolder = (CourseViewHolder) holder;
        final MainCourseBean bean = getItems().get(position);
        // The cover is loaded with img_default as placeholder and 8 for each of the four corner
        // values.
        ImageUtils.loadRoundImage(getContext(), R.drawable.img_default, bean.getOnlineCourseImg(), viewHolder.coverView, new int[]{8, 8, 8, 8});
        viewHolder.titleView.setText(bean.getOnlineCourseTitle());
        viewHolder.playNumView.setText(TextFormatUtils.formatCount(bean.getOnlineCoursePalyNum()));
        viewHolder.commentNumView.setText(TextFormatUtils.formatCount(bean.getCommentNum()));
        // The add time must be a numeric string; it is parsed as a long and shown as yyyy-MM-dd.
        viewHolder.addTimeView.setText(DateUtils.format(Long.parseLong(bean.getAddTime()), "yyyy-MM-dd"));
        ImageUtils.loadCircleImage(getContext(), R.drawable.default_not_login_user_head2, bean.getReleaseHeadImg(), viewHolder.avatarView);
        viewHolder.nickNameView.setText(bean.getReleaseNickName());
        // A free flag of "1" shows the free label without reading any prices.
        if ("1".equals(bean.getIsFree())) {
            viewHolder.priceView.setText(getContext().getString(R.string.free));
        } else {
            List<MainCourseBean.PriceJsonInfo> priceJsonInfos = bean.getPriceJson();
            // A paid course with an empty price list also shows as free.
            if (priceJsonInfos.size() == 0) {
                viewHolder.priceView.setText(getContext().getString(R.string.free));
            } else {
                // Only the first price entry is used. Identity "1" gets that entry's member price,
                // and any other identity value gets the market price.
                MainCourseBean.PriceJsonInfo priceJsonInfo = priceJsonInfos.get(0);
                String userIdentity = UserSessionUtils.getUserIdentity(getContext());
                if ("1".equals(userIdentity)) {
                    String member_price = priceJsonInfo.getMember_price();
                    // The label joins the currency string, the price and the unit string; for
                    // example, a member price of "99" yields currency + "99" + unit before
                    // formatStartPrice styles it.
                    String str = getContext().getString(R.string.rmb) + member_price + getContext().getString(R.string.unit);
                    viewHolder.priceView.setText(TextFormatUtils.formatStartPrice(str));
                    viewHolder.priceView.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    String market_price = priceJsonInfo.getMarket_price();
                    String str = getContext().getString(R.string.rmb) + market_price + getContext().getString(R.string.unit);
                    viewHolder.priceView.setText(TextFormatUtils.formatStartPrice(str));
                    viewHolder.priceView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }
        // A new listener is set on every bind, replacing the one from the holder's previous
        // position; bean is final so the listener can read its course ID when clicked.
        viewHolder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(new Intent(getContext(), OnlineCourseInfoActivity.class).putExtra("onlineCourseID", bean.getOnlineCourseID()));
            }
        });


        ImageUtils.loadCircleImage(getContext(), R.drawable.default_not_login_user_head2, bean.getReleaseHeadImg(), viewHolder.avatarView);
        viewHolder.nickNameView.setText(bean.getReleaseNickName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent leaves the card with no layout params, so the RecyclerView
        // supplies default ones when it adds the card.
        View convertView = View.inflate(getContext(), R.layout.adapter_course, null);
        return new CourseViewHolder(convertView);
    }


    class CourseViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView, playIconView, avatarView;
        TextView titleView, playNumView, commentNumView, addTimeView,nickNameView,priceView;
        LinearLayout containerView;

        /**
         * Each child view is looked up once here, so rebinding a recycled card needs no further
         * findViewById calls.
         */
        public CourseViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.iv_adapter_course_cover);
            playIconView = (ImageView) itemView.findViewById(R.id.iv_adapter_course_play_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_adapter_course_title);
            playNumView = (TextView) itemView.findViewById(R.id.tv_adapter_course_play_count);
            commentNumView = (TextView) itemView.findViewById(R.id.tv_adapter_course_comment);
            addTimeView = (TextView) itemView.findViewById(R.id.tv_adapter_course_add_time);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_adapter_course_avatar);
            nickNameView = (TextView) itemView.findViewById(R.id.tv_adapter_course_nick_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_adapter_course_price);
            containerView = (LinearLayout) itemView.findViewById(R.id.ll_adapter_course_container);

        }
    }
}
