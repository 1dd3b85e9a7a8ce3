/*
 * Shows the login screen over a looping background video and offers two ways in: account and
 * password, or WeChat. Account login checks the inputs and the agreement toggle, then calls
 * AccountApi.userLogin. WeChat login starts through HHSoftThirdTools, and its result comes back as
 * an EventBus event that onEventMainThread passes to doWechatLogin. On success either path saves
 * the session and restarts the task at MainActivity. A WeChat account with no login name goes to
 * BindPhoneActivity instead. The EventBus registration made in onCreate is removed in onDestroy.
 */
package com.zenroto.tajicommunity.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.hhsoftsdkkit.third.Event;
import com.zenvirix.hhsoftsdkkit.third.HHSoftThirdTools;
import com.zenvirix.hhsoftsdkkit.third.wechat.HHSoftWeChatUserInfo;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.api.AccountApi;
import com.zenroto.tajicommunity.base.MainActivity;
import com.zenroto.tajicommunity.base.WebViewHelperActivity;
import com.zenroto.tajicommunity.binding.VideoPublishBinding2;
import com.zenroto.tajicommunity.model.LoginInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.util.RequestErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseTopActivity {

    /**
     * Inflated in onCreate before bindListeners and initVideo read it, so every handler can assume
     * it is non-null.
     */
    private VideoPublishBinding2 loginBinding;

    private void bindListeners() {
        // The layout params object is changed in place, so timeText takes the status bar's height
        // and acts as a spacer under the immersive bar; it is visible only while
        // isImmersiveStatusBar returns true, which it does in this class.
        ViewGroup.LayoutParams params = loginBinding.timeText.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(getPageContext());
        loginBinding.timeText.setVisibility(isImmersiveStatusBar() ? View.VISIBLE : View.GONE);

        // The selected state of countText is the agreement flag that doLogin checks; it starts
        // cleared and each tap flips it.
        loginBinding.countText.setSelected(false);
        loginBinding.imageOne.setOnClickListener(v -> finish());
        loginBinding.addressText.setOnClickListener(v -> startActivity(new Intent(getPageContext(), RegisterActivity.class)));
        loginBinding.nameText.setOnClickListener(v -> startActivity(new Intent(getPageContext(), LoginCodeActivity.class)));
        // Passes "mark" = "1" to ForgetPwdActivity; this screen stays on the back stack under the
        // pages opened here.
        loginBinding.dateText.setOnClickListener(v -> startActivity(new Intent(getPageContext(), ForgetPwdActivity.class).putExtra("mark", "1")));

        loginBinding.statusText.setOnClickListener(v -> {
            doLogin();
        });
        loginBinding.imageTwo.setOnClickListener(v -> {
            // Only starts the third-party flow; the result arrives later through
            // onEventMainThread.
            HHSoftThirdTools.getInstance().thirdLogin(this, HHSoftThirdTools.ThirdLoginType.WECHAT);
        });

        loginBinding.countText.setOnClickListener(v -> loginBinding.countText.setSelected(!loginBinding.countText.isSelected()));
        // Both agreement links open WebViewHelperActivity with a title and an explainId: "6" for
        // the register protocol, "7" for the privacy agreement.
        loginBinding.priceText.setOnClickListener(view -> {
            Intent intent = new Intent(getPageContext(), WebViewHelperActivity.class);
            intent.putExtra("title", getPageContext().getString(R.string.register_protocol));
            intent.putExtra("explainId", "6");
            startActivity(intent);
        });
        loginBinding.tagText.setOnClickListener(view -> {
            Intent intent = new Intent(getPageContext(), WebViewHelperActivity.class);
            intent.putExtra("title", getPageContext().getString(R.string.user_secret_agreement));
            intent.putExtra("explainId", "7");
            startActivity(intent);
        });
    }

    private void initVideo() {
        // The clip is read from the app's own raw resources through an android.resource URI built
        // from the package name.
        loginBinding.videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.login_bg_video));
        loginBinding.videoView.start();
        // When the first playback completes, this restarts the player and turns on looping, so
        // later passes repeat without a new completion.
        loginBinding.videoView.setOnCompletionListener(mp -> {
            mp.start();
            mp.setLooping(true);
        });
    }

    /**
     * Checks run in order (account, password, agreement) and stop at the first failure with a
     * toast, so at most one message shows and nothing is sent until all pass.
     */
    private void doLogin() {
        if (TextUtils.isEmpty(loginBinding.titleInput.getText().toString())) {
            com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_account);
            return;
        }
        if (TextUtils.isEmpty(loginBinding.contentInput.getText().toString())) {
            com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_pwd);
            return;
        }
        if (!loginBinding.countText.isSelected()) {
            com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().showToast(getPageContext(), R.string.please_read_privacy);
            return;
        }
        // "1" for an 11-character account, otherwise "2"
        String loginType = loginBinding.titleInput.getText().toString().length() == 11 ? "1" : "2";

        // The non-cancelable progress dialog blocks the form until the response callback dismisses
        // it; on failure, RequestErrorHandler handles the call.
        com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.following_progress_submitting, false);
        // The password is sent together with the computed login type and an empty string as the
        // fourth argument.
        addRequestCallToMap("userlogin", AccountApi.userLogin(loginBinding.titleInput.getText().toString(),
                loginBinding.contentInput.getText().toString(), loginType, "", (call, response) -> {
                    com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().dismissProgressDialog();
                    // The server message is shown for every response; code 100 is treated as
                    // success.
                    com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    if (response.code == 100) {
                        LoginInfo object = (LoginInfo) response.object;
                        UserSessionUtils.saveLoginInfo(getPageContext(), object);
                        Intent intent = new Intent(getPageContext(), MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from
                        // MainActivity cannot return to login.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }, (call, throwable) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * Sends the WeChat avatar URL, nickname and openId to the server, which returns a LoginInfo.
     */
    private void doWechatLogin(String avatar, String nickName, String openId) {
        com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.following_progress_submitting, false);
        addRequestCallToMap("wxuserlogin", AccountApi.wxUserLogin(avatar, nickName, openId, (call, response) -> {
            com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().dismissProgressDialog();
            com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().showToast(getPageContext(), response.message);
            if (response.code == 100) {
                LoginInfo object = (LoginInfo) response.object;
                // An empty login name sends the user to BindPhoneActivity with the LoginInfo and
                // its token; the session is not saved and this activity stays open underneath.
                if (TextUtils.isEmpty(object.getLoginName())) {
                    Intent intent = new Intent(getPageContext(), BindPhoneActivity.class);
                    intent.putExtra("model", object);
                    intent.putExtra("token", object.getUserToken());
                    startActivity(intent);
                } else {
                    UserSessionUtils.saveLoginInfo(getPageContext(), object);
                    Intent intent = new Intent(getPageContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        }, (call, throwable) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the base class's top bar so the inflated layout and video fill the screen.
        getTopViewManager().topView().removeAllViews();

        loginBinding = VideoPublishBinding2.inflate(getLayoutInflater());
        getContainerView().addView(loginBinding.getRoot());

        initVideo();
        bindListeners();

        // Registration is guarded so a second onCreate path cannot register the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread, so it can show dialogs and start activities directly; only WECHAT
     * events are handled, and their login info is cast to HHSoftWeChatUserInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event.ThirdLoginEvent thirdLoginEvent) {
        if (HHSoftThirdTools.ThirdLoginType.WECHAT == thirdLoginEvent.getLoginType()) {
            HHSoftWeChatUserInfo userInfo = (HHSoftWeChatUserInfo) thirdLoginEvent.getLoginInfo();
            doWechatLogin(userInfo.getHeadimgurl(), userInfo.getNickname(), userInfo.getOpenid());
        }
    }

    @Override
    protected boolean isImmersiveStatusBar() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the video again whenever the screen returns to the foreground.
        loginBinding.videoView.start();
    }
}
