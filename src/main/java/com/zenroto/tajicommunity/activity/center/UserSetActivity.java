/*
 * Builds the settings screen. onCreate inflates the layout, refreshSettings fills the
 * login-dependent and fixed rows, and bindListeners wires each row. The load manager then drives
 * onPageLoad, which fetches the service phone explanation into explainInfo. Rows that need an
 * account check UserSessionUtils.isLoggedIn on each tap and send a logged-out user to
 * LoginActivity instead. Logging out clears the session and restarts MainActivity in a fresh task.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.modules.version.VersionUpdateManager;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.activity.main.BlacklistActivity;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.base.MainActivity;
import com.zenroto.tajicommunity.base.WebViewHelperActivity;
import com.zenroto.tajicommunity.binding.UserSetBinding;
import com.zenroto.tajicommunity.config.StoragePaths;
import com.zenroto.tajicommunity.model.center.ExplainInfo;
import com.zenroto.tajicommunity.utils.CacheManager;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.util.DialogHelper;

public class UserSetActivity extends BaseLoadActivity {
	private UserSetBinding binding;
	/**
	 * Result of the explanation request with id "2". Its content is both shown as the service
	 * phone text and dialed by the service phone row.
	 */
	private ExplainInfo explainInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().titleTextView().setText(R.string.text_3);
		binding = UserSetBinding.inflate(getLayoutInflater());
		getContainerView().addView(binding.getRoot());
		refreshSettings();
		bindListeners();
		// Tapping the no-data view puts the state back to LOADING, the same state the next line
		// sets to start the first load.
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	/**
	 * 刷新：设置信息
	 */
	private void refreshSettings() {
		// 是否登录
		if (!UserSessionUtils.isLoggedIn(getPageContext())) {
			// The logout row is hidden for a logged-out user, so logout is only offered while a
			// session exists.
			binding.logoutView.setVisibility(View.GONE);
		} else {
			binding.logoutView.setVisibility(View.VISIBLE);
		}
		// 计算缓存
		CacheManager.getInstance().showCacheSize(StoragePaths.PictureDirs.pictureDir, binding.cacheSizeTextView, getPageContext());
		// 版本号
		binding.versionTextView.setText(getPageContext().getString(R.string.text_4) + "(" + AppInfoUtils.getVersionName(getPageContext()) + ")");
	}

	/**
	 * Listeners are set once, but login checks run at tap time. A user who logs in through
	 * LoginActivity and comes back gets through without this screen being rebuilt.
	 */
	private void bindListeners() {
		binding.accountView.setOnClickListener(v -> {
			// 先判断是否登录
			if (!UserSessionUtils.isLoggedIn(getPageContext())) {
				startActivity(new Intent(getPageContext(), LoginActivity.class));
				return;
			}
			startActivity(new Intent(getPageContext(), UserAccountActivity.class));
		});

		binding.servicePhoneView.setOnClickListener(v -> {
			// Builds a tel: URI from the loaded explanation content, so ACTION_DIAL opens the
			// dialer with that number filled in. It reads explainInfo, which only onPageLoad
			// assigns.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + explainInfo.getExplainContent()));
			startActivity(intent);
		});

		binding.blacklistView.setOnClickListener(v -> {
			if (!UserSessionUtils.isLoggedIn(getPageContext())) {
				startActivity(new Intent(getPageContext(), LoginActivity.class));
				return;
			}
			startActivity(new Intent(getPageContext(), BlacklistActivity.class));
		});

		binding.clearCacheView.setOnClickListener(v -> {
			// The dialog is skipped only when the size text is exactly "0.00KB". Any other text,
			// including a zero written in another format, still opens the confirmation.
			if (!"0.00KB".equals(binding.cacheSizeTextView.getText().toString())) {
				DialogHelper.showConfirmDialog(getPageContext(),
						getResources().getString(R.string.are_you_sure_8), (dialog, which) -> {
							dialog.dismiss();
							if (HHSoftDialogActionEnum.POSITIVE == which) {
								// 清空缓存
								CacheManager.getInstance().clearCache(StoragePaths.PictureDirs.pictureDir, binding.cacheSizeTextView, getPageContext(), true);
								// The picture directory is cleared first, then the app's own cache
								// directory. Both calls are given the same size view to update.
								CacheManager.getInstance().clearCache(getPageContext().getCacheDir().getPath(), binding.cacheSizeTextView, getPageContext(), true);
							}
						});
			} else {
				ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_11);
			}
		});

		binding.feedbackView.setOnClickListener(v -> {
			if (!UserSessionUtils.isLoggedIn(getPageContext())) {
				startActivity(new Intent(getPageContext(), LoginActivity.class));
				return;
			}
			startActivity(new Intent(getPageContext(), UserFeedbackActivity.class));
		});

		binding.versionUpdateView.setOnClickListener(v -> VersionUpdateManager.getInstance().checkVersion(getPageContext(), this, true));

		binding.aboutView.setOnClickListener(v -> startActivity(new Intent(getPageContext(), UserAboutActivity.class)));

		binding.logoutView.setOnClickListener(v -> DialogHelper.showConfirmDialog(getPageContext(), getResources().getString(R.string.are_you_sure_9),
				(dialog, which) -> {
					dialog.dismiss();
					if (HHSoftDialogActionEnum.POSITIVE == which) {
						UserSessionUtils.clearLoginInfo(getPageContext());
						Intent intent = new Intent(getPageContext(), MainActivity.class);
						// NEW_TASK together with CLEAR_TASK removes every activity in the current
						// task before MainActivity starts, so back cannot return to screens opened
						// while logged in. finish() then closes this one too.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
						finish();
					}
				}));

		binding.copyrightView.setOnClickListener(v -> {
			Intent intent = new Intent(getPageContext(), WebViewHelperActivity.class);
			intent.putExtra("title", getString(R.string.text_5));
			// explainId selects what WebViewHelperActivity shows: "7" here and "6" for the
			// protocol row, while onPageLoad itself requests "2".
			intent.putExtra("explainId", "7");
			startActivity(intent);
		});

		binding.protocolView.setOnClickListener(v -> {
			Intent intent = new Intent(getPageContext(), WebViewHelperActivity.class);
			intent.putExtra("title", getString(R.string.text_6));
			intent.putExtra("explainId", "6");
			startActivity(intent);
		});
	}

	private void showExplainContent() {
		binding.servicePhoneTextView.setText(explainInfo.getExplainContent());
	}

	@Override
	protected void onPageLoad() {
		// The request is registered under "getExplainSettingUrl". Code 100 shows the content and
		// marks success. Code 101 shows the no-data view, whose tap reloads. Any other code, or a
		// network failure, shows the failed state.
		addRequestCallToMap("getExplainSettingUrl", UserApi.getExplainContent("2", (call, response) -> {
			explainInfo = (ExplainInfo) response.object;
			int code = response.code;
			if (100 == code) {
				showExplainContent();
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
			} else if (101 == code) {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
			} else {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
			}
		}, (call, throwable) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
	}
}
