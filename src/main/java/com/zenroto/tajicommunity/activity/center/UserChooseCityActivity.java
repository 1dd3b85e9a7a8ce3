/*
 * Lets the user pick a region one level per screen and hands the choice back through activity
 * results. getListData lists the children of the "pid" extra at the "layerId" extra. Tapping a
 * leaf row returns that row's IDs and names. Tapping a row with children opens another copy of
 * this activity one layer deeper. As results travel back, each screen's onActivityResult adds its
 * own pick to the returned Intent before finishing.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter5.CityAdapter;
import com.zenroto.tajicommunity.api.NoticeRegionApi;
import com.zenroto.tajicommunity.model.CityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-选择城市
 * 
 */
public class UserChooseCityActivity extends BaseListActivity<CityInfo> {
	/**
	 * 上级地区ID
	 */
	private String parentId;
	/**
	 * 层级ID
	 */
	private String layerId;
	/**
	 * 地区ID
	 */
	private String regionId;
	/**
	 * 地区名称
	 */
	private String regionName;

	@Override
	protected void getListData(com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback proxy) {
		parentId = getIntent().getStringExtra("pid");
		layerId = getIntent().getStringExtra("layerId");
		addRequestCallToMap("regionlist", NoticeRegionApi.queryRegionList(layerId, parentId,
				(call, response) -> {
					// Code 100 passes the response list on, and any other code shows an empty
					// list. A failed request passes null.
					if (response.code == 100) {
						proxy.onResult(response.object);
					}else {
						proxy.onResult(new ArrayList<CityInfo>());
					}
				}, (call, e) -> proxy.onResult(null)));
	}

	@Override
	protected BaseAdapter createAdapter(List<CityInfo> list) {
		return new CityAdapter(getPageContext(), list);
	}

	@Override
	protected int getPageSize() {
		// The regions come in one request with no paging. The maximum page size keeps any returned
		// count below a full page.
		return Integer.MAX_VALUE;
	}

	@Override
	protected void onListItemClick(final int position) {
		// Kept in fields because onActivityResult needs this row's ID and name after the deeper
		// screen returns.
		regionId = getPageListData().get(position).getRegionID();
		regionName = getPageListData().get(position).getRegionName();
		// A child count of "0" ends the selection here. Layer "1" returns the province with city
		// and district set to "0" and empty names. Layer "2" returns the city with district
		// blanked, and layer "3" returns the district only.
		if ("0".equals(getPageListData().get(position).getChildCount())) {
			Intent intent = new Intent();
			if ("3".equals(layerId)) {
				intent.putExtra("districtID", regionId);
				intent.putExtra("districtName", regionName);
				setResult(RESULT_OK, intent);
				finish();
			} else if ("2".equals(layerId)) {
				intent.putExtra("cityID", regionId);
				intent.putExtra("cityName", regionName);
				intent.putExtra("districtID", "0");
				intent.putExtra("districtName", "");
				setResult(RESULT_OK, intent);
				finish();
			} else if ("1".equals(layerId)) {
				intent.putExtra("provinceID", regionId);
				intent.putExtra("provinceName", regionName);
				intent.putExtra("cityID", "0");
				intent.putExtra("cityName", "");
				intent.putExtra("districtID", "0");
				intent.putExtra("districtName", "");
				setResult(RESULT_OK, intent);
				finish();
			}
		} else {
			// The next screen lists this row's children at this row's layer ID plus one, e.g. "1"
			// gives "2". parseInt throws if the layer ID is not numeric.
			Intent intent = new Intent(getPageContext(), UserChooseCityActivity.class);
			intent.putExtra("pid", regionId);
			intent.putExtra("layerId",
					(Integer.parseInt(getPageListData().get(position).getLayerID()) + 1) + "");
			startActivityForResult(intent, 11);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The returned Intent already holds the lower levels, so only layers "2" and "1" add their
		// own. For example, the city screen adds cityID to a district result, then the province
		// screen adds provinceID. A result other than RESULT_OK leaves this screen open.
		if (resultCode == RESULT_OK) {
			if ("2".equals(layerId)) {
				data.putExtra("cityID", regionId);
				data.putExtra("cityName", regionName);
				setResult(RESULT_OK, data);
				finish();
			} else if ("1".equals(layerId)) {
				data.putExtra("provinceID", regionId);
				data.putExtra("provinceName", regionName);
				setResult(RESULT_OK, data);
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getTopViewManager().titleTextView().setText(R.string.user_choose_city);
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> {
			getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
		});
		getPageListView().setBackgroundColor(getResources().getColor(R.color.public_bg));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

}
