/*
 * Screen for adding an account whose identity comes from a WeChat login instead of typed input.
 * The nickname-fetch case starts the third-party login, and the result comes back as an EventBus
 * ThirdLoginEvent on the main thread, which stores the openid and shows the nickname. As on the
 * add screen, the user requests an SMS code to the stored login phone, then submit sends nickname,
 * openid, default flag and code and finishes the activity with RESULT_OK on success. The fragment
 * registers with EventBus in initView and unregisters in onDestroy, so it receives events until
 * the fragment itself is destroyed, not just its view.
 */
package com.zenroto.tajicommunity.userwallet;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.third.Event;
import com.zenvirix.hhsoftsdkkit.third.HHSoftThirdTools;
import com.zenvirix.hhsoftsdkkit.third.wechat.HHSoftWeChatUserInfo;
import com.zenvirix.hhsoftsdkkit.ui.BaseFragment;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.config.PrefKeys;
import com.zenroto.tajicommunity.binding.FragmentAccountUpdateBinding;
import com.zenroto.tajicommunity.api.AccountApi;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.utils.CountdownHelper;

import app.util.RequestErrorHandler;
import app.util.AppPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 添加账号
 */
public class AccountUpdateFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Valid only between initView and onDestroyView, where it is set to null.
     */
    private FragmentAccountUpdateBinding binding;
    // 微信openid
    private String openid = "";

    public static AccountUpdateFragment newInstance() {
        return new AccountUpdateFragment();
    }

    @Override
    protected void initView() {
        getTopViewManager().topView().removeAllViews();
        binding = FragmentAccountUpdateBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());

        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bindClickListeners();
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        // The code goes to the login name saved under loginNameKey, not to the WeChat account.
        String phone = AppPrefs.getString(getPageContext(), PrefKeys.loginNameKey);

        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        addRequestCallToMap("addMemberSendCode",
                AccountApi.verifyCodeByTel(phone, "6",
                        (flag, resultInfo) -> {
                            ToastUtils.getInstance().dismissProgressDialog();
                            ToastUtils.getInstance().showToast(getPageContext(), resultInfo.message);
                            if (100 == resultInfo.code) {
                                // Any exception from starting the countdown is swallowed so the
                                // response callback finishes normally.
                                try {
                                    CountdownHelper.getInstance().startCountdown(binding.tvGetCode, 120, getPageContext());
                                } catch (Exception e) {
                                    // 忽略异常
                                }
                            }
                        },
                        (flag, error) -> RequestErrorHandler.handleError(getPageContext(), flag)));
    }

    /**
     * 绑定点击监听器
     */
    private void bindClickListeners() {
        binding.tvNickname.setOnClickListener(this);
        binding.tvGetCode.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
    }

    /**
     * 提交账号设置
     */
    private void submitAccountUpdate() {
        // The nickname is read from the text view that the login event fills, so it stays empty,
        // and submit stops here, until a WeChat login has completed.
        String name = binding.tvNickname.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_name_2);
            return;
        }
        String code = binding.etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_code);
            return;
        }
        boolean isDefault = binding.cbDefault.isChecked();
        // The checkbox is sent as "1" when checked and "0" otherwise.
        String defValue = isDefault ? "1" : "0";

        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        // The openid goes in the account slot, so it is "" if no login event has arrived; "3", "0"
        // and the two "" values are passed as given under the key "updateuseraccountinfo".
        addRequestCallToMap("updateuseraccountinfo", UserApi.addUserAccount("3", "0", name, openid, defValue, "", "", code,
                (flag, resultInfo) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    // On code 100 the activity gets RESULT_OK and finishes; any other code shows
                    // the server message and keeps the form open.
                    if (resultInfo.code == 100) {
                        ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_22);
                        if (getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    } else {
                        ToastUtils.getInstance().showToast(getPageContext(), resultInfo.message);
                    }
                },
                (flag, error) -> RequestErrorHandler.handleError(getPageContext(), flag)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                // 发送验证码
                sendVerificationCode();
                break;
            case R.id.tv_submit:
                // 提交账号设置
                submitAccountUpdate();
                break;
            case R.id.tv_get_wx_nickname:
                // Only starts the login; the user info arrives later through onEventMainThread.
                HHSoftThirdTools.getInstance().thirdLogin(getActivity(), HHSoftThirdTools.ThirdLoginType.WECHAT);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView keeps the subscription alive across
        // view recreation.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Delivered on the main thread so the text view can be updated directly; login events of other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event.ThirdLoginEvent event) {
        if (HHSoftThirdTools.ThirdLoginType.WECHAT == event.getLoginType()) {
            // For WECHAT events the login info is cast to HHSoftWeChatUserInfo; its openid is kept
            // for submit and its nickname is shown.
            HHSoftWeChatUserInfo wChatUserInfo = (HHSoftWeChatUserInfo) event.getLoginInfo();
            //获取openid
            this.openid = wChatUserInfo.getOpenid();
            String userName = wChatUserInfo.getNickname();//获取用户名
            binding.tvNickname.setText(userName);
        }
    }
}
