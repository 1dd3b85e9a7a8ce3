/*
 * Displays online course orders as list rows, taking the context and the row list from
 * BaseListAdapter through getContext and getList. getView inflates item_online_course_order for
 * new rows and caches its views in an OrderViewHolder tag. It then fills the order number, course,
 * publisher, prices, order type and expiry date, plus a status and button set that depend on the
 * order state. The left button, the right button and the detail area share one listener that
 * reports the row position and the tapped view. The ItemClickListener therefore tells the actions
 * apart by the view it receives.
 */
package com.zenroto.tajicommunity.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.onlinecourse.OnlineCourseOrderDetailInfo;

import java.util.List;

public class OnlineCourseOrderAdapter extends BaseListAdapter<OnlineCourseOrderDetailInfo> {
    /**
     * May be null; OrderClickListener checks it before forwarding.
     */
    private com.zenvirix.imp.ItemClickListener listener;
    public OnlineCourseOrderAdapter(Context context, List<OnlineCourseOrderDetailInfo> list, com.zenvirix.imp.ItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_online_course_order, null);
            holder = new OrderViewHolder();
            holder.orderNoText = findView(convertView, R.id.tv_order_no);
            holder.statusText = findView(convertView, R.id.tv_order_state);
            holder.courseImage = findView(convertView, R.id.iv_course_image);
            holder.expireText = findView(convertView, R.id.tv_expire_time);
            holder.courseTitleText = findView(convertView, R.id.tv_course_title);
            holder.releaseAvatar = findView(convertView, R.id.user_head);
            holder.releaseNameText = findView(convertView, R.id.tv_nickname);
            holder.priceText = findView(convertView, R.id.tv_price);
            holder.orderTypeText = findView(convertView, R.id.tv_order_type);
            holder.payAmountText = findView(convertView, R.id.tv_pay_amount);
            holder.leftButton = findView(convertView, R.id.tv_cancel_order);
            holder.rightButton = findView(convertView, R.id.tv_pay_order);
            holder.buttonBar = findView(convertView, R.id.ll_buttons);
            holder.detailLayout = convertView.findViewById(R.id.ll_order_detail);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        OnlineCourseOrderDetailInfo order = getList().get(position);
        // order_no is a format string filled with the order serial number.
        holder.orderNoText.setText(String.format(getContext().getString(R.string.order_no), order.getOrderSn()));
        holder.courseTitleText.setText(order.getOnlineCourseTitle());
        ImageUtils.loadRoundImage(getContext(), R.drawable.default_rect_img,order.getOnlineCourseImg(), holder.courseImage, new int[]{8, 8, 8, 8});
        ImageUtils.loadCircleImage(getContext(), R.drawable.default_avatar,order.getReleaseHeadImg(), holder.releaseAvatar);
        holder.releaseNameText.setText(order.getReleaseNickName());
        // Both amounts show the jinbi string directly followed by the raw value, for example jinbi
        // + "99" for a course price of "99".
        holder.priceText.setText(getContext().getString(R.string.jinbi) + order.getCoursePrice());
        holder.payAmountText.setText(getContext().getString(R.string.jinbi) + order.getActualPayAmount());
        //1-按次购买;2-包年;3-押金购买;4-包月;5-赠送
        String orderType = order.getOrderType();
        // An order type outside 1 to 5 matches no branch and sets no text on orderTypeText.
        if ("1".equals(orderType)) {//按次
            holder.orderTypeText.setText(getContext().getString(R.string.by_times));
        } else if ("2".equals(orderType)) {//包年
            holder.orderTypeText.setText(getContext().getString(R.string.package_by_year));
        } else if ("3".equals(orderType)) {//押金
            holder.orderTypeText.setText(getContext().getString(R.string.deposit));
        } else if ("4".equals(orderType)) {//包月
            holder.orderTypeText.setText(getContext().getString(R.string.package_by_months));
        } else if ("5".equals(orderType)) {//赠送
            holder.orderTypeText.setText(getContext().getString(R.string.gift));
        }

        //设置过期时间
        long expireDateMill = Long.parseLong(order.getExpireTime());
        // Computed for every state, even though state 1 hides it later; getExpireTime must be a
        // decimal long string, or Long.parseLong throws before any state styling runs.
        String expireDate = DateUtils.format(expireDateMill, "yyyy-MM-dd");
        // expire_time is a format string that receives the yyyy-MM-dd date.
        holder.expireText.setText(String.format(getContext().getString(R.string.expire_time), expireDate));

        // Each state branch sets the views it depends on, because rows are recycled. State 1 shows
        // the right button again after state 3 has hidden it, and state 2 hides the whole button
        // bar without touching the buttons. A state other than 1, 2 or 3 changes none of these
        // views.
        String orderState = order.getOrderState();

        //待支付
        if ("1".equals(orderState)) {
            holder.leftButton.setVisibility(View.VISIBLE);
            holder.leftButton.setText(R.string.cancel_order);
            holder.rightButton.setVisibility(View.VISIBLE);
            holder.rightButton.setBackgroundResource(R.drawable.shape_course_order_btn_bg_primary);
            holder.rightButton.setText(R.string.pay);
            holder.statusText.setText(R.string.wait_pay);
            holder.statusText.setTextColor(getContext().getResources().getColor(R.color.theme_red));
            // Unpaid orders hide the expiry line; only states 2 and 3 show it, each in its own
            // color.
            holder.expireText.setVisibility(View.GONE);
            holder.buttonBar.setVisibility(View.VISIBLE);
        }
        //进行中
        else if ("2".equals(orderState)) {
            holder.buttonBar.setVisibility(View.GONE);
            holder.statusText.setText(R.string.in_progress);
            holder.statusText.setTextColor(getContext().getResources().getColor(R.color.primary));
            holder.expireText.setVisibility(View.VISIBLE);
            holder.expireText.setTextColor(getContext().getResources().getColor(R.color.primary));
        }
        //已过期
        else if ("3".equals(orderState)) {
            // Expired orders keep only the left button, relabelled delete, and hide the right one.
            holder.buttonBar.setVisibility(View.VISIBLE);
            holder.leftButton.setVisibility(View.VISIBLE);
            holder.leftButton.setText(R.string.delete);
            holder.rightButton.setVisibility(View.GONE);
            holder.statusText.setText(R.string.expired);
            holder.statusText.setTextColor(getContext().getResources().getColor(R.color.gray_6));
            holder.expireText.setVisibility(View.VISIBLE);
            holder.expireText.setTextColor(getContext().getResources().getColor(R.color.gray_6));
        }

        // One listener instance serves all three views of the row, so every click reports the same
        // position; the view argument is the only thing that differs.
        OrderClickListener clickListener = new OrderClickListener(position);
        holder.rightButton.setOnClickListener(clickListener);
        holder.leftButton.setOnClickListener(clickListener);
        holder.detailLayout.setOnClickListener(clickListener);
        return convertView;
    }
    /**
     * Carries the row position fixed at bind time.
     */
    class OrderClickListener implements View.OnClickListener{
        private int position;

        public OrderClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if(listener != null){
                listener.onItemClick(position, v);
            }
        }
    }
    /**
     * Child views of one row, cached once and attached as the row's tag.
     */
    class OrderViewHolder {
        TextView orderNoText, statusText, expireText, courseTitleText, releaseNameText,
                priceText, orderTypeText, payAmountText, leftButton, rightButton;
        ImageView courseImage,  releaseAvatar;
        LinearLayout buttonBar,detailLayout;
    }
}
