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
import com.zenroto.tajicommunity.model.outlinecourse.OutlineCourseOrderInfo;
import com.zenroto.tajicommunity.view.ColorTagSpan;

import java.util.List;

/**
 * Rows for offline course orders. The status text and buttons follow the order status, and the
 * title tag follows the order type.
 */
public class OrderAdapter
        extends
        BaseListAdapter<OutlineCourseOrderInfo> {

    /**
     * May be null, in which case button taps are ignored.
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
        if (convertView == null) {
            // Inflated with a null parent, so the XML root layout params are not applied.
            convertView = LayoutInflater.from(getContext()).inflate(2131493169, null);
            holder = new OrderViewHolder();
            holder.orderSn = (TextView) findView(convertView, 2131297770);
            holder.statusText = (TextView) findView(convertView, 2131297513);
            holder.coverImage = (ImageView) findView(convertView, 2131296740);
            holder.dueDateText = (TextView) findView(convertView, 2131297769);
            holder.titleText = (TextView) findView(convertView, 2131297511);
            holder.headImage = (ImageView) findView(convertView, 2131296878);
            holder.publisherName = (TextView) findView(convertView, 2131297956);
            holder.originalPriceText = (TextView) findView(convertView, 2131297516);
            holder.payAmountText = (TextView) findView(convertView, 2131297614);
            holder.primaryButton = (TextView) findView(convertView, 2131297440);
            holder.secondaryButton = (TextView) findView(convertView, 2131297917);
            holder.buttonBar = (LinearLayout) findView(convertView, 2131296920);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        OutlineCourseOrderInfo order = getList().get(position);
        holder.orderSn.setText(String.format(getContext().getString(2131689552), order.getOfflineCourseOrderSn()));
        String statusCode = order.getOfflineCourseOrderType();
        // Type codes "1" to "6" map to a tag label, and any other code gives an empty label.
        String statusText = "1".equals(statusCode) ? getContext().getString(2131689817)
                : "2".equals(statusCode) ? getContext().getString(2131689819)
                : "3".equals(statusCode) ? getContext().getString(2131689821)
                : "4".equals(statusCode) ? getContext().getString(2131689818)
                : "5".equals(statusCode) ? getContext().getString(2131689822)
                : "6".equals(statusCode) ? getContext().getString(2131689820) : "";
        // The title is the tag label, one space, then the course title. The colored span starts at
        // index 0 to cover the label.
        SpannableString finalText = new SpannableString(statusText + " " + order.getTitle());
        // the type tag is three characters long for types 4 and 6, two otherwise
        if ("4".equals(statusCode) || "6".equals(statusCode)) {
            finalText.setSpan(new ColorTagSpan(Color.parseColor("#D1ECE7"), Color.parseColor("#00A98A")), 0, 3, 256);
        } else if (!statusText.isEmpty()) {
            finalText.setSpan(new ColorTagSpan(Color.parseColor("#D1ECE7"), Color.parseColor("#00A98A")), 0, 2, 256);
        }
        holder.titleText.setText(finalText);
        ImageUtils.loadRoundImage(getContext(), 2131230999, order.getCoverImg(), holder.coverImage, new int[]{8, 8, 8, 8});
        ImageUtils.loadCircleImage(getContext(), 2131231007, order.getHeadImg(), holder.headImage);
        holder.publisherName.setText(order.getPublishUserName());
        // Both prices get the same string resource prefix, followed by the raw string values with
        // no number formatting.
        holder.originalPriceText.setText(getContext().getString(2131690469) + order.getCourseOriginalPrice());
        holder.payAmountText.setText(getContext().getString(2131690469) + order.getActualPayAmount());
        // dueTime must be a numeric timestamp string, shown as a date only.
        String dueDate = DateUtils.format(Long.parseLong(order.getDueTime()), "yyyy-MM-dd");
        holder.dueDateText.setText(String.format(getContext().getString(2131689929), dueDate));
        String orderStatus = order.getOfflineCourseOrderStatus();
        // Status 1 is the only status showing both buttons, and it hides the due date.
        if ("1".equals(orderStatus)) {
            holder.primaryButton.setVisibility(View.VISIBLE);
            holder.primaryButton.setText(2131690134);
            holder.secondaryButton.setVisibility(View.VISIBLE);
            holder.secondaryButton.setBackgroundResource(2131231316);
            holder.secondaryButton.setText(2131690140);
            holder.secondaryButton.setTextColor(getContext().getResources().getColor(2131099957));
            holder.statusText.setText(2131690313);
            holder.statusText.setTextColor(getContext().getResources().getColor(2131099787));
            holder.dueDateText.setVisibility(View.GONE);
            holder.buttonBar.setVisibility(View.VISIBLE);
        } else if ("2".equals(orderStatus)) {
            // Hiding the whole bar hides both buttons, so their own state is not reset here.
            holder.buttonBar.setVisibility(View.GONE);
            holder.statusText.setText(2131690311);
            holder.statusText.setTextColor(getContext().getResources().getColor(2131099777));
            holder.dueDateText.setVisibility(View.GONE);
        } else if ("3".equals(orderStatus)) {
            // Statuses 3, 4 and 7 show only the secondary button with the same background. They
            // differ in button text and status text.
            holder.buttonBar.setVisibility(View.VISIBLE);
            holder.primaryButton.setVisibility(View.GONE);
            holder.secondaryButton.setVisibility(View.VISIBLE);
            holder.secondaryButton.setBackgroundResource(2131231346);
            holder.secondaryButton.setText(2131690300);
            holder.secondaryButton.setTextColor(getContext().getResources().getColor(2131099845));
            holder.statusText.setText(2131690305);
            holder.statusText.setTextColor(getContext().getResources().getColor(2131099845));
            holder.dueDateText.setVisibility(View.VISIBLE);
        } else if ("4".equals(orderStatus)) {
            holder.buttonBar.setVisibility(View.VISIBLE);
            holder.primaryButton.setVisibility(View.GONE);
            holder.secondaryButton.setVisibility(View.VISIBLE);
            holder.secondaryButton.setBackgroundResource(2131231346);
            holder.secondaryButton.setTextColor(getContext().getResources().getColor(2131099845));
            holder.secondaryButton.setText(2131690304);
            holder.statusText.setText(2131690309);
            holder.statusText.setTextColor(getContext().getResources().getColor(2131099777));
            holder.dueDateText.setVisibility(View.VISIBLE);
        } else if ("5".equals(orderStatus)) {
            // Statuses 5, 6 and 8 show only the primary button with the same text. Of these, only
            // 5 shows the due date.
            holder.buttonBar.setVisibility(View.VISIBLE);
            holder.primaryButton.setVisibility(View.VISIBLE);
            holder.primaryButton.setText(2131690303);
            holder.secondaryButton.setVisibility(View.GONE);
            holder.statusText.setText(2131690291);
            holder.statusText.setTextColor(getContext().getResources().getColor(2131099777));
            holder.dueDateText.setVisibility(View.VISIBLE);
        } else if ("6".equals(orderStatus)) {
            holder.buttonBar.setVisibility(View.VISIBLE);
            holder.primaryButton.setVisibility(View.VISIBLE);
            holder.primaryButton.setText(2131690303);
            holder.secondaryButton.setVisibility(View.GONE);
            holder.statusText.setText(2131690289);
            holder.statusText.setTextColor(getContext().getResources().getColor(2131099777));
            holder.dueDateText.setVisibility(View.GONE);
        } else if ("7".equals(orderStatus)) {
            holder.buttonBar.setVisibility(View.VISIBLE);
            holder.primaryButton.setVisibility(View.GONE);
            holder.secondaryButton.setVisibility(View.VISIBLE);
            holder.secondaryButton.setBackgroundResource(2131231346);
            holder.secondaryButton.setText(2131690301);
            holder.secondaryButton.setTextColor(getContext().getResources().getColor(2131099845));
            holder.statusText.setText(2131690307);
            holder.statusText.setTextColor(getContext().getResources().getColor(2131099845));
            holder.dueDateText.setVisibility(View.VISIBLE);
        } else if ("8".equals(orderStatus)) {
            holder.buttonBar.setVisibility(View.VISIBLE);
            holder.primaryButton.setVisibility(View.VISIBLE);
            holder.primaryButton.setText(2131690303);
            holder.secondaryButton.setVisibility(View.GONE);
            holder.statusText.setText(2131690293);
            holder.statusText.setTextColor(getContext().getResources().getColor(2131099782));
            holder.dueDateText.setVisibility(View.GONE);
        }
        // A new listener on each bind carries the current position, so a recycled row reports its
        // current item. The caller tells the buttons apart by the view it receives.
        OrderButtonListener buttonListener = new OrderButtonListener(position);
        holder.secondaryButton.setOnClickListener(buttonListener);
        holder.primaryButton.setOnClickListener(buttonListener);
        return convertView;
    }

    /**
     * Kept in the row's tag so that reused rows skip the view lookups.
     */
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
