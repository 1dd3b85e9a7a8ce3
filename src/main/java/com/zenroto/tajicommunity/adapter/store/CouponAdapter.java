/*
 * Binds coupons to list rows showing the amount, name, spending condition and expiry date, and
 * forwards taps to the ItemClickListener given in the constructor. Each bind builds a sized amount
 * text, applies one fixed color set, shows the divider only under the last row and attaches a new
 * CouponClickListener holding that row's position. Tapping either the action label or the whole
 * row reports the same position, with the tapped view passed along so the listener can tell the
 * two apart. Rows are recycled through a holder stored in the view tag.
 */
package com.zenroto.tajicommunity.adapter.store;

import android.content.Context;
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
 * 优惠卷适配器
 */
public class CouponAdapter extends BaseListAdapter<CouponInfo> {
    private ItemClickListener listener;

    public CouponAdapter(Context context, List<CouponInfo> list, ItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_coupon, null);
            holder = new CouponViewHolder();
            holder.rowView = (LinearLayout) findView(convertView, R.id.ll_coupon_row);
            holder.feeView = (TextView) findView(convertView, R.id.tv_adapter_coupon_fee);
            holder.nameView = (TextView) findView(convertView, R.id.tv_adapter_coupon_name);
            holder.conditionView = (TextView) findView(convertView, R.id.tv_adapter_coupon_condition);
            holder.validityView = (TextView) findView(convertView, R.id.tv_adapter_coupon_validity);
            holder.statusView = (TextView) findView(convertView, R.id.tv_adapter_coupon_status);
            holder.actionView = (TextView) findView(convertView, R.id.tv_adapter_coupon_action);
            holder.dividerView = (TextView) findView(convertView, R.id.view_divider);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        CouponInfo couponInfo = getList().get(position);
        // The currency string and the fee are joined into one text so the spans below can size the
        // two parts separately.
        String str = getContext().getString(R.string.rmb) + couponInfo.getCouponFees();
        SpannableString spannableString = new SpannableString(str);
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(14, true);
        // The true flag makes sizes density-independent. For a three-character text, character 0
        // is drawn at 14dp and characters 1 and 2 at 30dp, so only the first character gets the
        // small size.
        spannableString.setSpan(sizeSpan1, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(30, true);
        spannableString.setSpan(sizeSpan2, 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.feeView.setText(spannableString);
        holder.feeView.setMovementMethod(LinkMovementMethod.getInstance());
        holder.nameView.setText(couponInfo.getCouponName());
        // The format receives the minimum spend first and the coupon amount second.
        holder.conditionView.setText(String.format(getContext().getString(R.string.player_full_use), couponInfo.getLowFees(), couponInfo.getCouponFees()));
        // The end time is parsed as a long and printed as a yyyy-MM-dd date; a non-numeric value
        // makes parseLong throw.
        holder.validityView.setText(String.format(getContext().getString(R.string.able_to_use_before), DateUtils.format(Long.parseLong(couponInfo.getEndTime()), "yyyy-MM-dd")));

        // Status, colors and action visibility are set on every bind, so a recycled row looks the
        // same whatever position it showed before.
        holder.statusView.setVisibility(View.GONE);
        holder.feeView.setTextColor(getContext().getResources().getColor(R.color.course_type_bg));
        holder.nameView.setTextColor(getContext().getResources().getColor(R.color.course_type_bg));
        holder.conditionView.setTextColor(getContext().getResources().getColor(R.color.course_type_bg));
        holder.validityView.setTextColor(getContext().getResources().getColor(R.color.course_type_bg));
        holder.statusView.setTextColor(getContext().getResources().getColor(R.color.course_type_bg));
        holder.actionView.setVisibility(View.VISIBLE);
        // With five coupons, only position 4 shows the divider.
        if (position == getList().size() - 1) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }
        // A new listener on each bind ties clicks to the current position, so a recycled row does
        // not report the position it had earlier.
        CouponClickListener couponClickListener = new CouponClickListener(position);
        holder.actionView.setOnClickListener(couponClickListener);
        holder.rowView.setOnClickListener(couponClickListener);
        return convertView;
    }

    class CouponClickListener implements View.OnClickListener {
        int position;

        public CouponClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // With a null listener, taps do nothing.
            if (listener != null) {
                listener.onItemClick(position, v);
            }
        }
    }

    class CouponViewHolder {
        LinearLayout rowView;
        TextView feeView, nameView, conditionView, validityView, statusView, actionView, dividerView;

    }
}
