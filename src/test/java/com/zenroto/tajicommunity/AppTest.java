package com.zenroto.tajicommunity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.amap.api.location.AMapLocationClient;
import com.zenroto.tajicommunity.model.LoginInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;
import com.zenvirix.hhsoftsdkkit.third.HHSoftThirdTools;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubs.server.ApiServer;

/** Base of the app's tests: the API stand-in runs for each test; replies arrive on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(80);
    }

    @After
    public void stopServer() {
        // Static state outlives a test: a progress dialog of this test's screen, a location fix or pay result a test set.
        ToastUtils.getInstance().dismissProgressDialog();
        AMapLocationClient.fix = null;
        HHSoftThirdTools.testPayResult = 2;
        ApiServer.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (replies come from OkHttp's threads), at most 20 s. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Logs in the seeded user 13800000001 (token ut1) as the app's login stores it. */
    protected static void logIn() {
        logIn("1");
    }

    /** Logs in the seeded user 1380000000n (token utn). */
    protected static void logIn(String n) {
        LoginInfo info = new LoginInfo();
        info.setUserToken("ut" + n);
        info.setAccessToken("acce" + n);
        info.setRefreshToken("refr" + n);
        info.setLoginName("1380000000" + n);
        UserSessionUtils.saveLoginInfo(context(), info);
    }

    /** Whether any TextView under the activity's window shows the text. */
    protected static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** The first shown TextView (not an entry, which may hold a typed keyword) under the root whose text contains the given text, or null. */
    protected static TextView find(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && !(v instanceof EditText) && v.isShown() && ((TextView) v).getText().toString().contains(text));
    }

    /** The first view under the root (the root included) that passes the test, or null. */
    protected static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the shown text as a finger would, once a reply has shown it: the clickable view holding it, or its list row. */
    protected static void tapText(Activity a, String text) {
        tapText(a.getWindow().getDecorView(), text);
    }

    /**
     * Taps the shown text under the root (a dialog's window, say) as tapText(Activity, String) does; a word that no
     * clickable view or row holds (one laid over a picture button) is touched where it stands, so the view under it takes the tap.
     */
    protected static void tapText(View root, String text) {
        View[] found = new View[1];
        waitFor(() -> (found[0] = exact(root, text)) != null);
        View v = found[0];
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AbsListView)) {
            v = (View) v.getParent();
        }
        if (v.isClickable()) {
            v.performClick();
        } else if (v.getParent() instanceof AbsListView) {
            AbsListView list = (AbsListView) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        } else {
            int[] at = new int[2];
            found[0].getLocationInWindow(at);
            float x = at[0] + found[0].getWidth() / 2f, y = at[1] + found[0].getHeight() / 2f;
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Types into the shown entry whose hint is the given text, as a user finds the field. */
    protected static void typeInto(Activity a, String hint, String text) {
        typeInto(a.getWindow().getDecorView(), hint, text);
    }

    protected static void typeInto(View root, String hint, String text) {
        EditText entry = entry(root, hint);
        assertTrue("no entry with hint " + hint, entry != null);
        entry.setText(text);
    }

    private static EditText entry(View root, String hint) {
        return (EditText) find(root, v -> v instanceof EditText && v.isShown() && hint.equals(String.valueOf(((EditText) v).getHint())));
    }

    /** The view of the fragment (nested ones too) whose argument key holds the value, as a tab's page; or null. */
    protected static View page(FragmentManager fm, String key, String value) {
        for (Fragment f : fm.getFragments()) {
            View v = f.getArguments() != null && value.equals(f.getArguments().getString(key)) ? f.getView() : page(f.getChildFragmentManager(), key, value);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Whether the tab's page (see page) shows the text. */
    protected static boolean shows(FragmentManager fm, String key, String value, String text) {
        View page = page(fm, key, value);
        return page != null && find(page, text) != null;
    }

    /** The first shown TextView (not an entry) under the root whose whole text is the given text, or null. */
    protected static View exact(View root, String text) {
        return find(root, v -> v instanceof TextView && !(v instanceof EditText) && v.isShown() && text.equals(((TextView) v).getText().toString()));
    }
}
