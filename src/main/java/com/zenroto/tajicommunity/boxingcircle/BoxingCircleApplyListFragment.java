/*
 * Shows the pending membership orders of one boxing circle as a paged list, and lets the viewer
 * approve an order, reject it, or open the applicant's coach profile. The mark type and circle ID
 * are stored in the fragment arguments and read again on each page request. After a successful
 * audit, the list goes back to page 1 and the host activity's result is set to RESULT_OK.
 */
package com.zenroto.tajicommunity.boxingcircle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.fragment.BaseListViewFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.adapter.boxingcircle.BoxingCircleApplyAdapter;
import com.zenroto.tajicommunity.api.BoxingCircleApi;
import com.zenroto.tajicommunity.model.boxingcircle.BoxingCircleApplyInfo;

import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class BoxingCircleApplyListFragment extends BaseListViewFragment<BoxingCircleApplyInfo> {

	/**
	 * Stores the arguments under "markType" and "boxingCircleID". getListData reads them back by
	 * these exact keys, so renaming one means changing both places.
	 */
	public static BoxingCircleApplyListFragment newInstance(String markType, String boxingCircleID) {
		BoxingCircleApplyListFragment fragment = new BoxingCircleApplyListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("markType", markType);
		bundle.putString("boxingCircleID", boxingCircleID);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void initView() {
		super.initView();
		getTopViewManager().topView().removeAllViews();
		getPageListView().setBackgroundColor(getPageContext().getResources().getColor(R.color.color_page_bg));
		// Tapping the no-data view puts the page back into its loading state.
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The null check skips a visibility change that arrives before any list data exists. After
		// that, each time this page becomes visible it goes back to page 1 and re-enters loading.
		if (isVisibleToUser && getPageListData() != null) {
			setPageIndex(1);
			getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
		}
	}

	@Override
	protected void getListData(LoadDataCallback proxy) {
		// Page index and size are sent as strings. For example, page 2 with size 15 sends "2" and
		// "15".
		addRequestCallToMap("boxingCircleMemberOrderList", BoxingCircleApi.getBoxingCircleMemberOrderList(getArguments().getString
				("markType"), getArguments().getString("boxingCircleID"), getPageIndex() + "", getPageSize() + "", (call,
		                                                                                                                response) -> {
			// Code 100 passes the returned list to the callback and 101 passes an empty list. Code
			// 102 or any other code passes null, which is also what the network error callback
			// passes.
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
		}, (call, error) -> proxy.onResult(null)));
	}

	@Override
	protected BaseAdapter createAdapter(List<BoxingCircleApplyInfo> list) {
		return new BoxingCircleApplyAdapter(getPageContext(), list, new ItemClickListener() {

			@Override
			public void onItemChildClick(int groupPosition, int childPosition, View view) {

			}

			@Override
			public void onItemClick(int position, View view) {
				// The adapter reports which child view was tapped, and the view ID chooses the
				// action. The position indexes getPageListData.
				switch (view.getId()) {
					case R.id.tv_agree:
						// State "1" approves the order with an empty reason.
						auditMemberOrder("1", "", getPageListData().get(position).getOrderID());
						break;
					case R.id.tv_reject:
						// State "2" rejects the order with a fixed reason text.
						auditMemberOrder("2", "用户涉嫌违规", getPageListData().get(position).getOrderID());
						break;
					case R.id.img_avatar:
						startActivity(new Intent(getPageContext(), CoachInfoActivity.class).putExtra("viewedUserToken",
								getPageListData().get(position).getUserToken()));
						break;
				}
			}
		});
	}

	@Override
	protected int getPageSize() {
		return 15;
	}

	@Override
	protected void onListItemClick(int position) {

	}


	/**
	 * 审核拳击圈会员订单
	 */
	private void auditMemberOrder(String auditState, String auditReason, String orderID) {
		// The progress dialog cannot be cancelled by the user (false). The response callback
		// dismisses it before doing anything else.
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
		addRequestCallToMap("editBoxingCircleMemberOrderAuditState", BoxingCircleApi.editBoxingCircleMemberOrderAuditState(auditState,
				auditReason, orderID,
				(call, response) -> {
					ToastUtils.getInstance().dismissProgressDialog();
					// The server's message is shown for every response code.
					ToastUtils.getInstance().showToast(getPageContext(), response.message);
					switch (response.code) {
						case 100:
							// Resetting to page 1 before onPageLoad reloads the list from the top,
							// so the audited order's new state is shown.
							setPageIndex(1);
							onPageLoad();
							getActivity().setResult(Activity.RESULT_OK);
							break;
						case 101:
							break;
						default:
							break;
					}
				}, (call, error) -> {
					RequestErrorHandler.handleError(getPageContext(), call);
				}));
	}
}
