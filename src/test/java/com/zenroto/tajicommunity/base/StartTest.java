/*
 * Covers the first launch and the main shell: the privacy dialog and its two explanation links,
 * the main tabs with the back-twice exit, and the user centre after login. launch() builds the
 * splash and gives its window focus, the step that shows the dialog, and each test then reads that
 * dialog from ShadowDialog. The splash's move to the main screen is delayed, so tests assert
 * nothing started, idle the main looper three seconds, then read the started intent.
 */
package com.zenroto.tajicommunity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroto.tajicommunity.AppTest;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.center.MyAlbumActivity;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.config.PrefKeys;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util.AppPrefs;

public class StartTest extends AppTest {

    /** Starts the launcher; its window gets focus, which shows the privacy dialog on a first launch. */
    private static ActivityController<SplashActivity> launch() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Focus must arrive after setup; without it the dialog never appears and getLatestDialog
        // would return another dialog or none.
        splash.windowFocusChanged(true);
        return splash;
    }

    @Test
    public void a1_acceptPrivacyTermsOnFirstLaunch() {
        SplashActivity splash = launch().get();
        assertNotNull(((ImageView) splash.findViewById(R.id.iv_splash)).getDrawable());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_positive).performClick();
        // Agreeing stores "1" under the privacy key, which marks the first launch as done.
        assertEquals("1", AppPrefs.getString(context(), PrefKeys.privacyAgreedKey));
        // Nothing starts at the moment of agreeing; the main screen comes only after the delay run
        // below.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(shows(activity, "首页") && shows(activity, "我的"));
    }

    @Test
    public void a1_declineClosesAndStoresNothing() {
        SplashActivity splash = launch().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_negative).performClick();
        assertTrue(splash.isFinishing());
        // Declining finishes the splash and leaves the key unset, which reads back as an empty
        // string.
        assertEquals("", AppPrefs.getString(context(), PrefKeys.privacyAgreedKey));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Even after the delay passes, nothing is started once the user has declined.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void a2_readAnExplanationPage() {
        SplashActivity splash = launch().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        // The dialog text holds exactly two clickable spans: the first opens explanation "7"
        // (privacy), the second the terms page.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals("7", page.getStringExtra("explainId"));
        WebViewHelperActivity activity = Robolectric.buildActivity(WebViewHelperActivity.class, page).setup().get();
        WebView web = activity.findViewById(R.id.wb_view);
        // The page fills its web view through loadDataWithBaseURL only after its content arrives,
        // so the test waits for that call before reading the HTML.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Privacy policy."));
        assertTrue(shows(activity, "隐私政策"));
        links[1].onClick(content);
        WebView terms = Robolectric.buildActivity(WebViewHelperActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get().findViewById(R.id.wb_view);
        waitFor(() -> shadowOf(terms).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(terms).getLastLoadDataWithBaseURL().data.contains("Terms of service."));
    }

    @Test
    public void a3_switchMainTabsSeeTheBadgeExit() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = activity.findViewById(R.id.tv_second_count);
        waitFor(() -> badge.isShown());
        // The badge shows the count "3" even before any login.
        assertEquals("3", badge.getText().toString());
        // Without a login, this tab starts LoginActivity instead of switching.
        activity.findViewById(R.id.rb_school).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(activity, "立即登录"));
        // The first back press only toasts; an immediate second press finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void a3_userCentreShowsTheServersUser() {
        logIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rb_mine).performClick();
        waitFor(() -> shows(activity, "User 1"));
        assertTrue(shows(activity, "ID：1") && shows(activity, "120"));
        GridView content = activity.findViewById(R.id.view_018d);
        // Earlier intents from setup are cleared so the next read is the grid click's.
        shadowOf(activity).clearNextStartedActivities();
        // The grid cell at position 2 opens MyAlbumActivity.
        content.performItemClick(content.getChildAt(2), 2, 2);
        assertEquals(MyAlbumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Once logged in, the same tab switches in place and shows the publish button instead of
        // starting the login screen.
        activity.findViewById(R.id.rb_school).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(activity, "发布"));
    }
}
