/*
 * Binds coupons to list rows, with one status string given at construction that styles every row
 * alike. The price is built as a spannable so the leading currency character is drawn small and
 * the amount large. Status "1" or "4" draws the texts in main_orange and any other status draws
 * them in text_third_color, while only "4" shows the action button. The action button and the
 * whole row share one CouponClickListener per bind, so the host gets the position and tells the
 * two apart by the view passed to it.
 */
package com.zenroto.tajicommunity.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.usercenter.CouponInfo;

import java.util.List;

/**
 * 用户中心-优惠券列表
 */
public class CouponAdapter extends BaseListAdapter<CouponInfo> {
    private Context context;
    /**
     * A single value for the whole list, compared only against "1" and "4"; null falls into the
     * grey, no-button case.
     */
    private String status;
    private ItemClickListener listener;

    public CouponAdapter(Context context, List<CouponInfo> list, String status, ItemClickListener listener) {
        super(context, list);
        this.context = context;
        this.status = status;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupons, null);
            holder = new CouponViewHolder();
            holder.layout = (LinearLayout) findView(convertView, R.id.ll_item);
            holder.priceText = (TextView) findView(convertView, R.id.tv_coupons_price);
            holder.nameText = (TextView) findView(convertView, R.id.tv_coupons_name);
            holder.validityText = (TextView) findView(convertView, R.id.tv_coupons_use_validity);
            holder.conditionText = (TextView) findView(convertView, R.id.tv_coupons_condition);
            holder.useTypeText = (TextView) findView(convertView, R.id.tv_coupons_use_type);
            holder.actionButton = (TextView) findView(convertView, R.id.btn_action_coupons);
            holder.bottomLine = (TextView) findView(convertView, R.id.v_bottom_line);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        CouponInfo info = getList().get(position);
        // The span indexes assume the currency prefix is exactly one character, so with fees "20"
        // character 0 gets the small size and "20" gets the large one.
        String price = context.getString(R.string.rmb_price) + info.getCouponFees();
        SpannableString ss = new SpannableString(price);// 定义需要设置效果的内容
        // 第一个字符14dp，其余30dp
        Object o1 = new AbsoluteSizeSpan(14, true);
        Object o2 = new AbsoluteSizeSpan(30, true);
        ss.setSpan(o1, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(o2, 1, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.priceText.setText(ss);
        holder.priceText.setMovementMethod(LinkMovementMethod.getInstance());

        holder.nameText.setText(info.getCouponName());
        // The validity format string takes the minimum spend first and the coupon amount second.
        holder.validityText.setText(String.format(context.getString(R.string.coupons_use_validity), info.getLowFees(),
                info.getCouponFees()));
        // The end time is parsed as a decimal long, so a null or non-numeric value throws
        // NumberFormatException.
        long conditionTime = Long.parseLong(info.getEndTime());
        String dateStr = DateUtils.format(conditionTime, "yyyy-MM-dd");
        holder.conditionText.setText(String.format(context.getString(R.string.coupons_condition), dateStr));
        // Coupon type "1" shows the all-stores text; any other value, including null, names the
        // coupon's store instead.
        if ("1".equals(info.getCouponType())) {
            holder.useTypeText.setText(R.string.coupons_all_store_can_use);
        } else {
            holder.useTypeText.setText(String.format(context.getString(R.string.coupons_use_store), info.getStoreName()));
        }
        // Colours are set in both branches so that recycled rows do not carry over the colours of
        // a coupon shown earlier.
        if ("1".equals(status) || "4".equals(status)) {
            holder.priceText.setTextColor(context.getResources().getColor(R.color.main_orange));
            holder.nameText.setTextColor(context.getResources().getColor(R.color.main_orange));
            holder.validityText.setTextColor(context.getResources().getColor(R.color.main_orange));
            holder.conditionText.setTextColor(context.getResources().getColor(R.color.main_orange));
            holder.useTypeText.setTextColor(context.getResources().getColor(R.color.main_orange));
        } else {
            holder.priceText.setTextColor(context.getResources().getColor(R.color.text_third_color));
            holder.nameText.setTextColor(context.getResources().getColor(R.color.text_third_color));
            holder.validityText.setTextColor(context.getResources().getColor(R.color.text_third_color));
            holder.conditionText.setTextColor(context.getResources().getColor(R.color.text_third_color));
            holder.useTypeText.setTextColor(context.getResources().getColor(R.color.text_third_color));
        }
        // Only status "4" shows the action button; it is set to GONE otherwise so recycled rows
        // lose it.
        if ("4".equals(status)) {
            holder.actionButton.setVisibility(View.VISIBLE);
        } else {
            holder.actionButton.setVisibility(View.GONE);
        }
        // Only the last row shows the bottom line; in a list of 5 that is position 4.
        if (position == getList().size() - 1) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
        }
        // The listener is recreated on each bind so the position it reports matches the coupon now
        // shown.
        CouponClickListener divisionClickListener = new CouponClickListener(position);
        holder.actionButton.setOnClickListener(divisionClickListener);
        holder.layout.setOnClickListener(divisionClickListener);
        return convertView;
    }

    /**
     * Forwards the bound position and the clicked view to the adapter's listener when one was
     * given.
     */
    class CouponClickListener implements View.OnClickListener {
        int position;

        public CouponClickListener(int position) {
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
     * 优惠券列表
     */
    class CouponViewHolder {
        LinearLayout layout;
        TextView priceText;
        TextView nameText;
        TextView validityText;
        TextView conditionText;
        TextView useTypeText;
        TextView actionButton;
        TextView bottomLine;
    }

}
