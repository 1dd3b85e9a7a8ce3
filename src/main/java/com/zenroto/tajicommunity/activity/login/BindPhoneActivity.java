/*
 * Binds a phone number and password to an account identified by the token passed in the Intent,
 * then enters the main screen. onCreate inflates the form, reads the token and wires the code and
 * submit buttons. sendVerifyCode asks for an SMS code with type "4" and starts a 120-second
 * countdown on success. submitBind validates the form and calls bindTel; on code 100 it saves the
 * login info carried in the Intent and opens MainActivity in a fresh task.
 */
package com.zenroto.tajicommunity.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.base.MainActivity;
import com.zenroto.tajicommunity.binding.BindPhoneBinding;
import com.zenroto.tajicommunity.api.AccountApi;
import com.zenroto.tajicommunity.model.LoginInfo;
import com.zenroto.tajicommunity.utils.PhoneUtils;
import com.zenroto.tajicommunity.utils.CountdownHelper;
import com.zenroto.tajicommunity.utils.UserSessionUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import app.util.RequestErrorHandler;

public class BindPhoneActivity extends BaseTopActivity {

    /**
     * Replaced in onCreate by the "token" extra, which is null when the Intent lacks it.
     */
    private String token = "";
    private BindPhoneBinding binding;

    /**
     * The phone is checked for emptiness and then format before any request is sent. The progress
     * dialog is dismissed in the response callback.
     */
    private void sendVerifyCode() {
        if (TextUtils.isEmpty(binding.phoneForm.phoneEditText.getText().toString())) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_mobile_number);
            return;
        }
        if (!PhoneUtils.isPhoneNumber(binding.phoneForm.phoneEditText.getText().toString())) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_get);
            return;
        }
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);

        addRequestCallToMap("verifycodebytel", AccountApi.verifyCodeByTel(binding.phoneForm.phoneEditText.getText().toString(), "4", (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            if (response.code == 100) {
                // The countdown runs only after the server accepts the request with code 100; on
                // any other code the server message is shown.
                CountdownHelper.getInstance().startCountdown(binding.phoneForm.getCodeTextView, 120, getPageContext());
            } else {
                ToastUtils.getInstance().showToast(getPageContext(), response.message);
            }
        }, (call, error) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    private void initListeners() {
        binding.phoneForm.getCodeTextView.setOnClickListener(v -> sendVerifyCode());
        binding.submitButton.setOnClickListener(v -> submitBind());
    }

    /**
     * Checks run in a fixed order and the first failure toasts and returns. For example, a
     * password of "abc" with a confirmation of "abd" stops at the mismatch message, and no request
     * is sent.
     */
    private void submitBind() {
        if (TextUtils.isEmpty(binding.phoneForm.phoneEditText.getText().toString())) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_mobile_number);
            return;
        }
        if (!PhoneUtils.isPhoneNumber(binding.phoneForm.phoneEditText.getText().toString())) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_get);
            return;
        }
        if (TextUtils.isEmpty(binding.phoneForm.codeEditText.getText().toString())) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_get_2);
            return;
        }
        if (TextUtils.isEmpty(binding.phoneForm.passwordEditText.getText().toString())) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_get_9);
            return;
        }
        if (!binding.phoneForm.passwordEditText.getText().toString().equals(binding.phoneForm.confirmPasswordEditText.getText().toString())) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_12);
            return;
        }
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);

        addRequestCallToMap("bindtel", AccountApi.bindTel(token, binding.phoneForm.phoneEditText.getText().toString(), binding.phoneForm.passwordEditText.getText().toString(),
                binding.phoneForm.codeEditText.getText().toString(), (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    // The server message is shown whatever the code, so failures are reported
                    // here.
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    if (response.code == 100) {
                        // 使用 getIntent() 直接获取 loginInfo
                        UserSessionUtils.saveLoginInfo(getPageContext(), (LoginInfo) getIntent().getSerializableExtra("model"));

                        Intent intent = new Intent(getPageContext(), MainActivity.class);
                        // Clearing the task leaves MainActivity as the only screen, so back does
                        // not return to the login flow.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }, (call, error) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.bind_phone);

        binding = BindPhoneBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());

        // Without an Intent the token keeps its empty default.
        if (getIntent() != null) {
            token = getIntent().getStringExtra("token");
        }

        initListeners();
    }
}
