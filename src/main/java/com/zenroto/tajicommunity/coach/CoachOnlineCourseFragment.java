/*
 * Shows the online courses of the user whose token is passed in, as a paged vertical list on a
 * white card background. initView reads the token into a field, sets up the list layout and enters
 * loading. requestData then sends the token together with the page index and size. Each page of
 * results reaches the base list through the callback.
 */
package com.zenroto.tajicommunity.coach;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter2.CoachOnlineCourseAdapter;
import com.zenroto.tajicommunity.api.CoachApi;
import com.zenroto.tajicommunity.fragment.BaseListFragment;
import com.zenroto.tajicommunity.model.coach.CoachOnlineCourseInfo;

import java.util.ArrayList;
import java.util.List;

public class CoachOnlineCourseFragment extends BaseListFragment<CoachOnlineCourseInfo> {

	/**
	 * Holds "" until initView reads the argument.
	 */
	private String viewedUserToken = "";

	public static CoachOnlineCourseFragment newInstance(String viewedUserToken) {
		CoachOnlineCourseFragment fragment = new CoachOnlineCourseFragment();
		Bundle bundle = new Bundle();
		bundle.putString("viewedUserToken", viewedUserToken);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void initView() {
		super.initView();
		viewedUserToken = getArguments().getString("viewedUserToken");
		getTopViewManager().topView().removeAllViews();
		LinearLayoutManager layoutManager = new LinearLayoutManager(getPageContext());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setBackground(getResources().getDrawable(R.drawable.bg_list_white));
		// New layout params replace the list's own: full width, content height and a 5dp margin on
		// each side. RelativeLayout params are used, which requires the list's parent to be a
		// RelativeLayout.
		RelativeLayout.LayoutParams pl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		pl.setMargins(DpUtils.dip2px(getPageContext(), 5), 0, DpUtils.dip2px(getPageContext(), 5), 0);
		recyclerView.setLayoutParams(pl);
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected void requestData(LoadDataCallback proxy) {
		// Page index and size are sent as strings before the token. For example, the first page
		// sends "1", "15" and then the token.
		addRequestCallToMap("coachonlinecourselist", CoachApi.getCoachOnlineCourseList(getPageIndex() + "", getPageSize() + "",
				viewedUserToken, (call, response) -> {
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
	protected RecyclerView.Adapter createAdapter(List<CoachOnlineCourseInfo> list) {
		return new CoachOnlineCourseAdapter(getPageContext(), list);
	}

	@Override
	protected int getPageSize() {
		return 15;
	}
}
