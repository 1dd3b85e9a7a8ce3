/*
 * Shows one store's coaches as a paged two-column grid. onCreate reads the store id from the
 * "storeID" extra, styles the list and sets the loading state. getListData requests pages of 15
 * for that id, and createAdapter wraps the rows so that a tap opens the coach's profile by user
 * token.
 */
package com.zenroto.tajicommunity.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.adapter5.CoachGridAdapter;
import com.zenroto.tajicommunity.adapter2.CoachInfoAdapter;
import com.zenroto.tajicommunity.api.StoreApi;
import com.zenroto.tajicommunity.model.coach.CoachInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店教练列表页
 *
 */
public class StoreCoachListActivity extends BaseListActivity<CoachInfo> {
	/**门店编号*/
	private String storeId;

	@Override
	protected void getListData(final LoadDataCallback mPListLoadListener) {
		// Response codes map to three callback outcomes: 100 hands over the page, and 101 hands
		// over an empty list so that an empty result is told apart from a failure. Any other code,
		// or a network error, hands over null.
		addRequestCallToMap(
				"storeCoachList",
				StoreApi.queryStoreCoachList(storeId, getPageIndex(), getPageSize(), (call, response) -> {
					if (response.code == 100) {
						mPListLoadListener.onResult(response.object);
					} else if (response.code == 101) {
						mPListLoadListener.onResult(new ArrayList<CoachInfo>());
					} else {
						mPListLoadListener.onResult(null);
					}
				}, (call, e) -> mPListLoadListener.onResult(null)));
	}

	@Override
	protected BaseAdapter createAdapter(List<CoachInfo> myList) {
		// The row adapter is wrapped by the grid adapter in 2 columns with 10dp spacing. Taps are
		// handled by this listener, which is why onListItemClick stays empty.
		return new CoachGridAdapter(getPageContext(), new CoachInfoAdapter(getPageContext(), myList), 2, DpUtils.dip2px(getPageContext(), 10f), new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the activity's page data, and the coach's user token is the
				// only extra passed on.
				startActivity(new Intent(getPageContext(), CoachInfoActivity.class).putExtra("viewedUserToken", getPageListData().get(position).getUserToken()));
			}
		});
	}

	@Override
	protected int getPageSize() {
		return 15;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// storeId must be set here before any load, because getListData reads this field on every
		// page request.
		storeId = getIntent().getStringExtra("storeID");
		getTopViewManager().titleTextView().setText(R.string.store_coach);
		FrameLayout.LayoutParams gvPara = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		gvPara.setMargins(0, DpUtils.dip2px(getPageContext(), 10f), 0, 0);
		getPageListView().setLayoutParams(gvPara);
		getPageListView().setBackgroundColor(getPageContext().getResources().getColor(R.color.color_F5F5F5));
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
			}
		});
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected void onListItemClick(int position) {

	}
}
