/*
 * Shows each CityInfo's region name in a one-text row, reading items through getList from the base
 * adapter and reusing rows through a holder kept in the view tag.
 */
package com.zenroto.tajicommunity.adapter5;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.CityInfo;

import java.util.List;

public class CityAdapter extends BaseListAdapter<CityInfo> {

	public CityAdapter(Context context, List<CityInfo> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder = null;
		// Only a new row inflates item_city; a recycled row recovers its holder from the tag.
		if (convertView == null) {
			holder = new CityViewHolder();
			convertView = View.inflate(getContext(),R.layout.item_city, null);
			holder.nameView =(TextView) convertView.findViewById(R.id.name_view);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		CityInfo info = getList().get(position);
		holder.nameView.setText(info.getRegionName());
		return convertView;
	}

	private class CityViewHolder {
		private TextView nameView;
	}

}
