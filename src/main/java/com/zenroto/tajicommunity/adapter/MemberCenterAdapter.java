/*
 * Shows a horizontal choice of membership plans, one card per plan, with the number of months, the
 * price and an optional discount. A single rate string passed to the constructor is applied to
 * every plan. A rate of zero shows the list price, and any other rate shows a lowered price
 * together with the struck-through original. The highlight is held in selectedPosition, which
 * starts at 0, so the first card is highlighted until setSelectedPosition is called. Clicks are
 * only passed to the ItemClickListener, so the caller must call setSelectedPosition itself to move
 * the highlight.
 */
package com.zenroto.tajicommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.UserMemberCenterInfo;
import com.zenroto.tajicommunity.utils.TextFormatUtils;

import java.text.DecimalFormat;
import java.util.List;

public class MemberCenterAdapter extends RecyclerView.Adapter<MemberCenterAdapter.MemberHolder> {
	private Context context;
	private List<UserMemberCenterInfo.UserIsMemberSet> memberList;
	/**
	 * Holds the discount rate as a string. The constructor overwrites it with curRate, and that
	 * value must be numeric whenever it is nonzero.
	 */
	private String discount = "0";
	private ItemClickListener clickCallback;
	private int selectedPosition = 0;

	public MemberCenterAdapter(Context context, List<UserMemberCenterInfo.UserIsMemberSet> memberList,
			String isMember, String curRate, ItemClickListener itemClickListener) {
		super();
		this.memberList = memberList;
		this.context = context;
		this.discount = curRate;
		this.clickCallback = itemClickListener;
	}

	@Override
	public void onBindViewHolder(MemberHolder holder, int position) {
		UserMemberCenterInfo.UserIsMemberSet userIsMemberSet = memberList.get(position);
		holder.monthsText.setText(userIsMemberSet.getEffictiveTime() + "个月");
		// When the rate is zero, both the hint and the discount label are hidden. This also clears
		// them on a recycled holder that last showed a discounted card.
		if (Double.parseDouble(TextFormatUtils.valueOrZero(discount)) == 0) {

			//不打折
			holder.priceText.setText(userIsMemberSet.getOpenPrice());
			holder.hintText.setVisibility(View.GONE);
			holder.discountText.setVisibility(View.GONE);

		} else {

			//这是打折数据
			String originPrice = userIsMemberSet.getOpenPrice();
			// Turns the rate into a "折" figure and then into a price. For a rate of "20", the
			// figure is (100 − 20) / 10 = 8.0. A plan price of "50" then becomes 50 × 8.0 / 10 =
			// 40.0, which is shown as "40.00", and the label reads "8.0折".
			Double curRate = Double.parseDouble((100 - Double.parseDouble(discount)) + "") / 10;
			Double curPrice = Double.parseDouble(originPrice) * curRate / 10;
			DecimalFormat df = new DecimalFormat("#0.00");
			String formatStr = df.format(curPrice);
			holder.priceText.setText(formatStr);
			holder.hintText.setVisibility(View.VISIBLE);
			// The hint shows the member_import string followed by the original price, with
			// strike-through formatting applied.
			holder.hintText.setText(TextFormatUtils.strikeThrough(context.getString(R.string.member_import) + userIsMemberSet.getOpenPrice()));
			holder.discountText.setVisibility(View.VISIBLE);
			holder.discountText.setText(curRate + "折");

		}

		// The four text colours are set in both branches, because a recycled holder would
		// otherwise keep the colours of its previous position.
		if (selectedPosition == position) {
			holder.monthsText.setTextColor(context.getResources().getColor(R.color.colorZheLi));
			holder.priceText.setTextColor(context.getResources().getColor(R.color.colorZheLi));
			holder.unitText.setTextColor(context.getResources().getColor(R.color.colorZheLi));
			holder.hintText.setTextColor(context.getResources().getColor(R.color.colorZheLi));
		} else {
			holder.monthsText.setTextColor(context.getResources().getColor(R.color.color4A4A4A));
			holder.priceText.setTextColor(context.getResources().getColor(R.color.color89020A));
			holder.unitText.setTextColor(context.getResources().getColor(R.color.color89020A));
			holder.hintText.setTextColor(context.getResources().getColor(R.color.color4A4A4A));
		}

		// A new listener is created for each bind and keeps the adapter position from that bind.
		// notifyDataSetChanged in setSelectedPosition rebinds every card, so the stored positions
		// stay current.
		PositionClickListener positionClickListener = new PositionClickListener(position);
		holder.container.setOnClickListener(positionClickListener);
	}

	@Override
	public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MemberHolder(LayoutInflater.from(context).inflate(R.layout.item_member_center, parent, false));
	}

	class MemberHolder extends RecyclerView.ViewHolder {
		FrameLayout container;
		TextView monthsText, unitText, priceText, hintText, discountText;

		public MemberHolder(View itemView) {
			super(itemView);
			container = itemView.findViewById(R.id.fl_item_member_container);
			monthsText = itemView.findViewById(R.id.tv_item_member_months);
			unitText = itemView.findViewById(R.id.tv_item_member_unit);
			priceText = itemView.findViewById(R.id.tv_item_member_price);
			hintText = itemView.findViewById(R.id.tv_item_member_hint);
			discountText = itemView.findViewById(R.id.tv_item_member_discount);
		}

	}

	/**
	 * Rebinds the whole list so that both the old highlighted card and the new one are redrawn.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	/**
	 * Carries a fixed position into the click callback. The click is silently ignored when no
	 * listener was given.
	 */
	class PositionClickListener implements View.OnClickListener {
		int position = 0;

		public PositionClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (clickCallback != null) {
				clickCallback.onItemClick(position, v);
			}
		}
	}

	@Override
	public int getItemCount() {
		return memberList.size();
	}

}
