package com.zenroto.tajicommunity.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenvirix.hhsoftsdkkit.c.l;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.api.AccountApi;
import com.zenroto.tajicommunity.base.WebViewHelperActivity;
import com.zenroto.tajicommunity.binding.RegisterBinding;
import com.zenroto.tajicommunity.utils.CountdownHelper;
import com.zenroto.tajicommunity.utils.PhoneUtils;

import app.util.RequestErrorHandler;

/**
 * Registration form: phone, verification code, password with confirmation, and agreement to the
 * terms.
 */
public class RegisterActivity extends l {

    private RegisterBinding registerBinding;

    private void bindListeners() {
        // Agreement starts unselected; doRegister rejects submission until it is toggled on.
        registerBinding.agreeText.setSelected(false);
        registerBinding.inputLayout.getCodeText.setOnClickListener(v -> sendVerifyCode());
        registerBinding.registerText.setOnClickListener(view -> doRegister());
        registerBinding.agreeText.setOnClickListener(v->registerBinding.agreeText.setSelected(!registerBinding.agreeText.isSelected()));
        registerBinding.protocolText.setOnClickListener(view -> {
            Intent intent = new Intent(A(), WebViewHelperActivity.class);
            intent.putExtra("title", A().getString(R.string.register_protocol));
            intent.putExtra("explainId", "6");
            startActivity(intent);
        });
        registerBinding.privacyText.setOnClickListener(view -> {
            Intent intent = new Intent(A(), WebViewHelperActivity.class);
            intent.putExtra("title", A().getString(R.string.user_secret_agreement));
            intent.putExtra("explainId", "7");
            startActivity(intent);
        });
    }

    /**
     * Validation order is phone present, phone format, code, password, matching confirmation,
     * agreement. The first failure shows a toast and returns without a request.
     */
    private void doRegister() {
        if (TextUtils.isEmpty(registerBinding.inputLayout.phoneEdit.getText().toString())) {
            com.zenvirix.hhsoftsdkkit.utils.l.c().h(A(), R.string.please_input_phone);
            return;
        }
        if (!PhoneUtils.isPhoneNumber(registerBinding.inputLayout.phoneEdit.getText().toString())) {
            com.zenvirix.hhsoftsdkkit.utils.l.c().h(A(), R.string.please_input_true_phone);
            return;
        }
        if (TextUtils.isEmpty(registerBinding.inputLayout.codeEdit.getText().toString())) {
            com.zenvirix.hhsoftsdkkit.utils.l.c().h(A(), R.string.please_input_verify_code);
            return;
        }
        if (TextUtils.isEmpty(registerBinding.inputLayout.pwdEdit.getText().toString())) {
            com.zenvirix.hhsoftsdkkit.utils.l.c().h(A(), R.string.please_input_pwd);
            return;
        }
        // Exact string comparison, so differences in case or whitespace count as a mismatch.
        if (!registerBinding.inputLayout.pwdEdit.getText().toString()
                .equals(registerBinding.inputLayout.confirmPwdEdit.getText().toString())) {
            com.zenvirix.hhsoftsdkkit.utils.l.c().h(A(), R.string.use_same_input_pwd);
            return;
        }
        if (!registerBinding.agreeText.isSelected()) {
            com.zenvirix.hhsoftsdkkit.utils.l.c().h(A(), R.string.please_read_privacy);
            return;
        }

        com.zenvirix.hhsoftsdkkit.utils.l.c().f(A(), R.string.following_progress_submitting, false);
        y("userregist", AccountApi.userRegister(registerBinding.inputLayout.phoneEdit.getText().toString(),
                registerBinding.inputLayout.pwdEdit.getText().toString(), registerBinding.inputLayout.codeEdit.getText().toString(), (call, response) -> {
                    com.zenvirix.hhsoftsdkkit.utils.l.c().b();
                    com.zenvirix.hhsoftsdkkit.utils.l.c().i(A(), response.message);
                    // Only code 100 closes the screen. Other codes leave the form filled in, with
                    // the server message shown.
                    if (response.code == 100) {
                        finish();
                        setResult(RESULT_OK);
                    }
                }, (call, throwable) -> RequestErrorHandler.handleError(A(), call)));
    }

    /**
     * Uses the same phone checks as doRegister, so no code is requested for an empty or malformed
     * number.
     */
    private void sendVerifyCode() {
        if (TextUtils.isEmpty(registerBinding.inputLayout.phoneEdit.getText().toString())) {
            com.zenvirix.hhsoftsdkkit.utils.l.c().h(A(), R.string.please_input_phone);
            return;
        }
        if (!PhoneUtils.isPhoneNumber(registerBinding.inputLayout.phoneEdit.getText().toString())) {
            com.zenvirix.hhsoftsdkkit.utils.l.c().h(A(), R.string.please_input_true_phone);
            return;
        }

        com.zenvirix.hhsoftsdkkit.utils.l.c().f(A(), R.string.following_progress_submitting, false);
        y("verifycodebytel", AccountApi.verifyCodeByTel(registerBinding.inputLayout.phoneEdit.getText().toString(),
                "1", (call, response) -> {
                    com.zenvirix.hhsoftsdkkit.utils.l.c().b();
                    // The 120 countdown starts only after the server accepts the request. On
                    // failure the button stays usable and the message is shown instead. On success
                    // no message is shown.
                    if (response.code == 100) {
                        CountdownHelper.getInstance().startCountdown(registerBinding.inputLayout.getCodeText, 120, A());
                    } else {
                        com.zenvirix.hhsoftsdkkit.utils.l.c().i(A(), response.message);
                    }
                }, (call, throwable) -> RequestErrorHandler.handleError(A(), call)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        K().e().setText(R.string.regist);
        K().d().setText(R.string.rigth_away_login);
        // Opens LoginActivity on top of this screen without finishing it.
        K().d().setOnClickListener(view -> startActivity(new Intent(A(), LoginActivity.class)));
        registerBinding = RegisterBinding.inflate(getLayoutInflater());
        H().addView(registerBinding.getRoot());
        bindListeners();
    }
}
