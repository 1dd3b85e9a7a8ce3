/*
 * Sets the pay password behind an SMS check. requestVerifyCode sends a code of type "7" to the
 * number saved under PrefKeys.loginNameKey and starts a 120-second countdown on nameLabel.
 * submitPayPwd validates the form and calls AccountApi.updatePayPassword. On code 100 it returns
 * RESULT_OK with extra "state" = "1" to the activity that opened it through launch.
 */
package com.zenroto.tajicommunity.activity.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.api.AccountApi;
import com.zenroto.tajicommunity.binding.EditFormBinding;
import com.zenroto.tajicommunity.config.PrefKeys;
import com.zenroto.tajicommunity.utils.CountdownHelper;

import app.util.AppPrefs;
import app.util.RequestErrorHandler;

public class UserSetPayPwdActivity extends BaseTopActivity {

	private EditFormBinding h;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().titleTextView().setText(R.string.user_set_pay_pwd);
		h = EditFormBinding.inflate(getLayoutInflater());
		getContainerView().addView(h.getRoot());
		bindListeners();
	}

	/**
	 * 获取验证码
	 */
	private void requestVerifyCode() {
		// 是否有手机号
		if (TextUtils.isEmpty(AppPrefs.getString(getPageContext(), PrefKeys.loginNameKey))) {
			// With no stored login name there is no number to send to, so no request is made.
			ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_get_string);
			return;
		}

		// 获取验证码
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
		// The code goes to the saved login name, not to a typed number. UserUpdatePhoneActivity
		// rewrites that preference after binding a new phone.
		addRequestCallToMap("verifycodebytel", AccountApi.verifyCodeByTel(AppPrefs.getString(getPageContext(), PrefKeys.loginNameKey), "7",
				(call, response) -> {
					ToastUtils.getInstance().dismissProgressDialog();
					// Only code 100 starts the countdown. Otherwise the server message is shown
					// and no countdown starts.
					if (response.code == 100) {
						// 开启倒计时
						CountdownHelper.getInstance().startCountdown(h.nameLabel, 120, getPageContext());
					} else {
						ToastUtils.getInstance().showToast(getPageContext(), response.message);
					}
				}, (call, throwable) -> RequestErrorHandler.handleError(getPageContext(), call)));
	}

	private void bindListeners() {
		h.nameLabel.setOnClickListener(v -> requestVerifyCode());

		h.countLabel.setOnClickListener(v -> submitPayPwd());
	}

	/**
	 * Checks run in order: contentInput, priceInput, titleInput, then equality of the two
	 * passwords. The first check that fails shows its toast and stops. titleInput is trimmed for
	 * the empty check but compared untrimmed, so "abc" against "abc " passes the empty check and
	 * then fails as a mismatch.
	 */
	private void submitPayPwd() {
		if (TextUtils.isEmpty(h.contentInput.getText().toString())) {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_get_2);
			return;
		}
		if (TextUtils.isEmpty(h.priceInput.getText().toString())) {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_get_3);
			return;
		}
		if (TextUtils.isEmpty(h.titleInput.getText().toString().trim())) {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_get_4);
			return;
		}
		// 两个密码是否相同
		if (!h.priceInput.getText().toString().equals(h.titleInput.getText().toString())) {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_12);
			return;
		}

		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
		// priceInput is sent as the first argument and contentInput as the second. The server
		// message is toasted on every response, success or not.
		addRequestCallToMap("updatepaypwd", AccountApi.updatePayPassword(h.priceInput.getText().toString(), h.contentInput.getText().toString(),
				(call, response) -> {
					ToastUtils.getInstance().dismissProgressDialog();
					ToastUtils.getInstance().showToast(getPageContext(), response.message);
					if (response.code == 100) {
						Intent intent = new Intent();
						// The "state" extra makes the result intent non-null, which
						// UserWithdrawApplyActivity's handler for request 0 requires before it
						// marks the password as set.
						intent.putExtra("state", "1");
						setResult(RESULT_OK, intent);

						finish();
					}
				}, (call, throwable) -> RequestErrorHandler.handleError(getPageContext(), call)));
	}

	/**
	 * @param context    上下文对象
	 * @param requestKey 请求码
	 */
	public static void launch(Context context, int requestKey) {
		Intent intent = new Intent(context, UserSetPayPwdActivity.class);
		intent.putExtra("from", "2");
		// The intent carries "from" = "2". It is started for a result only when context is an
		// Activity; with any other Context nothing starts.
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestKey);
		}
	}
}
