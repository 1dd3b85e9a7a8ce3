/*
 * Shows the withdrawal history, with one row per request: payout channel icon and account, status,
 * amount, optional remark, and date with the day of the week. Unlike the other adapters here, it
 * stores no context or list of its own and reads both through getContext and getList from the base
 * class. The views of a row are looked up once and kept in a WithdrawHolder on the view tag. Each
 * bind then maps the record's code strings for account type and processing state to icons,
 * resource strings and colours.
 */
package com.zenroto.tajicommunity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.NumberUtils;
import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.center.WithdrawRecordInfo;

import java.util.Calendar;
import java.util.List;

/**
 * 提现记录的adapter
 */
public class WithdrawRecordAdapter extends BaseListAdapter<WithdrawRecordInfo> {

	public WithdrawRecordAdapter(Context context, List<WithdrawRecordInfo> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WithdrawHolder holder;
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_withdraw_history, null);
			holder = new WithdrawHolder();
			holder.payIcon = convertView.findViewById(R.id.iv_item_withdraw_check_pay_icon);
			holder.statusText = convertView.findViewById(R.id.tv_item_withdraw_check_status);
			holder.amountText = convertView.findViewById(R.id.tv_item_withdraw_check_amount);
			holder.accountText = convertView.findViewById(R.id.tv_item_withdraw_check_account);
			holder.remarkText = convertView.findViewById(R.id.tv_item_withdraw_check_remark);
			holder.weekText = convertView.findViewById(R.id.tv_item_withdraw_check_week);
			holder.dateText = convertView.findViewById(R.id.tv_item_withdraw_check_date);
			convertView.setTag(holder);
		}else {
			holder = (WithdrawHolder) convertView.getTag();
		}
		WithdrawRecordInfo recordInfo = (WithdrawRecordInfo) getList().get(position);
		// The account types "1", "2" and "3" each choose an icon and a format string for the
		// account number. Any other type leaves the icon and the account text as they were on the
		// recycled view.
		if ("2".equals(recordInfo.getAccountType())) {
			holder.payIcon.setImageResource(R.drawable.app_icon_wx);
			holder.accountText.setText(String.format(getContext().getString(R.string.wx_account), recordInfo.getWithdrawalsAccount()));
		} else if ("3".equals(recordInfo.getAccountType())) {
			holder.payIcon.setImageResource(R.drawable.app_icon_yhk);
			holder.accountText.setText(String.format(getContext().getString(R.string.yhk_account), recordInfo.getWithdrawalsAccount()));
		} else if ("1".equals(recordInfo.getAccountType())) {
			holder.payIcon.setImageResource(R.drawable.app_icon_zfb);
			holder.accountText.setText(String.format(getContext().getString(R.string.zfb_account), recordInfo.getWithdrawalsAccount()));
		}
		// The states "1" to "3" each choose a status string. With any other value the previous
		// status text stays, but the colour below is still reset.
		switch (recordInfo.getDealState()) {
		case "1":
			holder.statusText.setText(R.string.withdraw_record_status_666);
			break;
		case "2":
			holder.statusText.setText(R.string.withdraw_record_status_777);
			break;
		case "3":
			holder.statusText.setText(R.string.withdraw_record_status_888);
			break;
		default:
			break;
		}
		// Only state "3" turns the status red, and every other state uses the normal text colour.
		if("3".equals(recordInfo.getDealState())){
			holder.statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff4747));
		}else{
			holder.statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.color333333));
		}
		// The amount is always shown with a leading minus, so "100" appears as "-100".
		holder.amountText.setText(String.format("-%1$s", recordInfo.getWithdrawalsAmount()));
		// The remark row is hidden when the processing note is null or empty, and shown with the
		// note otherwise.
		if (TextUtils.isEmpty(recordInfo.getDealStr())) {
			holder.remarkText.setVisibility(View.GONE);
		}else {
			holder.remarkText.setVisibility(View.VISIBLE);
			holder.remarkText.setText(recordInfo.getDealStr());
		}
		String formatDate = "MM-dd";
		// The add time is parsed with 0L as the fallback argument, and the same parse is used
		// again for the weekday below.
		String time = DateUtils.format(NumberUtils.parseLong(recordInfo.getAddTime(),0L), formatDate);
		holder.dateText.setText(time);
		Calendar cal = Calendar.getInstance(); 
		cal.setTimeInMillis(NumberUtils.parseLong(recordInfo.getAddTime(), 0L));
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes a
		// seven-entry week array that starts with Sunday. For example, a Wednesday gives 4 − 1 =
		// 3.
		holder.weekText.setText(getContext().getResources().getStringArray(R.array.week)[cal.get(Calendar.DAY_OF_WEEK) - 1]);
		return convertView;
	}
	
	/**
	 * Static because it needs no reference to the adapter. It caches the seven child views of one
	 * row.
	 */
	private static class WithdrawHolder {
		ImageView payIcon;
		TextView statusText, amountText;
		TextView accountText, remarkText, dateText, weekText;
	}
}
