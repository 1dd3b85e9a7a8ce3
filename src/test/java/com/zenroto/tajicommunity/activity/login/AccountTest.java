/*
 * Runs the account flows against ApiServer: password, chat-app and SMS-code login, binding a phone
 * after chat login, registration, SMS password reset, and what happens when a session is lost or
 * an account is disabled. Helpers build activities with Robolectric, set text on views by id and
 * click by id. logIn(account, pwd) fills the password form, and assertOpensMain checks that an
 * activity finished and started MainActivity with FLAG_ACTIVITY_CLEAR_TASK. Chat login reads the
 * static HHSoftThirdTools.testLoginInfo, which is cleared after each test. UserSessionUtils is
 * queried to check whether a session was stored.
 */
package com.zenroto.tajicommunity.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenroto.tajicommunity.AppTest;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.center.IncomeDetailsListActivity;
import com.zenroto.tajicommunity.activity.center.UserAccountActivity;
import com.zenroto.tajicommunity.activity.center.UserAddressListActivity;
import com.zenroto.tajicommunity.activity.center.UserBalenceActivity;
import com.zenroto.tajicommunity.activity.center.UserUpdateLoginPwdActivity;
import com.zenroto.tajicommunity.base.DiaLogActivity;
import com.zenroto.tajicommunity.base.MainActivity;
import com.zenroto.tajicommunity.utils.UserSessionUtils;
import com.zenvirix.hhsoftsdkkit.third.HHSoftThirdTools;
import com.zenvirix.hhsoftsdkkit.third.wechat.HHSoftWeChatUserInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;

public class AccountTest extends AppTest {

    @After
    public void resetKit() {
        // The field is static and would carry into the next test, so it is cleared here; AppTest's
        // @After resets the other static state.
        HHSoftThirdTools.testLoginInfo = null;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The cast to TextView lets this helper fill EditText fields too.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Fills the password login form (agreement ticked) and taps log in. */
    public static LoginActivity logIn(String account, String pwd) {
        LoginActivity a = open(LoginActivity.class, null);
        type(a, R.id.desc_input, account);
        type(a, R.id.content_input, pwd);
        // The agreement is ticked before log in is tapped, so the login goes ahead; b6 shows a
        // login tap refused by a toast when a required field is empty.
        click(a, R.id.hint_text2);
        click(a, R.id.hint_text4);
        return a;
    }

    /** The activity the given one started next, checked to be the main screen opened in a fresh task. */
    private static void assertOpensMain(Activity a) {
        // The login reply arrives on another thread, so the test waits for the activity to finish
        // before reading what it started.
        waitFor(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("com.zenroto.tajicommunity.base.MainActivity", next.getComponent().getClassName());
        // The flag check means the main screen replaces the whole task rather than sitting on top
        // of the login screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** Taps "get code" and checks the 120-s countdown started. */
    private static void getCode(Activity a, int id) {
        click(a, id);
        // The button reads 120s only once the countdown runs, and it stays disabled so the code
        // can't be requested twice.
        waitFor(() -> "120s".equals(((TextView) a.findViewById(id)).getText().toString()));
        assertFalse(a.findViewById(id).isEnabled());
    }

    @Test
    public void a4_reLoginAfterSessionLoss() {
        logIn();
        // The user-center request is refused with 401 and the re-login attempt answers code 101,
        // so the app loses the session and shows its dialog activity.
        ApiServer.once("usercenter", 401, "");
        ApiServer.once("user_relogin", 200, "{\"code\":101,\"message\":\"login expired\",\"result\":\"\"}");
        open(MainActivity.class, null);
        Intent[] dialog = new Intent[1];
        waitFor(() -> {
            // The dialog is started from the application, so it is read there; other started
            // intents are consumed and skipped until the DiaLogActivity one appears.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(DiaLogActivity.class.getName())) {
                dialog[0] = next;
            }
            return dialog[0] != null;
        });
        DiaLogActivity a = open(DiaLogActivity.class, dialog[0]);
        // By the time the dialog shows, the session has already been cleared.
        assertFalse(UserSessionUtils.isLoggedIn(context()));
        click(a, R.id.tv_login_details);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the login link opens LoginActivity in a fresh task and finishes the dialog.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void b1_logInWithAccountAndPassword() {
        LoginActivity a = logIn("13800000001", "123456");
        // the form lies over the background video: 登录 is inside the window
        View login = a.findViewById(R.id.hint_text4);
        int[] at = new int[2];
        login.getLocationInWindow(at);
        // The button must have height, and its bottom edge must lie within the window's height.
        assertTrue(login.getHeight() > 0 && at[1] + login.getHeight() <= a.getWindow().getDecorView().getHeight());
        assertOpensMain(a);
        // The toast shows the server's message, and the stored token ut1 is that of the seeded
        // user 1.
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
        assertEquals("ut1", UserSessionUtils.getUserToken(context()));
    }

    @Test
    public void b1_unknownAccountIsRefusedByServer() {
        logIn("13900000099", "123456");
        waitFor(() -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSessionUtils.isLoggedIn(context()));
    }

    @Test
    public void b1_emptyAccountIsRefused() {
        LoginActivity a = logIn("", "123456");
        // An empty account is refused before any request, so the toast is already there without
        // waiting and nothing is started.
        assertEquals(context().getString(R.string.please_input_account), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void b1_wrongPasswordIsRefusedByServer() {
        LoginActivity a = logIn("13800000001", "wrong");
        // The test waits for any toast and then compares it, so a different message fails with the
        // actual text shown.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("wrong account or password", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertFalse(UserSessionUtils.isLoggedIn(context()));
    }

    @Test
    public void b2_logInWithChatApp() {
        // Tapping add_image takes this user as the chat app's answer instead of calling the chat
        // app.
        HHSoftThirdTools.testLoginInfo = new HHSoftWeChatUserInfo("wx-open-1", "Wx", "http://file.example/files/p.png");
        LoginActivity a = open(LoginActivity.class, null);
        click(a, R.id.add_image);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        // A token is passed on to BindPhoneActivity, but no session is stored until a phone is
        // bound.
        assertFalse(next.getStringExtra("token").isEmpty());
        assertFalse(UserSessionUtils.isLoggedIn(context()));
    }

    @Test
    public void b3_bindPhoneAfterChatLogin() {
        HHSoftThirdTools.testLoginInfo = new HHSoftWeChatUserInfo("wx-open-2", "Wx", "http://file.example/files/p.png");
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.add_image);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = shadowOf(login).getNextStartedActivity();
        BindPhoneActivity a = open(BindPhoneActivity.class, intent);
        click(a, R.id.submit_button);
        // Submitting with no phone is refused with a toast before any request.
        assertEquals(context().getString(R.string.please_enter_mobile_number), ShadowToast.getTextOfLatestToast());
        type(a, R.id.phone_edit_text, "13900000003");
        getCode(a, R.id.get_code_text_view);
        type(a, R.id.code_edit_text, "1234");
        type(a, R.id.password_edit_text, "pw3");
        type(a, R.id.confirm_password_edit_text, "pw3");
        click(a, R.id.submit_button);
        assertOpensMain(a);
        // After binding, the stored session token is the one handed over in the intent.
        assertEquals(intent.getStringExtra("token"), UserSessionUtils.getUserToken(context()));
        UserAccountActivity account = open(UserAccountActivity.class, null); // bound to the chat app it logged in with
        // The account screen shows the chat nickname Wx, so the account is bound to the chat
        // login.
        waitFor(() -> "Wx".equals(((TextView) account.findViewById(R.id.wx_nick_name_text_view)).getText().toString()));
        UserSessionUtils.clearLoginInfo(context());
        // Signing out and logging in with the new phone and pw3 proves that binding also set the
        // password.
        assertOpensMain(logIn("13900000003", "pw3"));
    }

    @Test
    public void b4_register() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.hint_text7);
        RegisterActivity a = open(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
        click(a, R.id.register_text);
        assertEquals(context().getString(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());
        type(a, R.id.phone_edit_text, "13800000001");
        getCode(a, R.id.get_code_text_view);
        type(a, R.id.code_edit_text, "1234");
        type(a, R.id.password_edit_text, "pw4");
        type(a, R.id.confirm_password_edit_text, "pw4");
        click(a, R.id.agree_text);
        click(a, R.id.register_text);
        // 13800000001 is already registered, so the server refuses it; only the phone is then
        // changed, and the code and passwords typed before are reused.
        waitFor(() -> "account exists".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.phone_edit_text, "13900000004");
        click(a, R.id.register_text);
        waitFor(a::isFinishing);
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
        assertOpensMain(logIn("13900000004", "pw4"));
        // a new account starts empty: balance, coins and points
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.rb_mine);
        waitFor(() -> shows(main, "13900000004"));
        // The three values read on the mine tab must each be 0 for the new account.
        for (int id : new int[]{R.id.view_04a9, R.id.view_04aa, R.id.view_04ab}) {
            assertEquals("0", ((TextView) main.findViewById(id)).getText().toString());
        }
        // and none of the seeded user's records: no delivery address, no balance moves
        tapText(main, main.getString(R.string.address_list));
        Activity addresses = open(UserAddressListActivity.class, shadowOf(main).getNextStartedActivity());
        // The address list must end on its no-data view; the balance moves are checked the same
        // way through the income details list.
        waitFor(addresses.findViewById(R.id.hhsoft_tv_load_nodata)::isShown);
        tapText(main, main.getString(R.string.user_center_balance));
        Activity balance = open(UserBalenceActivity.class, shadowOf(main).getNextStartedActivity());
        tapText(balance, balance.getString(R.string.income_details_list));
        Activity income = open(IncomeDetailsListActivity.class, shadowOf(balance).getNextStartedActivity());
        waitFor(income.findViewById(R.id.hhsoft_tv_load_nodata)::isShown);
    }

    @Test
    public void b5_resetPasswordBySms() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.date_text);
        ForgetPwdActivity a = open(ForgetPwdActivity.class, shadowOf(login).getNextStartedActivity());
        type(a, R.id.phone_edit_text, "13800000002");
        getCode(a, R.id.get_code_text_view);
        type(a, R.id.code_edit_text, "1234");
        type(a, R.id.password_edit_text, "pw5");
        type(a, R.id.confirm_password_edit_text, "pw5");
        click(a, R.id.submit_button);
        waitFor(a::isFinishing);
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
        // The new password pw5 must work for a password login.
        assertOpensMain(logIn("13800000002", "pw5"));
        // user 2 had no password: now he has one to change
        UserAccountActivity account = open(UserAccountActivity.class, null);
        waitFor(() -> shows(account, "13800000002"));
        // The account screen leads to UserUpdateLoginPwdActivity, the change-password screen.
        click(account, R.id.login_pwd_view);
        assertEquals(UserUpdateLoginPwdActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void b6_logInWithSmsCode() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.name_text3);
        LoginCodeActivity a = open(LoginCodeActivity.class, shadowOf(login).getNextStartedActivity());
        type(a, R.id.title_input, "13800000002");
        getCode(a, R.id.hint_text3);
        click(a, R.id.hint_text2);
        click(a, R.id.hint_text4);
        // The code field is still empty, so the login tap is refused with a toast even with the
        // agreement ticked.
        assertEquals(context().getString(R.string.please_input_verify_code), ShadowToast.getTextOfLatestToast());
        type(a, R.id.desc_input, "1234");
        click(a, R.id.hint_text4);
        assertOpensMain(a);
        // ut2 is the seeded token of user 2, so the SMS login stored that user's session.
        assertEquals("ut2", UserSessionUtils.getUserToken(context()));
    }

    @Test
    public void c5_signedOutIfDisabled() {
        logIn();
        // isUse 0 in the user-center reply marks the account disabled, and the app shows the
        // forbidden dialog.
        ApiServer.once("usercenter", 200, "{\"code\":100,\"message\":\"ok\",\"result\":{\"isUse\":0,\"isMember\":\"0\"}}");
        MainActivity main = open(MainActivity.class, null);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), context().getString(R.string.user_forbidden)) != null);
        ShadowDialog.getLatestDialog().dismiss();
        // Dismissing the dialog clears the session and opens LoginActivity; the idle runs any work
        // posted by the dismissal.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(UserSessionUtils.isLoggedIn(context()));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
