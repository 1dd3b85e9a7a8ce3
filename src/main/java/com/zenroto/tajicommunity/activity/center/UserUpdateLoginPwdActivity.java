/*
 * Changes the login password in one step. The submit tap validates the old, new and confirm
 * fields, then sends the new and old passwords to AccountApi.updateLoginPassword under
 * "updateloginpwd". The screen closes when the server returns code 100.
 */
package com.zenroto.tajicommunity.activity.center;

import android.os.Bundle;
import android.text.TextUtils;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.api.AccountApi;
import com.zenroto.tajicommunity.binding.UpdatePasswordBinding;

import app.util.RequestErrorHandler;

public class UserUpdateLoginPwdActivity extends BaseTopActivity {

	private UpdatePasswordBinding h;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().titleTextView().setText(R.string.user_update_login_pwd);
		h = UpdatePasswordBinding.inflate(getLayoutInflater());
		getContainerView().addView(h.getRoot());
		bindSubmitListener();
	}

	private void bindSubmitListener() {
		h.submitTextView.setOnClickListener(v -> {
			// 原密码
			if (TextUtils.isEmpty(h.oldPwdEditText.getText().toString())) {
				ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_get_5);
				return;
			}
			// 新密码
			if (TextUtils.isEmpty(h.newPwdEditText.getText().toString())) {
				ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_get_6);
				return;
			}
			// 确认登录密码
			String confirmPassword = h.confirmPwdEditText.getText().toString();
			// The confirm field has no empty check of its own. Since the new password is already
			// known to be non-empty, an empty confirmation fails this comparison and shows the
			// mismatch toast.
			if (!h.newPwdEditText.getText().toString().equals(confirmPassword)) {
				ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_12);
				return;
			}

			// 修改
			ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
			addRequestCallToMap("updateloginpwd", AccountApi.updateLoginPassword(h.newPwdEditText.getText().toString(),
					h.oldPwdEditText.getText().toString(), (call, response) -> {
						ToastUtils.getInstance().dismissProgressDialog();
						// The server message is toasted on every response. Only code 100 closes
						// the screen; otherwise the fields stay filled for another try.
						ToastUtils.getInstance().showToast(getPageContext(), response.message);
						if (response.code == 100) {
							finish();
						}
					}, (call, throwable) -> RequestErrorHandler.handleError(getPageContext(), call)));
		});
	}
}
