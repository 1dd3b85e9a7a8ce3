package com.zenroto.tajicommunity.activity.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenroto.tajicommunity.binding.ForgetPwdBinding;
import com.zenroto.tajicommunity.api.AccountApi;
import com.zenroto.tajicommunity.utils.PhoneUtils;
import com.zenroto.tajicommunity.utils.CountdownHelper;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import app.util.RequestErrorHandler;

/**
 * Resets the password using a phone number and verification code. The "mark" extra picks the title
 * and button text and decides whether RESULT_OK is returned.
 */
public class ForgetPwdActivity extends BaseTopActivity {

    /**
     * Overwritten in onCreate by the "mark" extra, which may be null. The "1" and "2" checks use
     * "x".equals(mark), so null behaves like "0".
     */
    private String mark = "0";
    private ForgetPwdBinding binding;

    private void sendVerifyCode() {
        if (TextUtils.isEmpty(binding.phoneForm.phoneEditText.getText().toString())) {
            ToastUtils.getInstance().showToast(getPageContext(), 2131690171);
            return;
        }
        if (!PhoneUtils.isPhoneNumber(binding.phoneForm.phoneEditText.getText().toString())) {
            ToastUtils.getInstance().showToast(getPageContext(), 2131690406);
            return;
        }
        ToastUtils.getInstance().showProgressDialog(getPageContext(), 2131690689, false);

        // Request type "3" is used for password reset; the bind page sends "4".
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

    private void initListeners() {
        // The shared phone form gets this page's own password and confirm hints.
        binding.phoneForm.passwordEditText.setHint(2131690174);
        binding.phoneForm.confirmPasswordEditText.setHint(2131690445);
        binding.phoneForm.getCodeTextView.setOnClickListener(v -> sendVerifyCode());
        binding.submitButton.setOnClickListener(v -> submitReset());
    }

    private void submitReset() {
        if (TextUtils.isEmpty(binding.phoneForm.phoneEditText.getText().toString())) {
            ToastUtils.getInstance().showToast(getPageContext(), 2131690171);
            return;
        }
        if (!PhoneUtils.isPhoneNumber(binding.phoneForm.phoneEditText.getText().toString())) {
            ToastUtils.getInstance().showToast(getPageContext(), 2131690406);
            return;
        }
        if (TextUtils.isEmpty(binding.phoneForm.codeEditText.getText().toString())) {
            ToastUtils.getInstance().showToast(getPageContext(), 2131690170);
            return;
        }
        if (TextUtils.isEmpty(binding.phoneForm.passwordEditText.getText().toString())) {
            ToastUtils.getInstance().showToast(getPageContext(), 2131690177);
            return;
        }
        // The two passwords must match exactly; the check is case-sensitive.
        if (!binding.phoneForm.passwordEditText.getText().toString().equals(binding.phoneForm.confirmPasswordEditText.getText().toString())) {
            ToastUtils.getInstance().showToast(getPageContext(), 2131690447);
            return;
        }
        ToastUtils.getInstance().showProgressDialog(getPageContext(), 2131690689, false);

        addRequestCallToMap("forgetpwd", AccountApi.forgetPassword(binding.phoneForm.phoneEditText.getText().toString(), binding.phoneForm.passwordEditText.getText().toString(),
                binding.phoneForm.codeEditText.getText().toString(), (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    // The server message is shown whether or not the reset succeeded.
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    if (response.code == 100) {
                        // Only mark "2" returns RESULT_OK. Other marks finish with no result set,
                        // which the caller receives as RESULT_CANCELED.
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
            getTopViewManager().titleTextView().setText(2131690168);
            binding.submitButton.setText(2131690564);
        } else if ("2".equals(mark)) {
            getTopViewManager().titleTextView().setText(2131690187);
            binding.submitButton.setText(2131690573);
        }

        initListeners();
    }
}
