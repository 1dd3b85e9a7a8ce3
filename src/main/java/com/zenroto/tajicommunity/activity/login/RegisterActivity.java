/*
 * Registers an account with a phone number, an SMS verification code and a password. Tapping the
 * code button validates the phone number and calls AccountApi.verifyCodeByTel; on success
 * CountdownHelper counts that button down for 120. Tapping register runs a series of checks and
 * then calls AccountApi.userRegister. On success it returns RESULT_OK and closes. The top bar's
 * right-hand text opens LoginActivity.
 */
package com.zenroto.tajicommunity.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.api.AccountApi;
import com.zenroto.tajicommunity.base.WebViewHelperActivity;
import com.zenroto.tajicommunity.binding.RegisterBinding;
import com.zenroto.tajicommunity.utils.CountdownHelper;
import com.zenroto.tajicommunity.utils.PhoneUtils;

import app.util.RequestErrorHandler;

public class RegisterActivity extends BaseTopActivity {

    private RegisterBinding registerBinding;

    private void bindListeners() {
        // The selected state of agreeText is the agreement flag checked in doRegister; it starts
        // cleared and each tap flips it.
        registerBinding.agreeText.setSelected(false);
        registerBinding.inputLayout.getCodeTextView.setOnClickListener(v -> sendVerifyCode());
        registerBinding.registerText.setOnClickListener(view -> doRegister());
        registerBinding.agreeText.setOnClickListener(v->registerBinding.agreeText.setSelected(!registerBinding.agreeText.isSelected()));
        registerBinding.protocolText.setOnClickListener(view -> {
            Intent intent = new Intent(getPageContext(), WebViewHelperActivity.class);
            intent.putExtra("title", getPageContext().getString(R.string.register_protocol));
            intent.putExtra("explainId", "6");
            startActivity(intent);
        });
        registerBinding.privacyText.setOnClickListener(view -> {
            Intent intent = new Intent(getPageContext(), WebViewHelperActivity.class);
            intent.putExtra("title", getPageContext().getString(R.string.user_secret_agreement));
            intent.putExtra("explainId", "7");
            startActivity(intent);
        });
    }

    /**
     * Checks run in order and stop at the first failure: phone present, phone format valid by
     * PhoneUtils, code present, password present, confirmation equal to password, agreement
     * selected. The confirmation field is only compared, never sent. For example, "abc" against
     * "abd" fails with use_same_input_pwd before the agreement is checked.
     */
    private void doRegister() {
        if (TextUtils.isEmpty(registerBinding.inputLayout.phoneEditText.getText().toString())) {
            com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_phone);
            return;
        }
        if (!PhoneUtils.isPhoneNumber(registerBinding.inputLayout.phoneEditText.getText().toString())) {
            com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_true_phone);
            return;
        }
        if (TextUtils.isEmpty(registerBinding.inputLayout.codeEditText.getText().toString())) {
            com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_verify_code);
            return;
        }
        if (TextUtils.isEmpty(registerBinding.inputLayout.passwordEditText.getText().toString())) {
            com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_pwd);
            return;
        }
        if (!registerBinding.inputLayout.passwordEditText.getText().toString()
                .equals(registerBinding.inputLayout.confirmPasswordEditText.getText().toString())) {
            com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().showToast(getPageContext(), R.string.use_same_input_pwd);
            return;
        }
        if (!registerBinding.agreeText.isSelected()) {
            com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().showToast(getPageContext(), R.string.please_read_privacy);
            return;
        }

        // The progress dialog is non-cancelable and is dismissed in the response callback.
        com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.following_progress_submitting, false);
        // Arguments go in the order phone, password, verification code.
        addRequestCallToMap("userregist", AccountApi.userRegister(registerBinding.inputLayout.phoneEditText.getText().toString(),
                registerBinding.inputLayout.passwordEditText.getText().toString(), registerBinding.inputLayout.codeEditText.getText().toString(), (call, response) -> {
                    com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().dismissProgressDialog();
                    // The server message is shown whatever the code; only code 100 closes the
                    // screen, so on other codes the entered values remain for a retry.
                    com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    if (response.code == 100) {
                        // RESULT_OK tells a caller that started this screen for a result that
                        // registration succeeded.
                        setResult(RESULT_OK);
                        finish();
                    }
                }, (call, throwable) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * Repeats the phone checks from doRegister, because a code can be requested before the form is
     * submitted.
     */
    private void sendVerifyCode() {
        if (TextUtils.isEmpty(registerBinding.inputLayout.phoneEditText.getText().toString())) {
            com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_phone);
            return;
        }
        if (!PhoneUtils.isPhoneNumber(registerBinding.inputLayout.phoneEditText.getText().toString())) {
            com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_true_phone);
            return;
        }

        com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.following_progress_submitting, false);
        addRequestCallToMap("verifycodebytel", AccountApi.verifyCodeByTel(registerBinding.inputLayout.phoneEditText.getText().toString(),
                "1", (call, response) -> {
                    com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().dismissProgressDialog();
                    if (response.code == 100) {
                        // Success shows no toast; the countdown on getCodeTextView is the
                        // feedback, and it runs for 120.
                        CountdownHelper.getInstance().startCountdown(registerBinding.inputLayout.getCodeTextView, 120, getPageContext());
                    } else {
                        // Only failures show the server message.
                        com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    }
                }, (call, throwable) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.regist);
        getTopViewManager().moreTextView().setText(R.string.rigth_away_login);
        // Opens a new LoginActivity on top of this one rather than returning to an earlier one.
        getTopViewManager().moreTextView().setOnClickListener(view -> startActivity(new Intent(getPageContext(), LoginActivity.class)));
        registerBinding = RegisterBinding.inflate(getLayoutInflater());
        getContainerView().addView(registerBinding.getRoot());
        bindListeners();
    }
}
