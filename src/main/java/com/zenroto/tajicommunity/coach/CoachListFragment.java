/*
 * Shows the coaches of one category and type as a two-column grid, filled by a paged list request.
 * initView reads the category ID and mark type from the arguments, and every request sends them
 * along with the keyword field, which stays "". Tapping a grid cell opens that coach's profile,
 * using the user token at the same position in the page data.
 */
package com.zenroto.tajicommunity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.fragment.BaseListViewFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.adapter5.CoachGridAdapter;
import com.zenroto.tajicommunity.adapter2.CoachInfoAdapter;
import com.zenroto.tajicommunity.api.CoachApi;
import com.zenroto.tajicommunity.model.coach.CoachInfo;

import java.util.ArrayList;
import java.util.List;

public class CoachListFragment extends BaseListViewFragment<CoachInfo> {

	private String classId; // 分类id
	private String markType; // 类型
	private String keywords = ""; // 关键字

	public static CoachListFragment newInstance(String classId, String marktype) {
		CoachListFragment fragment = new CoachListFragment();
		Bundle bundle = new Bundle();
		// The key is "classID" with a capital ID, and initView reads it back by that exact key.
		bundle.putString("classID", classId);
		bundle.putString("markType", marktype);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void initView() {
		super.initView();
		classId = getArguments().getString("classID");
		markType = getArguments().getString("markType");
		getTopViewManager().topView().removeAllViews();
		getPageListView().setBackgroundColor(getPageContext().getResources().getColor(R.color.color_page_bg));
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected void getListData(LoadDataCallback proxy) {
		// Page index and size are sent as strings. For example, page 3 with size 15 becomes "3"
		// and "15".
		addRequestCallToMap("coachList", CoachApi.getCoachList(classId, keywords, markType, getPageIndex() + "", getPageSize() + "", (call
				, response) -> {
			// Code 100 passes the list and 101 passes an empty list. Code 102, any other code, or
			// a network error passes null.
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
	protected void onListItemClick(int position) {

	}

	@Override
	protected BaseAdapter createAdapter(List<CoachInfo> list) {
		// CoachInfoAdapter builds the cells, and CoachGridAdapter arranges them 2 per row with a
		// 10dp gap converted to pixels.
		return new CoachGridAdapter(getPageContext(), new CoachInfoAdapter(getPageContext(), list), 2, DpUtils.dip2px(getPageContext(), 10), new
				AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The grid position is used directly as an index into getPageListData, so
						// the cell order must match the page data's order.
						startActivity(new Intent(getPageContext(), CoachInfoActivity.class).putExtra("viewedUserToken", getPageListData
								().get(position).getUserToken()));
					}
				});
	}

	@Override
	protected int getPageSize() {
		return 15;
	}

}
