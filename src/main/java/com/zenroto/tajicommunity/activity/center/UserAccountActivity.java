/*
 * Account and security screen. It loads the user's simple info, then shows the saved login name
 * and the WeChat bind state. Rows open the phone change, login password, pay password and account
 * cancel screens. The WeChat row starts a WeChat third-party login and asks for confirmation first
 * when an account is already bound. The resulting ThirdLoginEvent arrives through EventBus and
 * supplies openid, nickname and avatar. bindWechat sends those with wxBind, and the page reloads
 * after a code 100 reply. A RESULT_OK from the phone change screen (request 1) or the password
 * reset screen (request 2) also reloads the info.
 */
package com.zenroto.tajicommunity.activity.center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.third.Event;
import com.zenvirix.hhsoftsdkkit.third.HHSoftThirdTools;
import com.zenvirix.hhsoftsdkkit.third.wechat.HHSoftWeChatUserInfo;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.login.ForgetPwdActivity;
import com.zenroto.tajicommunity.binding.AccountBinding;
import com.zenroto.tajicommunity.config.PrefKeys;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.SetInfo;

import app.util.DialogHelper;
import app.util.RequestErrorHandler;
import app.util.AppPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号与安全
 */
public class UserAccountActivity extends BaseLoadActivity {
	private AccountBinding binding;
	/**
	 * Set only by a code 100 reply; refreshBindStatus and the login password row read it.
	 */
	private com.zenroto.tajicommunity.model.SetInfo userInfo;
	/**
	 * "2" when the loaded info has a WeChat nickname and "1" otherwise; sent unchanged as the
	 * first bindWx argument.
	 */
	private String wxBind = "";
	/**
	 * openid, nickname and headimgurl hold the values from the last WeChat login event and are
	 * sent together in bindWechat.
	 */
	private String openid = "";
	private String nickname = "";
	private String headimgurl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().titleTextView().setText(R.string.user_account);
		binding = AccountBinding.inflate(getLayoutInflater());
		getContainerView().addView(binding.getRoot());
		// EventBus registration happens inside setupListeners, before the first load starts.
		setupListeners();
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected void onPageLoad() {
		addRequestCallToMap("usersimpleinfo", UserApi.getUserSimpleInfo((call, info) -> {

			switch (info.code) {
				case 100:
					userInfo = (SetInfo) info.object;
					refreshBindStatus();
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
					break;

				case 101:
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
					break;

				default:
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
					break;
			}
		}, (call, e) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
	}

	/**
	 * 刷新绑定状态
	 */
	private void refreshBindStatus() {

		// The login name comes from saved preferences, not from the server reply. INVISIBLE keeps
		// the row's space when the name is empty.
		if(TextUtils.isEmpty(AppPrefs.getString(getPageContext(),
				PrefKeys.loginNameKey))){
			binding.loginNameTextView.setVisibility(View.INVISIBLE);
		}else{
			binding.loginNameTextView.setVisibility(View.VISIBLE);
			binding.loginNameTextView.setText(AppPrefs.getString(getPageContext(),
					PrefKeys.loginNameKey));
		}

		// The bind state is decided only by whether the WeChat nickname is empty. For example, a
		// nickname "abc" shows the avatar and sets wxBind to "2", while an empty one shows "去绑定"
		// and sets "1".
		if (!TextUtils.isEmpty(userInfo.getWxNickName())) {
			binding.wxHeadImageView.setVisibility(View.VISIBLE);
			ImageUtils.loadCircleImage(getPageContext(),R.drawable.ph_avatar, userInfo
					.getWxHeadImg(), binding.wxHeadImageView);
			binding.wxNickNameTextView.setText(userInfo.getWxNickName());
			wxBind = "2";
		} else {
			binding.wxHeadImageView.setVisibility(View.GONE);
			binding.wxNickNameTextView.setText("去绑定");
			wxBind = "1";
		}
	}

	private void setupListeners() {
		binding.updatePhoneView.setOnClickListener(v -> {
			startActivityForResult(new Intent(getPageContext(),
					UserUpdatePhoneActivity.class), 1);
		});

		binding.loginPwdView.setOnClickListener(v -> {
			// "1" means a login password exists, so the update screen opens. Otherwise the reset
			// flow opens with mark "2" under request code 2, so its result reloads this page.
			if ("1".equals(userInfo.isHaveLoginPwd())) {
				startActivity(new Intent(getPageContext(),
						UserUpdateLoginPwdActivity.class));
			} else {
				startActivityForResult(new Intent(getPageContext(),
						ForgetPwdActivity.class).putExtra("mark", "2"), 2);
			}
		});
		binding.payPwdView.setOnClickListener(v -> {
			startActivity(new Intent(getPageContext(),
					UserSetPayPwdActivity.class));
		});
		binding.wxBindView.setOnClickListener(v -> {
			if ("2".equals(wxBind)) {
				// Already bound: the dialog is always dismissed, and only the positive action
				// starts the WeChat login.
				DialogHelper.showConfirmDialog(
						getPageContext(), getPageContext()
								.getResources()
								.getString(R.string.are_you_sure_7),
						(dialog, action) -> {
							dialog.dismiss();
							if (HHSoftDialogActionEnum.POSITIVE == action) {
								HHSoftThirdTools.getInstance()
										.thirdLogin(UserAccountActivity.this,
												HHSoftThirdTools.ThirdLoginType.WECHAT);
							}
						});
			} else {
				HHSoftThirdTools.getInstance().thirdLogin(this,
						HHSoftThirdTools.ThirdLoginType.WECHAT);
			}
		});
		binding.cancelAccountView.setOnClickListener(v -> {
			//注销账号
			startActivity(new Intent(getPageContext(), UserCancelAccountActivity.class));
		});
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	                                Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request codes 1 and 2 with RESULT_OK reload the info; the load state is not
		// switched to LOADING for this reload.
		if (Activity.RESULT_OK == resultCode && (1 == requestCode || 2 == requestCode)) {
			onPageLoad();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(Event.ThirdLoginEvent loginEvent) {
		// Only WeChat login events are handled, and their login info is cast to the WeChat user
		// info type.
		if (HHSoftThirdTools.ThirdLoginType.WECHAT == loginEvent.getLoginType()) {
			HHSoftWeChatUserInfo weChatUserInfo = (HHSoftWeChatUserInfo) loginEvent.getLoginInfo();
			openid = weChatUserInfo.getOpenid();
			nickname = weChatUserInfo.getNickname();
			headimgurl = weChatUserInfo.getHeadimgurl();
			bindWechat();
		}
	}

	/**
	 * 和微信绑定的操作
	 */
	private void bindWechat() {
		// The progress dialog is closed when any reply arrives. Only a code 100 reply reloads the
		// page, so wxBind and the shown state follow the server afterwards.
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
		addRequestCallToMap("bindwx", UserApi.bindWx(wxBind, headimgurl, nickname,
				openid,
				(call, info) -> {
					ToastUtils.getInstance().dismissProgressDialog();
					if (100 == info.code) {
						onPageLoad();
					}
				}, (call, e) -> RequestErrorHandler.handleError(getPageContext(),call)));
	}

}
