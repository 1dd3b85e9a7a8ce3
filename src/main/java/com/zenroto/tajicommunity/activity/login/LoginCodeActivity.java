/*
 * bindListeners wires every control. The code button validates the phone, asks the server for a
 * login code and starts the countdown. The login button validates and submits the phone and code.
 * A successful login saves the session and replaces the whole task with MainActivity. The
 * background video is set up in onCreate but only started in onResume.
 */
package com.zenroto.tajicommunity.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.hhsoftsdkkit.third.HHSoftThirdTools;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.api.AccountApi;
import com.zenroto.tajicommunity.base.MainActivity;
import com.zenroto.tajicommunity.base.WebViewHelperActivity;
import com.zenroto.tajicommunity.binding.VideoPublishBinding;
import com.zenroto.tajicommunity.model.LoginInfo;
import com.zenroto.tajicommunity.utils.CountdownHelper;
import com.zenroto.tajicommunity.utils.PhoneUtils;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.util.RequestErrorHandler;

/**
 * Login with phone and SMS code, opened from LoginActivity. WeChat login is handled by LoginActivity,
 * which stays open below and receives the kit's login event; "password login" returns to it.
 */
public class LoginCodeActivity extends BaseTopActivity {

    /**
     * Inflated in onCreate before bindListeners; handlers read the inputs from it at click time.
     */
    private VideoPublishBinding binding;

    private void bindListeners() {
        // The spacer is as tall as the status bar because this screen is immersive.
        binding.hintText1.getLayoutParams().height = ScreenUtils.getStatusBarHeight(getPageContext());
        // The agreement starts unticked, so doLogin refuses to submit until it is tapped.
        binding.hintText2.setSelected(false);
        binding.coverImage.setOnClickListener(v -> finish());
        // Both this control and coverImage only finish, which uncovers the screen beneath.
        binding.hintText6.setOnClickListener(v -> finish());
        binding.addImage.setOnClickListener(v -> HHSoftThirdTools.getInstance().thirdLogin(this, HHSoftThirdTools.ThirdLoginType.WECHAT));
        binding.hintText7.setOnClickListener(v -> startActivity(new Intent(getPageContext(), RegisterActivity.class)));
        binding.hintText3.setOnClickListener(v -> {
            // checkPhone shows its own toast on failure, so no request is sent.
            if (checkPhone()) {
                ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.following_progress_submitting, false);
                // Code type "2" is login; register sends "1", reset "3", bind "4".
                addRequestCallToMap("verifycodebytel", AccountApi.verifyCodeByTel(binding.titleInput.getText().toString(), "2", (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    if (response.code == 100) {
                        // Only a successful send starts the 120-second countdown on the same
                        // button; a failure shows the server message instead.
                        CountdownHelper.getInstance().startCountdown(binding.hintText3, 120, getPageContext());
                    } else {
                        ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    }
                }, (call, throwable) -> RequestErrorHandler.handleError(getPageContext(), call)));
            }
        });
        binding.hintText4.setOnClickListener(v -> doLogin());
        // The selected state of hintText2 is the only record of agreement that doLogin checks.
        binding.hintText2.setOnClickListener(v -> binding.hintText2.setSelected(!binding.hintText2.isSelected()));
        // The same explainId values, 6 and 7, are used on the password login screen.
        binding.hintText5.setOnClickListener(v -> startActivity(new Intent(getPageContext(), WebViewHelperActivity.class)
                .putExtra("title", getString(R.string.register_protocol)).putExtra("explainId", "6")));
        binding.hintText8.setOnClickListener(v -> startActivity(new Intent(getPageContext(), WebViewHelperActivity.class)
                .putExtra("title", getString(R.string.user_secret_agreement)).putExtra("explainId", "7")));
    }

    /**
     * Empty input is checked before format, so each failure gives its own message; shared by the
     * code request and the login.
     */
    private boolean checkPhone() {
        if (TextUtils.isEmpty(binding.titleInput.getText().toString())) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_phone);
            return false;
        }
        if (!PhoneUtils.isPhoneNumber(binding.titleInput.getText().toString())) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_true_phone);
            return false;
        }
        return true;
    }

    /** Checks phone, code, agreement in that order; logs in with login type "3" (code) and no password. */
    private void doLogin() {
        if (!checkPhone()) {
            return;
        }
        // Only emptiness is checked here; the code itself is judged by the server.
        if (TextUtils.isEmpty(binding.descInput.getText().toString())) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_verify_code);
            return;
        }
        if (!binding.hintText2.isSelected()) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_read_privacy);
            return;
        }
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.following_progress_submitting, false);
        addRequestCallToMap("userlogin", AccountApi.userLogin(binding.titleInput.getText().toString(), "", "3",
                binding.descInput.getText().toString(), (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    // The server message is shown for every response code, success included.
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    if (response.code == 100) {
                        UserSessionUtils.saveLoginInfo(getPageContext(), (LoginInfo) response.object);
                        Intent intent = new Intent(getPageContext(), MainActivity.class);
                        // Clearing the task also removes the password login screen beneath, so
                        // Back cannot reach either login screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }, (call, throwable) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base top bar is emptied; this screen draws its own controls.
        getTopViewManager().topView().removeAllViews();
        binding = VideoPublishBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        binding.videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.login_bg_video));
        // The first completion restarts playback and turns looping on, so it repeats from then on.
        binding.videoView.setOnCompletionListener(mp -> {
            mp.start();
            mp.setLooping(true);
        });
        bindListeners();
    }

    @Override
    protected boolean isImmersiveStatusBar() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so this also gives the first start, and it restarts the video
        // after every return.
        binding.videoView.start();
    }
}
