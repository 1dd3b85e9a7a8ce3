/*
 * Binds activity sign-up orders to list rows, reusing each inflated row through an
 * ActivityViewHolder stored in the view's tag. getView reads the order status and the activity
 * status strings together to pick the status label, the left button's text and whether the button
 * bar and right button are visible. It then fills in the order number, the cover image, the date
 * range and the price from string resources. Both buttons share one ActivityClickListener per
 * bind, so the host's ItemClickListener gets the row position and tells the buttons apart by the
 * view passed to it.
 */
package com.zenroto.tajicommunity.adapter;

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
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.activity.ActivityApplyedInfo;

import java.util.List;

/**
 * 活动报名
 */
public class ActivityApplyAdapter extends BaseListAdapter<ActivityApplyedInfo> {
    /**
     * Receiver for both button clicks on every row; it may be null, in which case clicks are
     * ignored.
     */
    private ItemClickListener listener;

    public ActivityApplyAdapter(Context context, List<ActivityApplyedInfo> list, ItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityViewHolder holder;
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // its views are looked up once and cached in the tag; a reused row gets its holder back
        // from the tag instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_activity_apply, null);
            holder = new ActivityViewHolder();
            holder.orderNoText = (TextView) findView(convertView, R.id.tv_activity_order_num);
            holder.statusText = (TextView) findView(convertView, R.id.tv_activity_status);
            holder.coverImage = (ImageView) findView(convertView, R.id.iv_activity_list_pic);
            holder.titleText = (TextView) findView(convertView, R.id.tv_activity_title);
            holder.dateRangeText = (TextView) findView(convertView, R.id.tv_activity_time);
            holder.priceText = (TextView) findView(convertView, R.id.tv_activity_pay_price);
            holder.leftButton = (TextView) findView(convertView, R.id.btn_activity_operate_left);
            holder.buttonBar = (LinearLayout) findView(convertView, R.id.ll_button_bar);
            holder.rightButton = (TextView) findView(convertView, R.id.btn_activity_operate_right);
            convertView.setTag(holder);
        } else {
            holder = (ActivityViewHolder) convertView.getTag();
        }
        ActivityApplyedInfo info = getList().get(position);
        // The order_no resource is a format string that takes the order serial as its single
        // argument.
        holder.orderNoText.setText(String.format(getContext().getString(R.string.order_no), info.getOrderSn()));
        String orderStatus = info.getOrderStatus();
        String activityStatus = info.getActivityStatus();
        // An order status of "2" is split further by activity status: "1" offers only the left
        // button as cancel-apply, "2" hides the whole bar, and "3" offers only the left button as
        // delete-order.
        if("2".equals(orderStatus)){
            if("1".equals(activityStatus)){
                holder.statusText.setText(getContext().getString(R.string.activity_in_apply));
                holder.leftButton.setText(getContext().getString(R.string.cancel_apply));
                holder.buttonBar.setVisibility(View.VISIBLE);
                holder.rightButton.setVisibility(View.GONE);
            }else if("2".equals(activityStatus)){
                holder.statusText.setText(getContext().getString(R.string.activity_full));
                // Only the bar is hidden here and the button texts are left as they were, which
                // has no visible effect because both buttons sit inside the hidden bar.
                holder.buttonBar.setVisibility(View.GONE);
            }else if("3".equals(activityStatus)){
                holder.statusText.setText(getContext().getString(R.string.activity_end));
                holder.buttonBar.setVisibility(View.VISIBLE);
                holder.rightButton.setVisibility(View.GONE);
                holder.leftButton.setText(getContext().getString(R.string.delete_order));
            }
        }else if("1".equals(orderStatus)){
            holder.statusText.setText(getContext().getString(R.string.un_pay_order));
            holder.leftButton.setText(getContext().getString(R.string.cancel_apply));
            holder.buttonBar.setVisibility(View.VISIBLE);
            holder.rightButton.setVisibility(View.VISIBLE);
        }else if("2".equals(orderStatus)) {
            holder.statusText.setText(getContext().getString(R.string.activity_full));
            holder.buttonBar.setVisibility(View.GONE);
        }else if("3".equals(orderStatus)){
            holder.statusText.setText(getContext().getString(R.string.activity_apply_cancelled));
            holder.buttonBar.setVisibility(View.VISIBLE);
            holder.rightButton.setVisibility(View.GONE);
            holder.leftButton.setText(getContext().getString(R.string.delete_order));
        }
        // Loads the cover with an 8-unit radius on all four corners and logo_rect_pic as the
        // placeholder.
        ImageUtils.loadRoundImage(getContext(), R.drawable.logo_rect_pic, info.getActivityImg(), holder.coverImage,new int[]{8,8,8,8});
        holder.titleText.setText(info.getTitle());
        // Start and end times are parsed as decimal longs, so a null or non-numeric value throws
        // NumberFormatException and fails the whole bind.
        String startDate = DateUtils.format(Long.parseLong(info.getStartTime()), "yyyy-MM-dd");
        String endDate = DateUtils.format(Long.parseLong(info.getEndTime()), "yyyy-MM-dd");
        holder.dateRangeText.setText(String.format(getContext().getString(R.string.activity_date), startDate, endDate));
        holder.priceText.setText(String.format(getContext().getString(R.string.rmb_price_with_symbol),info.getActualPrice()));
        // A new listener is made on every bind so that the captured position matches the item now
        // shown, since recycled buttons would otherwise report the position of an earlier row.
        ActivityClickListener divisionClickListener = new ActivityClickListener(position);
        holder.leftButton.setOnClickListener(divisionClickListener);
        holder.rightButton.setOnClickListener(divisionClickListener);
        return convertView;
    }

    /**
     * Holds the row position fixed at bind time and forwards it with the clicked view to the
     * adapter's listener.
     */
    class ActivityClickListener implements View.OnClickListener {
        private int position;

        public ActivityClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(position, v);
            }
        }
    }

    /**
     * Caches the row's child views so a recycled row skips the findView lookups.
     */
    class ActivityViewHolder {
        TextView orderNoText;
        TextView statusText;
        ImageView coverImage;
        TextView titleText;
        TextView dateRangeText;
        TextView priceText;
        TextView leftButton;
        TextView rightButton;
        LinearLayout buttonBar;
    }
}
