/*
 * Resets an account password by phone number and SMS code, then closes. sendVerifyCode asks for a
 * code with type "3" and starts a 120-second countdown on the get-code view. submitReset validates
 * the form and calls forgetPassword. The "mark" extra read in onCreate picks the title and button
 * text for "1" or "2". Only "2" reports RESULT_OK to the caller after a successful reset.
 */
package com.zenroto.tajicommunity.activity.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.binding.ForgetPwdBinding;
import com.zenroto.tajicommunity.api.AccountApi;
import com.zenroto.tajicommunity.utils.PhoneUtils;
import com.zenroto.tajicommunity.utils.CountdownHelper;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import app.util.RequestErrorHandler;

public class ForgetPwdActivity extends BaseTopActivity {

    /**
     * Overwritten in onCreate by the "mark" extra, which may be null. Every comparison is written
     * as a literal equals mark, so null matches no branch.
     */
    private String mark = "0";
    private ForgetPwdBinding binding;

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

        // The same flow as binding a phone, but with type "3". Success starts the countdown and
        // any other code shows the server message.
        addRequestCallToMap("verifycodebytel", AccountApi.verifyCodeByTel(binding.phoneForm.phoneEditText.getText().toString(), "3", (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            if (response.code == 100) {
                CountdownHelper.getInstance().startCountdown(binding.phoneForm.getCodeTextView, 120, getPageContext());
            } else {
                ToastUtils.getInstance().showToast(getPageContext(), response.message);
            }
        }, (call, error) -> {
            RequestErrorHandler.handleError(getPageContext(), call);
        }));
    }

    /**
     * Also replaces the password field hints with this screen's wording before wiring the buttons.
     */
    private void initListeners() {
        binding.phoneForm.passwordEditText.setHint(R.string.text_9);
        binding.phoneForm.confirmPasswordEditText.setHint(R.string.text_10);
        binding.phoneForm.getCodeTextView.setOnClickListener(v -> sendVerifyCode());
        binding.submitButton.setOnClickListener(v -> submitReset());
    }

    /**
     * Applies the same ordered checks as phone binding: phone present, phone valid, code present,
     * password present, confirmation equal.
     */
    private void submitReset() {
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

        addRequestCallToMap("forgetpwd", AccountApi.forgetPassword(binding.phoneForm.phoneEditText.getText().toString(), binding.phoneForm.passwordEditText.getText().toString(),
                binding.phoneForm.codeEditText.getText().toString(), (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    // The server message is shown on every response, and the screen stays open
                    // unless the code is 100.
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    if (response.code == 100) {
                        // Only mark "2" sets RESULT_OK. Any other mark finishes without setting a
                        // result, so the caller gets Android's default RESULT_CANCELED.
                        if ("2".equals(mark)) {
                            setResult(RESULT_OK);
                        }
                        finish();
                    }
                }, (call, error) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mark = getIntent().getStringExtra("mark");

        binding = ForgetPwdBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());

        // 根据 mark 设置标题和按钮文字
        if ("1".equals(mark)) {
            // Mark "1" and "2" each set their own title and button text. Any other value leaves
            // both as the layout and base class define them.
            getTopViewManager().titleTextView().setText(R.string.forget_pwd);
            binding.submitButton.setText(R.string.submit_button);
        } else if ("2".equals(mark)) {
            getTopViewManager().titleTextView().setText(R.string.forget_pwd_2);
            binding.submitButton.setText(R.string.submit_button_2);
        }

        initListeners();
    }
}
