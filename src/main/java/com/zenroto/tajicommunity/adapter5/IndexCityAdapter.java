/*
 * Renders CityInfo items from an IndexListAdapter list as rows with a letter header and a city
 * name. The header is visible only when isFirstInGroup reports that the row starts its group, so a
 * run of cities under one letter shows that letter once. Items are cast to CityInfo, so the list
 * must hold CityInfo instances.
 */
package com.zenroto.tajicommunity.adapter5;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.view.indexlistview.IndexListAdapter;
import com.zenvirix.view.indexlistview.IndexListItem;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.CityInfo;

import java.util.List;

public class IndexCityAdapter extends IndexListAdapter {

	public IndexCityAdapter(Context context,
                            List<IndexListItem> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndexViewHolder holder = null;
		if (convertView == null) {
			holder = new IndexViewHolder();
			convertView = View.inflate(getContext(), R.layout.item_index_city, null);
			holder.nameView = (TextView) findView(convertView, R.id.view_04b8);
			holder.letterView = (TextView) findView(convertView, R.id.tv_city_letter);
			convertView.setTag(holder);
		} else {
			holder = (IndexViewHolder) convertView.getTag();
		}
		CityInfo info = (CityInfo) getList().get(position);
		// The letter is set on every row, even a hidden one, so a recycled row that later starts a
		// group already carries the right letter.
		holder.letterView.setText(info.getInitialLetter());
		// the letter header is shown only at the start of its group
		if (isFirstInGroup(position)) {
			holder.letterView.setVisibility(View.VISIBLE);
		} else {// 隐藏
			holder.letterView.setVisibility(View.GONE);
		}


		holder.nameView.setText(info.getRegionName());
		return convertView;
	}

	private class IndexViewHolder {
		TextView letterView;
		TextView nameView;
	}

}
