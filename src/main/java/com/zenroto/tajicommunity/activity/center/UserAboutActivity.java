/*
 * Shows the about page: the app version label, a version-check row, an invite row that sends
 * logged-out users to login first, and an explanation row. The explanation row opens the web
 * helper page.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.os.Bundle;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils;
import com.zenvirix.modules.version.VersionUpdateManager;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.base.WebViewHelperActivity;
import com.zenroto.tajicommunity.binding.AboutBinding;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

/**
 * 关于我们
 */
public class UserAboutActivity extends BaseTopActivity {

	private AboutBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().titleTextView().setText(R.string.user_about);
		binding = AboutBinding.inflate(getLayoutInflater());
		getContainerView().addView(binding.getRoot());
		setupListeners();
	}

	private void setupListeners() {
		// Shows the installed version name with a leading "v", for example "v" plus "2.1" gives
		// "v2.1".
		binding.versionTextView.setText("v" + AppInfoUtils.getVersionName(getPageContext()));
		binding.checkVersionView.setOnClickListener(v-> VersionUpdateManager.getInstance().checkVersion(getPageContext(), this,true));
		binding.inviteView.setOnClickListener(v -> {
			// Logged-out users go to the login screen instead; the invite page is not opened
			// afterwards.
			if (!UserSessionUtils.isLoggedIn(getPageContext())) {
				startActivity(new Intent(getPageContext(), LoginActivity.class));
				return;
			}
			startActivity(new Intent(getPageContext(), ToInviteFriendsActivity.class));
		});
		binding.explainView.setOnClickListener(v -> {
			Intent intent = new Intent(getPageContext(), WebViewHelperActivity.class);
			intent.putExtra("title", getString(R.string.user_about));
			// The web helper page receives the title and the fixed explainId "3".
			intent.putExtra("explainId", "3");
			startActivity(intent);
		});
	}

}
