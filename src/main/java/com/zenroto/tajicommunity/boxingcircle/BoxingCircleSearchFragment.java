/*
 * Searches boxing circles by keyword and shows the results as a paged vertical list. The mark type
 * comes from the fragment arguments on each request. The keyword is kept in a field that starts
 * from the arguments and is replaced by search(). Each page of results goes back to the base list
 * through the callback given to requestData.
 */
package com.zenroto.tajicommunity.boxingcircle;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.boxingcircle.BoxingCircleListAdapter;
import com.zenroto.tajicommunity.api.BoxingCircleApi;
import com.zenroto.tajicommunity.fragment.BaseListFragment;
import com.zenroto.tajicommunity.model.boxingcircle.UserBoxinfCircleInfo;

import java.util.ArrayList;
import java.util.List;

public class BoxingCircleSearchFragment extends BaseListFragment<UserBoxinfCircleInfo> {

	/**
	 * 关键字
	 */
	private String keywords = "";

	public static BoxingCircleSearchFragment newInstance(String markType, String keywords) {
		BoxingCircleSearchFragment fragment = new BoxingCircleSearchFragment();
		Bundle bundle = new Bundle();
		bundle.putString("markType", markType);
		bundle.putString("keywords", keywords);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Replaces the keyword and resets to page 1 before entering loading. This way a new search
	 * starts from the first page instead of carrying on the old query's paging.
	 */
	public void search(String keyword) {
		keywords = keyword;
		setPageIndex(1);
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected void initView() {
		super.initView();
		getTopViewManager().topView().removeAllViews();
		// Replaces the "" default with the keyword passed to newInstance.
		keywords = getArguments().getString("keywords");
		LinearLayoutManager layoutManager = new LinearLayoutManager(getPageContext());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setBackgroundColor(getResources().getColor(R.color.color_page_bg));
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected void requestData(LoadDataCallback proxy) {
		addRequestCallToMap("userboxingcirclelist", BoxingCircleApi.getBoxingCircleList(getArguments().getString("markType"), keywords,
				getPageIndex() + "", getPageSize() + "", (call, response) -> {
					// Code 100 passes the list and 101 passes an empty list. Code 102 or any other
					// code passes null, as a network error does.
					switch (response.code) {
						case 100:
							proxy.onResult(response.object);
							break;
						case 101:
							proxy.onResult(new ArrayList<>());
							break;
						case 102:
						default:
							proxy.onResult(null);
							break;
					}
				}, (call, error) -> {
					proxy.onResult(null);
				}));
	}

	@Override
	protected RecyclerView.Adapter createAdapter(List<UserBoxinfCircleInfo> list) {
		return new BoxingCircleListAdapter(getPageContext(), list);
	}

	@Override
	protected int getPageSize() {
		return 15;
	}

}
