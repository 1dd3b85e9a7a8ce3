/*
 * Builds store rows for a ListView-style adapter that keeps its data in the base class and reads
 * it through getList. A row whose store has an empty ID is hidden. Other rows show the logo, name,
 * coach count, the class names and the address with a distance in metres or kilometres. A
 * selection mark follows the store's clicked flag whether or not the row is hidden.
 */
package com.zenroto.tajicommunity.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.store.StoreInfo;
import com.zenroto.tajicommunity.model.store.StoreTypeInfo;

import app.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店适配器
 */

public class StoreAdapter extends BaseListAdapter<StoreInfo> {
	private List<StoreInfo> mStoreInfoList = new ArrayList<>();

	/**
	 * The list goes only to the base adapter, and getView reads it back with getList, so changes
	 * to that list are what the rows show.
	 */
	public StoreAdapter(Context context, List<StoreInfo> list) {
		super(context, list);
	}

	private class StoreViewHolder {
		ImageView logoImage;
		TextView nameText;
		TextView coachNumText;
		TextView classesText;
		TextView distanceText;
		ImageView clickedIcon;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StoreViewHolder viewHolder;
		// A new row is inflated and its views cached in a holder tag. A recycled row reuses the
		// tag.
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.layout_store_item, null);
			viewHolder = new StoreViewHolder();
			viewHolder.logoImage = (ImageView) convertView.findViewById(R.id.iv_store_logo);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_store_name);
			viewHolder.coachNumText = (TextView) convertView.findViewById(R.id.tv_coach_num);
			viewHolder.classesText = (TextView) convertView.findViewById(R.id.tv_store_classes);
			viewHolder.distanceText = (TextView) convertView.findViewById(R.id.tv_store_address);
			viewHolder.clickedIcon = (ImageView) convertView.findViewById(R.id.iv_clicked);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (StoreViewHolder) convertView.getTag();
		}

		StoreInfo storeInfo = getList().get(position);
		// TextUtils.isEmpty treats null and "" the same, so either hides the row. Visibility is
		// set in both branches because a recycled row may have been hidden before.
		if (TextUtils.isEmpty(storeInfo.getStoreID())) {
			//如果id为空,就隐藏掉item
			convertView.setVisibility(View.GONE);
		} else {
			convertView.setVisibility(View.VISIBLE);

			ImageUtils.loadImage(getContext(), R.drawable.no_pic_bg, storeInfo.getStoreLogo(), viewHolder.logoImage);

			viewHolder.nameText.setText(storeInfo.getStoreName());

			viewHolder.coachNumText.setText(String.format(getContext().getString(R.string.coach_num), storeInfo.getCoachNum()));
			//门店类型
			StringBuilder stringBuilder = new StringBuilder();
			// Each class name is followed by two spaces, so the text ends with trailing spaces.
			// getStoreClassList must not be null here, because the loop iterates it directly.
			for (StoreTypeInfo type : storeInfo.getStoreClassList()) {
				stringBuilder.append(type.getClassName());
				stringBuilder.append("  ");
			}
			viewHolder.classesText.setText(stringBuilder.toString());
			//门店地址和距离
			String distance = storeInfo.getDistance() + "m";
			// The raw text with "m" is kept for values under 1000 after parsing. From 1000 up, the
			// value is scaled to kilometres, so "1534" becomes 1.534 before formatDecimal with 1
			// and a "km" suffix.
			if (NumberUtils.parseDouble(storeInfo.getDistance(), 0) >= 1000) {
				distance = NumberUtils.formatDecimal(NumberUtils.parseDouble(storeInfo.getDistance(), 0) * 0.001, 1) + "km";
			}
			String addressAndDistance = String.format(getContext().getString(R.string.store_address_and_distance), storeInfo.getAddressDetail(), distance);
			viewHolder.distanceText.setText(addressAndDistance);
		}

		// Runs for hidden rows too, so the mark always matches the flag even on a recycled row.
		if (storeInfo.isClicked()) {
			viewHolder.clickedIcon.setVisibility(View.VISIBLE);
		} else {
			viewHolder.clickedIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

}
