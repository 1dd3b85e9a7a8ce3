/*
 * Lists a store's coupons in pages of 30 and lets the user claim one by tapping it. getListData
 * reads the "storeID" extra again on each request. A tap calls receiveCoupon, which shows a
 * non-cancelable progress dialog and submits the claim. On code 100 it resets to page 1 and
 * reloads, so the list reflects the claim.
 */
package com.zenroto.tajicommunity.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.store.CouponAdapter;
import com.zenroto.tajicommunity.api.StoreApi;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.usercenter.CouponInfo;

import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店优惠券列表
 *
 */
public class StoreCouponListActivity extends BaseListActivity<CouponInfo> {
	/**
	 * 领取优惠券
	 * @param couponId 优惠券编号
	 */
	private void receiveCoupon(String couponId) {
		// The dialog is created non-cancelable. The success callback dismisses it and shows the
		// server message whatever the response code is.
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
		addRequestCallToMap("newsInformationCollect",
				UserApi.addUserCoupon(couponId, (call, response) -> {
			ToastUtils.getInstance().dismissProgressDialog();
			ToastUtils.getInstance().showToast(getPageContext(), response.message);
			// Only code 100 reloads the list. Other codes just show the server message and leave
			// the list as it is.
			if (100 == response.code) {
				//刷新界面
				setPageIndex(1);
				onPageLoad();
			}
		}, (call, e) -> RequestErrorHandler.handleError(getPageContext(), call)));
	}

	@Override
	protected void getListData(final LoadDataCallback mPListLoadListener) {
		Intent intent = getIntent();
		String storeId = intent.getStringExtra("storeID");
		addRequestCallToMap(
				"storeCouponList",
				StoreApi.queryStoreCouponList(storeId, getPageIndex(), getPageSize(), (call, response) -> {
					// Code 100 gives the page, and 101 gives an empty list rather than a failure.
					// Any other code, or a network error, gives null.
					if (response.code == 100) {
						mPListLoadListener.onResult(response.object);
					} else if (response.code == 101) {
						mPListLoadListener.onResult(new ArrayList<CouponInfo>());
					} else {
						mPListLoadListener.onResult(null);
					}
				}, (call, e) -> mPListLoadListener.onResult(null)));
	}

	@Override
	protected BaseAdapter createAdapter(final List<CouponInfo> couponList) {
		// The tapped index is read from the couponList passed to this adapter, so the claimed id
		// comes from that row's CouponInfo.
		return new CouponAdapter(getPageContext(), couponList, new ItemClickListener() {
			@Override
			public void onItemClick(int i, View view) {
				//点击领取优惠券
				receiveCoupon(couponList.get(i).getCouponID());
			}

			@Override
			public void onItemChildClick(int i, int j, View view) {

			}
		});
	}

	@Override
	protected int getPageSize() {
		return 30;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().titleTextView().setText(R.string.store_coupon);
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected void onListItemClick(int position) {

	}
}
