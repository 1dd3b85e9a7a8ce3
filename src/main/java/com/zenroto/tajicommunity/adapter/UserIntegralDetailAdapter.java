/*
 * Lists point transactions. Each row shows a title, a description, the running balance, the time
 * of the change and the signed amount of the change. Rows are built once and then reused through
 * an IntegralDetailHolder kept in the view tag. The addition time must be a millisecond timestamp
 * string, because it goes through Long.parseLong.
 */
package com.zenroto.tajicommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.UserIntegralDetailInfo;

import java.util.List;

public class UserIntegralDetailAdapter extends BaseListAdapter<UserIntegralDetailInfo>{
	private Context context;
	private List<UserIntegralDetailInfo> detailList;

	public UserIntegralDetailAdapter(Context context, List<UserIntegralDetailInfo> list) {
		super(context, list);
		this.context = context;
		this.detailList = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IntegralDetailHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_user_integral_detail, null);
			holder = new IntegralDetailHolder();
			holder.titleText = (TextView) findView(convertView, R.id.tv_item_integral_detail_title);
			holder.timeText = (TextView) findView(convertView, R.id.tv_item_integral_detail_time);
			holder.descText = (TextView) findView(convertView, R.id.tv_item_integral_detail_desc);
			holder.balanceText = (TextView) findView(convertView, R.id.tv_item_integral_detail_balance);
			holder.changeText = (TextView) findView(convertView, R.id.tv_item_integral_detail_change);
			convertView.setTag(holder);
		}else {
			holder = (IntegralDetailHolder) convertView.getTag();
		}
		UserIntegralDetailInfo detailInfo = detailList.get(position);
		holder.titleText.setText(detailInfo.getIntegralTitle());
		holder.descText.setText(detailInfo.getIntegralDesc());
		// The total balance is placed into the account_balance_format resource string.
		holder.balanceText.setText(String.format(context.getString(R.string.account_balance_format), detailInfo.getTotalBalance()));
		holder.timeText.setText(DateUtils.format(Long.valueOf(Long.parseLong(detailInfo.getAddTime())),"yyyy-MM-dd HH:mm:ss"));
		// Only an isIncome value of exactly "0" counts as spending and gets a minus sign and the
		// colorFF4040 colour. Any other value, including null, is shown as a gain with a plus sign
		// and the color12AFE6 colour. Both branches set the colour, so reused rows never keep a
		// stale one.
		if ("0".equals(detailInfo.getIsIncome())) {
			holder.changeText.setText("-"+detailInfo.getIntegralChangeFees());
			holder.changeText.setTextColor(context.getResources().getColor(R.color.colorFF4040));
		}else {
			holder.changeText.setText("+"+detailInfo.getIntegralChangeFees());
			holder.changeText.setTextColor(context.getResources().getColor(R.color.color12AFE6));
		}
		return convertView;
	}
	class IntegralDetailHolder {
		TextView titleText,timeText,descText,balanceText,changeText;
	}
}
