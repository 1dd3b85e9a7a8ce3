/*
 * Binds a new phone number to the account. titleText requests a code of type "4" for the typed
 * number and starts a 120-second countdown on itself. subtitleText submits the number, nameInput
 * and codeInput with the session token through AccountApi.bindTel. On code 100 the number is saved
 * as the login name in AppPrefs, which UserSetPayPwdActivity reads to send its own codes, and
 * RESULT_OK is returned.
 */
package com.zenroto.tajicommunity.activity.center;

import android.os.Bundle;
import android.text.TextUtils;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.api.AccountApi;
import com.zenroto.tajicommunity.binding.InputFormBinding;
import com.zenroto.tajicommunity.config.PrefKeys;
import com.zenroto.tajicommunity.utils.CountdownHelper;
import com.zenroto.tajicommunity.utils.PhoneUtils;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.util.AppPrefs;
import app.util.RequestErrorHandler;

public class UserUpdatePhoneActivity extends BaseTopActivity {

	private InputFormBinding h;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().titleTextView().setText(R.string.user_update_phone);

		h = InputFormBinding.inflate(getLayoutInflater());
		getContainerView().addView(h.getRoot());
		bindListeners();
	}

	private void bindListeners() {

		h.titleText.setOnClickListener(v -> requestVerifyCode());

		h.subtitleText.setOnClickListener(v -> submitBindPhone());

	}

	/**
	 * 获取验证码
	 */
	private void requestVerifyCode() {
		// Empty input gets its own toast before the format check, so the user is asked to enter a
		// number rather than told it is invalid.
		String mobileNumber = h.phoneInput.getText().toString();
		if (TextUtils.isEmpty(mobileNumber)) {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_mobile_number);
			return;
		}

		if (!PhoneUtils.isPhoneNumber(h.phoneInput.getText().toString())) {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_get);
			return;
		}

		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
		addRequestCallToMap("verifycodebytel", AccountApi.verifyCodeByTel(mobileNumber, "4", (call, response) -> {
			ToastUtils.getInstance().dismissProgressDialog();
			if (response.code == 100) {
				// 开启倒计时
				CountdownHelper.getInstance().startCountdown(h.titleText, 120, getPageContext());
			} else {
				ToastUtils.getInstance().showToast(getPageContext(), response.message);
			}
		}, (call, throwable) -> RequestErrorHandler.handleError(getPageContext(), call)));
	}

	/**
	 * 绑定手机
	 */
	private void submitBindPhone() {
		// The phone is read fresh from the field on submit, not taken from the code request, so it
		// is checked again here.
		if (TextUtils.isEmpty(h.phoneInput.getText().toString())) {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_get_7);
			return;
		}
		
		if ( !PhoneUtils.isPhoneNumber(h.phoneInput.getText().toString())) {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_get);
			return;
		}

		// nameInput and codeInput are only checked for being non-empty, not for format.
		if (TextUtils.isEmpty(h.nameInput.getText().toString())) {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_get_2);
			return;
		}
		if (TextUtils.isEmpty(h.codeInput.getText().toString())) {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_get_8);
			return;
		}
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
		addRequestCallToMap("bindtel", AccountApi.bindTel(UserSessionUtils.getUserToken(getPageContext()),
				h.phoneInput.getText().toString(), h.codeInput.getText().toString(),
				h.nameInput.getText().toString(), (call, response) -> {
					ToastUtils.getInstance().dismissProgressDialog();
					ToastUtils.getInstance().showToast(getPageContext(), response.message);
					// On success the number saved to AppPrefs is read from the field again at
					// response time, so it is whatever the field holds then.
					if (response.code == 100) {
						// 存入手机号
						AppPrefs.putString(getPageContext(), PrefKeys.loginNameKey, h.phoneInput.getText().toString());
						setResult(RESULT_OK);
						finish();
                    }
				}, (call, throwable) -> RequestErrorHandler.handleError(getPageContext(), call)));
	}
}
