/*
 * Shows recharge records with a payment-type icon and label, the amount and the payment time,
 * reusing rows through a RechargeViewHolder in the tag. The recharge type picks the icon and
 * label.
 */
package com.zenroto.tajicommunity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.center.RechargeInfo;

import app.util.NumberUtils;

import java.util.List;

/**
 * 充值记录
 *
 */
public class RechargeAdapter extends BaseListAdapter<RechargeInfo> {

	public RechargeAdapter(Context context, List<RechargeInfo> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RechargeViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_recharge, null);
			holder = new RechargeViewHolder();
			holder.iconImage = convertView.findViewById(R.id.iv_recharge_type);
			holder.typeText = convertView.findViewById(R.id.tv_recharge_type);
			holder.amountText = convertView.findViewById(R.id.tv_recharge_amount);
			holder.timeText = convertView.findViewById(R.id.tv_recharge_time);
			convertView.setTag(holder);
		} else {
			holder = (RechargeViewHolder) convertView.getTag();
		}
		RechargeInfo rechargeInfo = getList().get(position);
		// Type "1" gets the wx icon and label; any other value, including null, gets the ali ones.
		if ("1".equals(rechargeInfo.getRechargeType())) {
			holder.iconImage.setImageResource(R.drawable.wallet_wx_icon);
			holder.typeText.setText(getContext().getString(R.string.integral_type_wx_pay));
		} else {
			holder.iconImage.setImageResource(R.drawable.wallet_ali_icon);
			holder.typeText.setText(getContext().getString(R.string.integral_type_ali_pay));
		}
		// The amount string is shown as received, with no formatting or currency prefix.
		holder.amountText.setText(rechargeInfo.getRechargeAmount());
		// Unlike the adapters that call Long.parseLong directly, this parses through NumberUtils
		// with 0L given as the fallback.
		Long time = NumberUtils.parseLong(rechargeInfo.getPayTime(), 0L);
		holder.timeText.setText(DateUtils.format(time,"yyyy-MM-dd HH:mm:ss"));
		return convertView;
	}

	/**
	 * Caches the row's four views so recycled rows skip findViewById.
	 */
	private class RechargeViewHolder {
		ImageView iconImage;
		TextView typeText;
		TextView amountText;
		TextView timeText;
	}

}
