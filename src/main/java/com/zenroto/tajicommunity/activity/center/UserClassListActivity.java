package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.c.n;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.d_2;
import com.zenvirix.hhsoftsdkkit.utils.l;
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
public class UserClassListActivity extends n<UserClassInfo> {

	/**
	 * Code 100 passes the returned groups and 101 passes an empty list. Any other code, or a
	 * failed request, passes null.
	 */
	@Override
	protected void P(final com.zenvirix.hhsoftsdkkit.proxy.b proxy) {
		y("getUserClassList",
				UserApi.getUserClassList((call, response) -> {
					if (response.code == 100) {
						proxy.a(response.object);
					} else if (response.code == 101) {
						proxy.a(new ArrayList<UserClassInfo>());
					} else {
						proxy.a(null);
					}
				}, (call, e) -> proxy.a(null)));
	}

	@Override
	protected BaseAdapter U(List<UserClassInfo> list) {
		return new UserClassAdapter(A(), list);
	}

	/**
	 * A tap only asks for confirmation; the group is changed only when the positive action is
	 * chosen.
	 */
	@Override
	protected void X(final int position) {
		DialogHelper.showConfirmDialog(A(),
				getString(R.string.user_confirm_edit_class),
				(dialog, which) -> {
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
		// The ID and name are read before the request. Only code 100 returns the chosen name and
		// closes the screen. Other codes show the server message and leave the screen open.
		final String classId = R().get(position).getUserClassID();
		final String className = R().get(position).getUserClassName();
		l.c().f(A(), R.string.please_wait, false);
		y("editUserClass",
				UserApi.editUserClass(classId, (call, response) -> {
					l.c().b();
					l.c().i(A(), response.message);
					if (response.code == 100) {
						Intent intent = new Intent();
						intent.putExtra("userClassName", className);
						setResult(RESULT_OK, intent);
						finish();
					}
				}, (call, e) -> RequestErrorHandler.handleError(A(), call)));
	}

	@Override
	protected int T() {
		return 15;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		N().e().setText(R.string.user_class_title);
		S().setDivider(new ColorDrawable(ContextCompat.getColor(A(), R.color.line_bg)));
		S().setDividerHeight(d_2.a(A(), 1.0F));// 表示高度
		L().a(HHSoftLoadStatus.LOADING);
	}

}
