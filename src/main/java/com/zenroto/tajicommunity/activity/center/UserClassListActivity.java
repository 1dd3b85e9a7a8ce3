/*
 * Shows the user's group list in one request and switches the user to a tapped group after
 * confirmation. onListItemClick asks first, then editUserClass sends the change. On success the
 * screen finishes with the new group name as its result.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.UserClassAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.center.UserClassInfo;

import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-用户分组
 * 
 */
public class UserClassListActivity extends BaseListActivity<UserClassInfo> {

	@Override
	protected void getListData(final com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback proxy) {
		addRequestCallToMap("getUserClassList",
				UserApi.getUserClassList((call, response) -> {
					// Code 100 passes the list on and 101 shows an empty list. Any other code, or
					// a failed request, passes null.
					if (response.code == 100) {
						proxy.onResult(response.object);
					} else if (response.code == 101) {
						proxy.onResult(new ArrayList<UserClassInfo>());
					} else {
						proxy.onResult(null);
					}
				}, (call, e) -> proxy.onResult(null)));
	}

	@Override
	protected BaseAdapter createAdapter(List<UserClassInfo> list) {
		return new UserClassAdapter(getPageContext(), list);
	}

	@Override
	protected void onListItemClick(final int position) {
		DialogHelper.showConfirmDialog(getPageContext(),
				getString(R.string.user_confirm_edit_class),
				(dialog, which) -> {
					// Only the positive button starts the change; any other answer leaves the list
					// untouched.
					if (which == HHSoftDialogActionEnum.POSITIVE) {
						editUserClass(position);
					}
				});
	}

	/**
	 * 修改用户分组
	 *
	 * @param position
	 * 			位置
	 */
	private void editUserClass(final int position) {
		// Both values are read before the request. Only the ID is sent, while the callback returns
		// the tapped row's name.
		final String classId = getPageListData().get(position).getUserClassID();
		final String className = getPageListData().get(position).getUserClassName();
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait, false);
		addRequestCallToMap("editUserClass",
				UserApi.editUserClass(classId, (call, response) -> {
					// Every response closes the progress dialog and shows the server message. Only
					// code 100 sets the result and closes the screen.
					ToastUtils.getInstance().dismissProgressDialog();
					ToastUtils.getInstance().showToast(getPageContext(), response.message);
					if (response.code == 100) {
						Intent intent = new Intent();
						intent.putExtra("userClassName", className);
						setResult(RESULT_OK, intent);
						finish();
					}
				}, (call, e) -> RequestErrorHandler.handleError(getPageContext(), call)));
	}

	/**
	 * All groups arrive in one request, so the page size is set to Integer.MAX_VALUE.
	 */
	@Override
	protected int getPageSize() {
		// The classes come in one request with no paging. The maximum page size keeps any returned
		// count below a full page.
		return Integer.MAX_VALUE;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getTopViewManager().titleTextView().setText(R.string.user_class_title);
		getPageListView().setDivider(new ColorDrawable(ContextCompat.getColor(getPageContext(), R.color.line_bg)));
		getPageListView().setDividerHeight(DpUtils.dip2px(getPageContext(), 1.0F));// 表示高度
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

}
