/*
 * Lists the boxing circles of the user whose token is passed in, as a paged vertical list.
 * initView copies the token from the arguments into a field, and each page request sends it. When
 * an activity result of RESULT_OK comes back, the list reloads through onPageLoad.
 */
package com.zenroto.tajicommunity.boxingcircle;

import android.app.Activity;
import android.content.Intent;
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

public class UserBoxingCircleFragment extends BaseListFragment<UserBoxinfCircleInfo> {

	/**
	 * Holds "" until initView reads the argument.
	 */
	private String viewedUserToken = "";

	public static UserBoxingCircleFragment newInstance(String viewedUserToken) {
		UserBoxingCircleFragment fragment = new UserBoxingCircleFragment();
		Bundle bundle = new Bundle();
		bundle.putString("viewedUserToken", viewedUserToken);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, so RESULT_OK from any request code triggers a reload.
		// The page index is not reset here.
		if (resultCode == Activity.RESULT_OK) {
			onPageLoad();
		}
	}

	@Override
	protected void initView() {
		super.initView();
		viewedUserToken = getArguments().getString("viewedUserToken");
		getTopViewManager().topView().removeAllViews();
		LinearLayoutManager layoutManager = new LinearLayoutManager(getPageContext());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setBackgroundColor(getResources().getColor(R.color.color_page_bg));
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected void requestData(LoadDataCallback proxy) {
		// The first argument is fixed at "0". Page index and size are sent as strings, for example
		// "1" and "15" for the first page.
		addRequestCallToMap("userboxingcirclelist", BoxingCircleApi.getUserBoxingCircleList("0", viewedUserToken, getPageIndex() + "",
				getPageSize() + "", (call, response) -> {
					// Code 100 passes the list and 101 passes an empty list. Code 102, any other
					// code, or a network error passes null.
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
