/*
 * Lists balance changes with a title, time, signed amount, description and resulting balance,
 * reusing rows through an IncomeViewHolder kept in the tag. The isIncome flag picks the sign and
 * colour of the amount, and only the last row shows its bottom line.
 */
package com.zenroto.tajicommunity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.center.IncomeInfo;

import java.util.List;

/**
 * 收支明细
 *
 */
public class IncomeAdapter extends BaseListAdapter<IncomeInfo> {

	public IncomeAdapter(Context context, List<IncomeInfo> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IncomeViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_income, null);
			holder = new IncomeViewHolder();
			holder.titleText = convertView.findViewById(R.id.tv_income_title);
			holder.timeText = convertView.findViewById(R.id.tv_income_time);
			holder.amountText = convertView.findViewById(R.id.tv_income_amount);
			holder.descText = convertView.findViewById(R.id.tv_income_desc);
			holder.balanceText = convertView.findViewById(R.id.tv_income_balance);
			holder.bottomLine = convertView.findViewById(R.id.v_bottom_line);
			convertView.setTag(holder);
		} else {
			holder = (IncomeViewHolder) convertView.getTag();
		}
		IncomeInfo incomeInfo = getList().get(position);
		holder.titleText.setText(incomeInfo.getChangeTitle());
		// The add time is parsed as a decimal long, so a null or non-numeric value throws
		// NumberFormatException.
		long orderTime = Long.parseLong(incomeInfo.getAddTime());
		holder.timeText.setText(DateUtils.format(orderTime, "yyyy-MM-dd HH:mm:ss"));
		// 1表示收入（增加）
		if ("1".equals(incomeInfo.getIsIncome())) {
			holder.amountText.setText(String.format("+%1$s", incomeInfo.getChangeAmount()));
			holder.amountText.setTextColor(ContextCompat.getColor(getContext(), R.color.main_green));
		} else {
			// Avoids a doubled sign: "-5.00" is shown as is, while "5.00" becomes "-5.00"; an
			// empty amount shows just "-".
			if(!TextUtils.isEmpty(incomeInfo.getChangeAmount())&& incomeInfo.getChangeAmount().startsWith("-")){
				holder.amountText.setText(String.format("%1$s", incomeInfo.getChangeAmount()));
			}else{
				holder.amountText.setText(String.format("-%1$s", incomeInfo.getChangeAmount()));
			}
			holder.amountText.setTextColor(ContextCompat.getColor(getContext(), R.color.main_red));
		}
		holder.descText.setText(incomeInfo.getChangeDesc());
		// The amount_of_yuan format string wraps the balance.
		holder.balanceText.setText(String.format(getContext().getString(R.string.amount_of_yuan), incomeInfo.getAccountBalance()));
		// Both branches set visibility so a recycled row shows the line only when it is now the
		// last row.
		if (position == getList().size() - 1) {
			holder.bottomLine.setVisibility(View.VISIBLE);
		} else {
			holder.bottomLine.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Static nested holder caching the row's views; it needs no reference to the adapter.
	 */
	private static class IncomeViewHolder {
		TextView titleText;
		TextView timeText;
		TextView amountText;
		TextView descText;
		View bottomLine;

		TextView balanceText;
	}

}
