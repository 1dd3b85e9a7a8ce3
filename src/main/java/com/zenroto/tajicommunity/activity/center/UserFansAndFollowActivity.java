/*
 * Lists either the user's fans or the users they follow, in pages of 15, chosen by the "type"
 * extra. type picks the request and the title, and it is passed to the adapter. Row buttons change
 * follow state through updateFollowState, which reloads the list on success. A row tap opens
 * CoachInfoActivity for that row's user token.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.FansAndFollowAdapter;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.api.CoachApi;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.FansAndFollowInfo;

import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-粉丝或关注
 * 
 */
public class UserFansAndFollowActivity extends BaseListActivity<FansAndFollowInfo> {
	/**
	 * 类型0为粉丝，1为关注
	 */
	private String type = "";
	private FansAndFollowAdapter adapter;
	@Override
	protected void getListData(com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback proxy) {
		// "0" requests the fans list and any other value the follow list. Both share the same
		// request key and code handling.
		if (type.equals("0")) {
			addRequestCallToMap("userfanslist",
					UserApi.getUserFansList("" + getPageIndex(), "" + getPageSize(),
							(call, response) -> {
								int code = response.code;
								// Code 100 passes the list on and 101 shows an empty list; any
								// other code passes null.
								if (code == 100) {
									proxy.onResult(response.object);
								} else if (code == 101) {
									proxy.onResult(new ArrayList<FansAndFollowInfo>());
								} else {
									proxy.onResult(null);
								}
							}, (call, error) -> RequestErrorHandler.handleError(getPageContext(), call)));

		} else {
			addRequestCallToMap("userfanslist",
					UserApi.getUserFollowList("" + getPageIndex(), "" + getPageSize(),
							(call, response) -> {
								int code = response.code;
								if (code == 100) {
									proxy.onResult(response.object);
								} else if (code == 101) {
									proxy.onResult(new ArrayList<FansAndFollowInfo>());
								} else {
									proxy.onResult(null);
								}
							}, (call, error) -> RequestErrorHandler.handleError(getPageContext(), call)));
		}
	}

	@Override
	protected BaseAdapter createAdapter(List<FansAndFollowInfo> list) {
		adapter = new FansAndFollowAdapter(getPageContext(), list, type, new com.zenvirix.imp.ItemClickListener() {
			@Override
			public void onItemClick(int position, View parentView) {
				// The token comes from the list this adapter was built with.
				String viewedUserToken = list.get(position).getUserToken();
				switch (parentView.getId()) {
					// The follow button sends "1", and both the followed and cancel buttons send
					// "2". Clicks on any other view do nothing.
					case R.id.tv_follow:
						updateFollowState(viewedUserToken, "1");
						break;
					case R.id.tv_have_tatten:
					case R.id.tv_cancel_follow:
						updateFollowState(viewedUserToken, "2");
						break;

				}
			}

			@Override
			public void onItemChildClick(int position, int id, View parentView) {

			}
		});
		return adapter ;
	}

	//更改关注状态
	private void updateFollowState(String viewedUserToken, String followState) {
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait, false);
		addRequestCallToMap("edituserfollowinfo",
				CoachApi.editUserFollowInfo(viewedUserToken, followState,
						(call, response) -> {
							// Every response closes the progress dialog and shows the server
							// message before the code is checked.
							ToastUtils.getInstance().dismissProgressDialog();
							ToastUtils.getInstance().showToast(getPageContext(), response.message);
							if (response.code == 100) {
								// On success the list loads again so the rows show the new follow
								// state.
								onPageLoad();
							}
						}, (call, e) -> RequestErrorHandler.handleError(getPageContext(), call)));
	}

	@Override
	protected int getPageSize() {
		// Fifteen rows per request, also sent to the server as the page size.
		return 15;
	}

	@Override
	protected void onListItemClick(int position) {
		startActivity(
				new Intent(getPageContext(), CoachInfoActivity.class)
						.putExtra("viewedUserToken", getPageListData().get(position).getUserToken()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// type must be set before the first load because getListData and createAdapter both read
		// it. It is set here before the load state is changed below.
		type = getIntent().getStringExtra("type");
		if (type.equals("0")) {
			getTopViewManager().titleTextView().setText(R.string.user_my_fans);
		} else {
			getTopViewManager().titleTextView().setText(R.string.user_my_follow);
		}
		getPageListView().setBackgroundColor(getResources().getColor(R.color.public_bg));
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> {
			getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
		});
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

}
