/*
 * Binds offline-course order records to list rows showing the order number, a colored type tag
 * before the title, cover, publisher, original and paid prices, due date and status-dependent
 * action buttons. getView reuses rows through an OrderViewHolder stored in the view tag. It maps
 * the order type code to a tag label and the order status code to status text, colors and button
 * visibility. Both action buttons report the row position and the tapped view to the
 * ItemClickListener given at construction, which tells them apart by that view.
 */
package com.zenroto.tajicommunity.adapter.outlinecourse;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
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
import com.zenroto.tajicommunity.model.outlinecourse.OutlineCourseOrderInfo;
import com.zenroto.tajicommunity.view.ColorTagSpan;

import java.util.List;

public class OrderAdapter
        extends
        BaseListAdapter<OutlineCourseOrderInfo> {

    /**
     * May be null, in which case OrderButtonListener ignores clicks.
     */
    private ItemClickListener listener;

    public OrderAdapter(Context context,
                        List<OutlineCourseOrderInfo> list,
                        ItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        // Views are inflated and looked up only for a new row. A recycled row gets its holder from
        // the tag, so each per-row value below is set again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_order, null);
            holder = new OrderViewHolder();
            holder.orderSn = (TextView) findView(convertView, R.id.view_05ea);
            holder.statusText = (TextView) findView(convertView, R.id.view_04e9);
            holder.coverImage = (ImageView) findView(convertView, R.id.avatar_image);
            holder.dueDateText = (TextView) findView(convertView, R.id.view_05e9);
            holder.titleText = (TextView) findView(convertView, R.id.view_04e7);
            holder.headImage = (ImageView) findView(convertView, R.id.view_026e);
            holder.publisherName = (TextView) findView(convertView, R.id.view_06a4);
            holder.originalPriceText = (TextView) findView(convertView, R.id.view_04ec);
            holder.payAmountText = (TextView) findView(convertView, R.id.view_054e);
            holder.primaryButton = (TextView) findView(convertView, R.id.item_order_status_text_bottom2);
            holder.secondaryButton = (TextView) findView(convertView, R.id.item_order_status_text_bottom3);
            holder.buttonBar = (LinearLayout) findView(convertView, R.id.top_layout);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        OutlineCourseOrderInfo order = getList().get(position);
        // The order number is inserted into the string resource with String.format.
        holder.orderSn.setText(String.format(getContext().getString(R.string.level), order.getOfflineCourseOrderSn()));
        String statusCode = order.getOfflineCourseOrderType();
        // Type codes "1" to "6" each pick a tag label. Any other code gives an empty label, so no
        // span is applied and the title is preceded by a single space.
        String statusText = "1".equals(statusCode) ? getContext().getString(R.string.text_11)
                : "2".equals(statusCode) ? getContext().getString(R.string.text_12)
                : "3".equals(statusCode) ? getContext().getString(R.string.text_13)
                : "4".equals(statusCode) ? getContext().getString(R.string.text_14)
                : "5".equals(statusCode) ? getContext().getString(R.string.text_15)
                : "6".equals(statusCode) ? getContext().getString(R.string.text_16) : "";
        // Tag and title are joined by one space, so a span from 0 covers only the tag: for a
        // two-character tag, characters 0 and 1 are colored and the space at 2 is not.
        SpannableString finalText = new SpannableString(statusText + " " + order.getTitle());
        // the type tag is three characters long for types 4 and 6, two otherwise
        if ("4".equals(statusCode) || "6".equals(statusCode)) {
            finalText.setSpan(new ColorTagSpan(Color.parseColor("#D1ECE7"), Color.parseColor("#00A98A")), 0, 3, 256);
        } else if (!statusText.isEmpty()) {
            finalText.setSpan(new ColorTagSpan(Color.parseColor("#D1ECE7"), Color.parseColor("#00A98A")), 0, 2, 256);
        }
        holder.titleText.setText(finalText);
        ImageUtils.loadRoundImage(getContext(), R.drawable.ph_image_round, order.getCoverImg(), holder.coverImage, new int[]{8, 8, 8, 8});
        ImageUtils.loadCircleImage(getContext(), R.drawable.ph_avatar, order.getHeadImg(), holder.headImage);
        holder.publisherName.setText(order.getPublishUserName());
        // Each price is the resource prefix followed by the raw amount string, with no number
        // formatting.
        holder.originalPriceText.setText(getContext().getString(R.string.price) + order.getCourseOriginalPrice());
        holder.payAmountText.setText(getContext().getString(R.string.price) + order.getActualPayAmount());
        // dueTime must be a numeric string, since Long.parseLong throws otherwise; only the day
        // part is shown.
        String dueDate = DateUtils.format(Long.parseLong(order.getDueTime()), "yyyy-MM-dd");
        holder.dueDateText.setText(String.format(getContext().getString(R.string.expire_time_2), dueDate));
        // Each status from "1" to "8" sets the button bar, the status text and its color, and
        // due-date visibility, so a recycled row does not keep the previous order's state. Status
        // 2 hides the whole bar without touching its buttons. Statuses 5, 6 and 8 show only the
        // primary button.
        String orderStatus = order.getOfflineCourseOrderStatus();
        // Status 1 is the only one that shows both buttons, with the secondary on a gray
        // background.
        if ("1".equals(orderStatus)) {
            holder.primaryButton.setVisibility(View.VISIBLE);
            holder.primaryButton.setText(R.string.left_operate);
            holder.secondaryButton.setVisibility(View.VISIBLE);
            holder.secondaryButton.setBackgroundResource(R.drawable.bg_button_gray);
            holder.secondaryButton.setText(R.string.right_operate);
            holder.secondaryButton.setTextColor(getContext().getResources().getColor(R.color.color_bg_white));
            holder.statusText.setText(R.string.order_status);
            holder.statusText.setTextColor(getContext().getResources().getColor(R.color.color_highlight_main));
            holder.dueDateText.setVisibility(View.GONE);
            holder.buttonBar.setVisibility(View.VISIBLE);
        } else if ("2".equals(orderStatus)) {
            holder.buttonBar.setVisibility(View.GONE);
            holder.statusText.setText(R.string.status);
            holder.statusText.setTextColor(getContext().getResources().getColor(R.color.color_tab_unselected));
            holder.dueDateText.setVisibility(View.GONE);
        } else if ("3".equals(orderStatus)) {
            holder.buttonBar.setVisibility(View.VISIBLE);
            holder.primaryButton.setVisibility(View.GONE);
            holder.secondaryButton.setVisibility(View.VISIBLE);
            // Statuses 3, 4 and 7 show only the secondary button on an orange background, each
            // with its own label.
            holder.secondaryButton.setBackgroundResource(R.drawable.bg_button_orange);
            holder.secondaryButton.setText(R.string.right_operate_2);
            holder.secondaryButton.setTextColor(getContext().getResources().getColor(R.color.color_tab_selected));
            holder.statusText.setText(R.string.status_2);
            holder.statusText.setTextColor(getContext().getResources().getColor(R.color.color_tab_selected));
            holder.dueDateText.setVisibility(View.VISIBLE);
        } else if ("4".equals(orderStatus)) {
            holder.buttonBar.setVisibility(View.VISIBLE);
            holder.primaryButton.setVisibility(View.GONE);
            holder.secondaryButton.setVisibility(View.VISIBLE);
            holder.secondaryButton.setBackgroundResource(R.drawable.bg_button_orange);
            holder.secondaryButton.setTextColor(getContext().getResources().getColor(R.color.color_tab_selected));
            holder.secondaryButton.setText(R.string.right_operate_3);
            holder.statusText.setText(R.string.status_3);
            holder.statusText.setTextColor(getContext().getResources().getColor(R.color.color_tab_unselected));
            holder.dueDateText.setVisibility(View.VISIBLE);
        } else if ("5".equals(orderStatus)) {
            holder.buttonBar.setVisibility(View.VISIBLE);
            holder.primaryButton.setVisibility(View.VISIBLE);
            holder.primaryButton.setText(R.string.left_operate_2);
            holder.secondaryButton.setVisibility(View.GONE);
            holder.statusText.setText(R.string.status_4);
            holder.statusText.setTextColor(getContext().getResources().getColor(R.color.color_tab_unselected));
            holder.dueDateText.setVisibility(View.VISIBLE);
        } else if ("6".equals(orderStatus)) {
            holder.buttonBar.setVisibility(View.VISIBLE);
            holder.primaryButton.setVisibility(View.VISIBLE);
            holder.primaryButton.setText(R.string.left_operate_2);
            holder.secondaryButton.setVisibility(View.GONE);
            holder.statusText.setText(R.string.status_5);
            holder.statusText.setTextColor(getContext().getResources().getColor(R.color.color_tab_unselected));
            holder.dueDateText.setVisibility(View.GONE);
        } else if ("7".equals(orderStatus)) {
            holder.buttonBar.setVisibility(View.VISIBLE);
            holder.primaryButton.setVisibility(View.GONE);
            holder.secondaryButton.setVisibility(View.VISIBLE);
            holder.secondaryButton.setBackgroundResource(R.drawable.bg_button_orange);
            holder.secondaryButton.setText(R.string.right_operate_4);
            holder.secondaryButton.setTextColor(getContext().getResources().getColor(R.color.color_tab_selected));
            holder.statusText.setText(R.string.status_6);
            holder.statusText.setTextColor(getContext().getResources().getColor(R.color.color_tab_selected));
            holder.dueDateText.setVisibility(View.VISIBLE);
        } else if ("8".equals(orderStatus)) {
            holder.buttonBar.setVisibility(View.VISIBLE);
            holder.primaryButton.setVisibility(View.VISIBLE);
            holder.primaryButton.setText(R.string.left_operate_2);
            holder.secondaryButton.setVisibility(View.GONE);
            holder.statusText.setText(R.string.status_7);
            holder.statusText.setTextColor(getContext().getResources().getColor(R.color.color_highlight_orange));
            holder.dueDateText.setVisibility(View.GONE);
        }
        // A new listener for each bind captures the current position, so a recycled view reports
        // the row it now shows rather than the row it was first built for.
        OrderButtonListener buttonListener = new OrderButtonListener(position);
        holder.secondaryButton.setOnClickListener(buttonListener);
        holder.primaryButton.setOnClickListener(buttonListener);
        return convertView;
    }

    class OrderViewHolder {
        TextView orderSn;
        TextView statusText;
        ImageView coverImage;
        TextView dueDateText;
        TextView titleText;
        ImageView headImage;
        TextView publisherName;
        TextView originalPriceText;
        TextView payAmountText;
        TextView primaryButton;
        TextView secondaryButton;
        LinearLayout buttonBar;
    }

    /**
     * Shared by both buttons of a row. It passes the tapped view along so the receiver can tell
     * the primary button from the secondary one.
     */
    class OrderButtonListener implements View.OnClickListener {

        private int position;

        public OrderButtonListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(position, v);
            }
        }
    }
}
