package com.zenroto.tajicommunity.activity.center;

import android.os.Bundle;
import android.text.TextUtils;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.api.AccountApi;
import com.zenroto.tajicommunity.binding.UpdatePasswordBinding;

import app.util.RequestErrorHandler;

/**
 * Changes the login password. The server message is toasted on every reply, and the screen closes
 * only on code 100.
 */
public class UserUpdateLoginPwdActivity extends BaseTopActivity {

	private UpdatePasswordBinding h;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().titleTextView().setText(2131690188);
		h = UpdatePasswordBinding.inflate(getLayoutInflater());
		getContainerView().addView(h.getRoot());
		bindSubmitListener();
	}

	private void bindSubmitListener() {
		h.submitTextView.setOnClickListener(v -> {
			// 原密码
			if (TextUtils.isEmpty(h.oldPwdEditText.getText().toString())) {
				ToastUtils.getInstance().showToast(getPageContext(), 2131690181);
				return;
			}
			// 新密码
			if (TextUtils.isEmpty(h.newPwdEditText.getText().toString())) {
				ToastUtils.getInstance().showToast(getPageContext(), 2131690180);
				return;
			}
			// 确认登录密码
			String confirmPassword = h.confirmPwdEditText.getText().toString();
			// Confirm is not checked for emptiness on its own. Matching a new password that is
			// already non-empty covers that. The comparison is exact and untrimmed.
			if (!h.newPwdEditText.getText().toString().equals(confirmPassword)) {
				ToastUtils.getInstance().showToast(getPageContext(), 2131690447);
				return;
			}

			// 修改
			ToastUtils.getInstance().showProgressDialog(getPageContext(), 2131690689, false);
			// The new password goes first and the old one second.
			addRequestCallToMap("updateloginpwd", AccountApi.updateLoginPassword(h.newPwdEditText.getText().toString(),
					h.oldPwdEditText.getText().toString(), (call, response) -> {
						ToastUtils.getInstance().dismissProgressDialog();
						ToastUtils.getInstance().showToast(getPageContext(), response.message);
						if (response.code == 100) {
							finish();
						}
					}, (call, throwable) -> RequestErrorHandler.handleError(getPageContext(), call)));
		});
	}
}
