/*
 * Shows the offline courses of the user whose token is passed in, as a paged vertical list on a
 * white card background. initView reads the token into a field, sets the list's layout and
 * margins, and enters loading. requestData then asks getCoachOfflineCourseList for each page and
 * returns the result through the callback.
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
import com.zenroto.tajicommunity.adapter2.CoachOutlineCourseAdapter;
import com.zenroto.tajicommunity.api.CoachApi;
import com.zenroto.tajicommunity.fragment.BaseListFragment;
import com.zenroto.tajicommunity.model.coach.CoachOutlineCourseInfo;

import java.util.ArrayList;
import java.util.List;

public class CoachOutlineCourseFragment extends BaseListFragment<CoachOutlineCourseInfo> {

	/**
	 * Holds "" until initView reads the argument.
	 */
	private String viewedUserToken = "";

	public static CoachOutlineCourseFragment newInstance(String viewedUserToken) {
		CoachOutlineCourseFragment fragment = new CoachOutlineCourseFragment();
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
		// Replaces the list's layout params with full width, content height and a 5dp margin on
		// the left and right. RelativeLayout params only apply if the parent is a RelativeLayout.
		RelativeLayout.LayoutParams pl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		pl.setMargins(DpUtils.dip2px(getPageContext(), 5), 0, DpUtils.dip2px(getPageContext(), 5), 0);
		recyclerView.setLayoutParams(pl);
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected void requestData(LoadDataCallback proxy) {
		// The page index and size strings come before the token. For example, page 2 sends "2",
		// "15" and then the token.
		addRequestCallToMap("coachonlinecourselist", CoachApi.getCoachOfflineCourseList(getPageIndex() + "", getPageSize() + "",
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
	protected RecyclerView.Adapter createAdapter(List<CoachOutlineCourseInfo> list) {
		return new CoachOutlineCourseAdapter(getPageContext(), list);
	}

	@Override
	protected int getPageSize() {
		return 15;
	}
}
