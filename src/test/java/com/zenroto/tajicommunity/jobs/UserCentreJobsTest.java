/*
 * Drives the user-centre screens end to end under Robolectric, starting each test from the
 * logged-in main screen's centre tab and walking forward through the activities each tap launches.
 * The private helpers chain navigation: centre() logs in and selects the tab, tap() clicks a view
 * and opens the activity whose intent that click queued, and account(), password() and feedback()
 * build on those to reach a form and fill it. Results are never delivered between activities
 * automatically, so tests pass result intents back by hand with receiveResult or a reflective
 * onActivityResult call. Several tests then build a fresh activity to check that an edit outlived
 * the instance that made it.
 */
package com.zenroto.tajicommunity.jobs;

import static com.zenroto.tajicommunity.jobs.EventJobsTest.confirm;
import static com.zenroto.tajicommunity.jobs.EventJobsTest.open;
import static com.zenroto.tajicommunity.jobs.EventJobsTest.row;
import static com.zenroto.tajicommunity.jobs.OnlineCourseJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenroto.tajicommunity.AppTest;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.login.AccountTest;
import com.zenroto.tajicommunity.activity.center.AddAlbumActivity;
import com.zenroto.tajicommunity.activity.center.AlbumBatchDeleteActivity;
import com.zenroto.tajicommunity.activity.center.MyAlbumActivity;
import com.zenroto.tajicommunity.activity.center.ToInviteFriendsActivity;
import com.zenroto.tajicommunity.activity.center.UserAboutActivity;
import com.zenroto.tajicommunity.activity.center.UserAccountActivity;
import com.zenroto.tajicommunity.activity.center.UserCancelAccountActivity;
import com.zenroto.tajicommunity.activity.center.UserChooseCityActivity;
import com.zenroto.tajicommunity.activity.center.UserClassListActivity;
import com.zenroto.tajicommunity.activity.center.UserCollectActivity;
import com.zenroto.tajicommunity.activity.center.UserFansAndFollowActivity;
import com.zenroto.tajicommunity.activity.center.UserFeedbackActivity;
import com.zenroto.tajicommunity.activity.center.UserInfoActivity;
import com.zenroto.tajicommunity.activity.center.UserSetActivity;
import com.zenroto.tajicommunity.activity.center.UserUpdateLoginPwdActivity;
import com.zenroto.tajicommunity.activity.center.UserUpdatePhoneActivity;
import com.zenroto.tajicommunity.activity.main.BlacklistActivity;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.activity.main.coach.MoreAlbumGalleryActivity;
import com.zenroto.tajicommunity.base.MainActivity;
import com.zenroto.tajicommunity.base.WebViewHelperActivity;
import com.zenroto.tajicommunity.config.StoragePaths;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

/**
 * Each test starts over from centre(), so every test performs its own login and builds its own
 * MainActivity.
 */
public class UserCentreJobsTest extends AppTest {

    /** The logged-in user's centre tab of the main screen. */
    private static MainActivity centre() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking rb_mine switches the main screen to the centre tab, and the wait on "User 1"
        // keeps callers from reading the tab's views before the profile has filled them.
        main.findViewById(R.id.rb_mine).performClick();
        waitFor(() -> shows(main, "User 1"));
        return main;
    }

    /** Taps the view (an id under the activity) and opens the screen it starts. */
    private static <T extends Activity> T tap(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each tap should be
        // matched by exactly one read of the started activity, or later reads get the wrong
        // intent.
        return open(type, shadowOf(from).getNextStartedActivity());
    }

    /** Taps the list row that shows the text. */
    private static void pick(Activity a, String text) {
        View r = row(a, text, 0);
        // The cast assumes the row sits directly in a ListView or GridView; performItemClick with
        // the row's own position fires the list's item-click listener the way a real tap would.
        AbsListView rows = (AbsListView) r.getParent();
        rows.performItemClick(r, rows.getPositionForView(r), 0);
    }

    /** The latest dialog's view with the given id. */
    private static <T extends View> T inDialog(int id) {
        // Returns null, or throws on the next call, if no dialog has been shown yet, so call it
        // only after the action that opens the dialog.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static View dialog() {
        // The decor view lets text lookups and typing reach every view in the dialog's window,
        // buttons included.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static UserAccountActivity account() {
        // Goes centre, then settings (view_01ff), then account, and waits for the logged-in phone
        // number so callers see a loaded page.
        UserAccountActivity account = tap(tap(centre(), R.id.view_01ff, UserSetActivity.class), R.id.account_view, UserAccountActivity.class);
        waitFor(() -> shows(account, "13800000001"));
        return account;
    }

    private static UserUpdateLoginPwdActivity password(String old, String pwd, String again) {
        // Fills the old, new and confirmation fields in that order and submits once; callers read
        // the resulting toast from the returned form.
        UserUpdateLoginPwdActivity form = tap(account(), R.id.login_pwd_view, UserUpdateLoginPwdActivity.class);
        typeInto(form, "请输入原密码", old);
        typeInto(form, "请输入新密码", pwd);
        typeInto(form, "请再次输入新密码", again);
        tapText(form, "提交");
        return form;
    }

    private static UserFeedbackActivity feedback(String text, String phone) {
        // Fills the text and the contact phone and submits once, so callers can test the
        // validation of either field.
        UserFeedbackActivity form = tap(tap(centre(), R.id.view_01ff, UserSetActivity.class), R.id.feedback_view, UserFeedbackActivity.class);
        typeInto(form, "请输入反馈内容", text);
        typeInto(form, "请输入联系电话", phone);
        tapText(form, "提交");
        return form;
    }

    @Test
    public void n1_editMyProfile() {
        UserInfoActivity info = tap(centre(), R.id.view_01fc, UserInfoActivity.class);
        waitFor(() -> shows(info, "13800000001"));
        tapText(info, "昵称");
        assertTrue(find(dialog(), "取消") != null);
        // A single space must count as empty: the same dialog stays open and the
        // please_enter_edited_value toast is shown.
        typeInto(dialog(), "请输入昵称", " ");
        tapText(dialog(), "确定");
        assertEquals(info.getString(R.string.please_enter_edited_value), ShadowToast.getTextOfLatestToast());
        // dialog() fetches the latest dialog again, which is still the nickname dialog because the
        // blank value was refused.
        typeInto(dialog(), "请输入昵称", "Tom");
        tapText(dialog(), "确定");
        waitFor(() -> shows(info, "Tom"));
        tapText(info, "性别");
        // Item 0 of the gender list is expected to show as "男".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> shows(info, "男"));
        tapText(info, "生日");
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (2000, 0, 1) is 1 January 2000.
        birth.updateDate(2000, 0, 1);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Because the birthday is 1 January, the age is just the year difference: in 2030 it is
        // 2030 - 2000 = 30, shown as "30岁".
        String age = (Calendar.getInstance().get(Calendar.YEAR) - 2000) + "岁";
        waitFor(() -> shows(info, age));
        // A new UserInfoActivity instance must load the nickname and age again, proving the edits
        // were saved and not only drawn.
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> shows(again, age) && shows(again, "Tom"));
        tapText(info, "我的主页");
        // The "我的主页" entry must lead to CoachInfoActivity.
        next(info, CoachInfoActivity.class);
    }

    @Test
    public void n2_pickProvinceCityDistrict() {
        UserInfoActivity info = tap(centre(), R.id.view_01fc, UserInfoActivity.class);
        waitFor(() -> shows(info, "13800000001"));
        tapText(info, "城市");
        // the three layers are one screen, so Robolectric's request-code lookup by intent keeps only the last layer's code
        int request = shadowOf(info).getNextStartedActivityForResult().requestCode;
        // Only the first layer is opened from info; each later layer is opened from the intent its
        // parent starts when a row is picked.
        UserChooseCityActivity[] layers = {open(UserChooseCityActivity.class, shadowOf(info).getNextStartedActivity()), null, null};
        String[] names = {"Zhejiang", "Hangzhou", "Xihu"};
        for (int i = 0; i < 3; i++) {
            UserChooseCityActivity layer = layers[i];
            // name is a per-iteration copy because the lambda cannot capture i, which changes on
            // each pass.
            String name = names[i];
            waitFor(() -> shows(layer, name));
            pick(layer, names[i]);
            if (i < 2) {
                // Picking a row in the first two layers starts the next layer; in the last layer
                // the pick sets a result instead.
                layers[i + 1] = open(UserChooseCityActivity.class, shadowOf(layer).getNextStartedActivity());
            }
        }
        Intent result = shadowOf(layers[2]).getResultIntent();
        // Walks back up from the district layer: layer i receives the result of layer i + 1, must
        // finish, and its own result becomes the input for the layer above.
        for (int i = 1; i >= 0; i--) {
            shadowOf(layers[i]).receiveResult(layers[i + 1].getIntent(), Activity.RESULT_OK, result);
            assertTrue(layers[i].isFinishing());
            result = shadowOf(layers[i]).getResultIntent();
        }
        // The district layer's pick is expected to carry districtID "111" all the way up.
        assertEquals("111", result.getStringExtra("districtID"));
        // onActivityResult is protected, so it is called through reflection with the request code
        // captured before the layers were opened.
        ReflectionHelpers.callInstanceMethod(info, "onActivityResult", ClassParameter.from(int.class, request),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, result));
        // view_06a9 shows the three picked names joined with hyphens.
        assertEquals("Zhejiang-Hangzhou-Xihu", ((TextView) info.findViewById(R.id.view_06a9)).getText().toString());
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> shows(again, "Zhejiang-Hangzhou-Xihu"));
    }

    @Test
    public void n3_chooseMyUserGroup() {
        UserInfoActivity info = tap(centre(), R.id.view_01fc, UserInfoActivity.class);
        waitFor(() -> shows(info, "13800000001"));
        tapText(info, info.getString(R.string.user_class_title));
        UserClassListActivity groups = open(UserClassListActivity.class, shadowOf(info).getNextStartedActivity());
        waitFor(() -> shows(groups, "User class 2"));
        pick(groups, "User class 2");
        // A group row is picked first and then confirmed; the chooser must finish on its own
        // before its result is read.
        confirm(groups);
        waitFor(groups::isFinishing);
        // Robolectric does not return results to the caller, so the chooser's result intent is
        // handed to info by hand.
        shadowOf(info).receiveResult(groups.getIntent(), Activity.RESULT_OK, shadowOf(groups).getResultIntent());
        // No wait here: the label is expected to change as soon as the result arrives.
        assertTrue(shows(info, "User class 2"));
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> shows(again, "User class 2"));
    }

    @Test
    public void n4_settingsAndLogOut() throws Exception {
        File pictures = new File(StoragePaths.PictureDirs.pictureDir);
        pictures.mkdirs();
        // A 4096-byte file in the picture directory gives the cache a non-zero size to display and
        // then clear.
        Files.write(new File(pictures, "p.png").toPath(), new byte[4096]);
        UserSetActivity set = tap(centre(), R.id.view_01ff, UserSetActivity.class);
        // Waits until the cache size, the service phone and the version label have all loaded.
        waitFor(() -> shows(set, "KB") && shows(set, "4008001234") && shows(set, "(1.0)"));
        set.findViewById(R.id.clear_cache_view).performClick();
        confirm(set);
        TextView size = set.findViewById(R.id.cache_size_text_view);
        // Clearing must end with "0.00KB" and the confirmation dialog dismissed.
        waitFor(() -> "0.00KB".equals(size.getText().toString()) && !ShadowDialog.getLatestDialog().isShowing());
        set.findViewById(R.id.clear_cache_view).performClick();
        // A second clear with the cache already empty is refused with the please_try_again_11
        // toast and no dialog.
        assertEquals(set.getString(R.string.please_try_again_11), ShadowToast.getTextOfLatestToast());
        // entries and screens are parallel arrays: entries[i] must launch screens[i], so both must
        // grow together.
        int[] entries = {R.id.account_view, R.id.blacklist_view, R.id.feedback_view, R.id.about_view, R.id.protocol_view};
        Class<?>[] screens = {UserAccountActivity.class, BlacklistActivity.class, UserFeedbackActivity.class, UserAboutActivity.class, WebViewHelperActivity.class};
        for (int i = 0; i < entries.length; i++) {
            set.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        }
        set.findViewById(R.id.service_phone_view).performClick();
        // The service entry must start a dial intent whose data is the loaded number with a tel:
        // scheme.
        assertEquals("tel:4008001234", shadowOf(set).getNextStartedActivity().getDataString());
        set.findViewById(R.id.logout_view).performClick();
        confirm(set);
        // After the confirmed logout, the session is cleared, MainActivity is restarted and
        // settings finishes.
        assertFalse(UserSessionUtils.isLoggedIn(set));
        assertEquals(MainActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertTrue(set.isFinishing());
    }

    @Test
    public void n5_accountSecurity() {
        UserAccountActivity account = account();
        assertTrue(shows(account, "User 1"));
        account.findViewById(R.id.login_pwd_view).performClick();
        // Only the launched class is checked here; the password form itself is covered by the n7
        // tests.
        assertEquals(UserUpdateLoginPwdActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        account.findViewById(R.id.wx_bind_view).performClick();
        confirm(account);
        // Comparing the class of the activity tap() returns proves the cancel-account entry opened
        // that screen.
        assertEquals(UserCancelAccountActivity.class, tap(account, R.id.cancel_account_view, UserCancelAccountActivity.class).getClass());
    }

    @Test
    public void n6_changeBoundPhone() {
        UserAccountActivity account = account();
        UserUpdatePhoneActivity form = tap(account, R.id.update_phone_view, UserUpdatePhoneActivity.class);
        tapText(form, "获取验证码");
        // Asking for a code before entering a number gives the please_enter_mobile_number toast.
        assertEquals(form.getString(R.string.please_enter_mobile_number), ShadowToast.getTextOfLatestToast());
        typeInto(form, "请输入新手机号", "13800000009");
        tapText(form, "确定");
        // Confirming with a number but no code gives the please_enter_get_2 toast.
        assertEquals(form.getString(R.string.please_enter_get_2), ShadowToast.getTextOfLatestToast());
        tapText(form, "获取验证码");
        // A successful code request shows a countdown starting at "120s".
        waitFor(() -> shows(form, "120s"));
        typeInto(form, "请输入验证码", "1234");
        typeInto(form, "请输入密码", "654321");
        tapText(form, "确定");
        // A wrong password is refused with the "wrong password" toast and the form stays open for
        // another try.
        waitFor(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        typeInto(form, "请输入密码", "123456");
        tapText(form, "确定");
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The form finishes with RESULT_OK and no data; the account page reloads and shows the new
        // number.
        shadowOf(account).receiveResult(form.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> shows(account, "13800000009"));
        UserSessionUtils.clearLoginInfo(context());
        // Logging in with the new number proves the change took effect; the test passes once the
        // login screen finishes.
        waitFor(AccountTest.logIn("13800000009", "123456")::isFinishing);
    }

    @Test
    public void n7_changeLoginPassword() {
        UserUpdateLoginPwdActivity form = password("", "654321", "654321");
        // An empty old password gives the please_enter_get_5 toast.
        assertEquals(form.getString(R.string.please_enter_get_5), ShadowToast.getTextOfLatestToast());
        typeInto(form, "请输入原密码", "000000");
        tapText(form, "提交");
        // An old password that does not match gives the "wrong password" toast, and the form stays
        // open.
        waitFor(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        typeInto(form, "请输入原密码", "123456");
        tapText(form, "提交");
        waitFor(form::isFinishing);
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
        // After the "ok" toast, logging in with 654321 must succeed, showing the new password was
        // stored.
        waitFor(AccountTest.logIn("13800000001", "654321")::isFinishing);
    }

    @Test
    public void n7_confirmationThatDiffersIsRefused() {
        UserUpdateLoginPwdActivity form = password("123456", "654321", "654320");
        // A confirmation that differs by one digit is refused with the please_try_again_12 toast,
        // and the form stays open.
        assertEquals(form.getString(R.string.please_try_again_12), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void n8_deleteMyAccount() {
        UserCancelAccountActivity cancel = tap(account(), R.id.cancel_account_view, UserCancelAccountActivity.class);
        // "Reason 3" showing means the list of reasons has loaded before the delete button is
        // pressed.
        waitFor(() -> shows(cancel, "Reason 3"));
        // The lookup is limited to getContainerView(), so only a "注销账号" view inside that container
        // is tapped.
        tapText(cancel.getContainerView(), "注销账号");
        confirm(cancel);
        waitFor(cancel::isFinishing);
        assertFalse(UserSessionUtils.isLoggedIn(cancel));
        assertEquals(MainActivity.class.getName(), shadowOf(cancel).getNextStartedActivity().getComponent().getClassName());
        AccountTest.logIn("13800000001", "123456");
        // Logging in again with the deleted account's old credentials must fail with "wrong
        // account or password".
        waitFor(() -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void n9_sendFeedback() {
        UserFeedbackActivity form = feedback("Too slow", "123");
        // A three-digit phone number is refused with the please_enter_get toast; the 11-digit
        // number that follows is accepted.
        assertEquals(form.getString(R.string.please_enter_get), ShadowToast.getTextOfLatestToast());
        typeInto(form, "请输入联系电话", "13800000009");
        tapText(form, "提交");
        waitFor(form::isFinishing);
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void n9_emptyTextIsRefused() {
        UserFeedbackActivity form = feedback(" ", "");
        // With both fields blank, the content toast is expected, so the text is checked before the
        // phone.
        assertEquals(form.getString(R.string.please_enter_content), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void n10_aboutVersionAndInvite() {
        UserAboutActivity about = tap(tap(centre(), R.id.view_01ff, UserSetActivity.class), R.id.about_view, UserAboutActivity.class);
        assertTrue(shows(about, "v1.0"));
        WebViewHelperActivity page = tap(about, R.id.explain_view, WebViewHelperActivity.class);
        // The explanation entry opens the web page with explainId "3" and the user_about string as
        // its title.
        assertEquals("3", page.getIntent().getStringExtra("explainId"));
        assertEquals(about.getString(R.string.user_about), page.getIntent().getStringExtra("title"));
        assertEquals(ToInviteFriendsActivity.class, tap(about, R.id.invite_view, ToInviteFriendsActivity.class).getClass());
    }

    @Test
    public void n11_unblockUsers() {
        BlacklistActivity list = tap(tap(centre(), R.id.view_01ff, UserSetActivity.class), R.id.blacklist_view, BlacklistActivity.class);
        waitFor(() -> shows(list, "Blocked user 2"));
        // tapText is scoped to the "Blocked user 2" row, so only that row's "移除" button is
        // pressed.
        tapText(row(list, "Blocked user 2", 0), "移除");
        waitFor(() -> !shows(list, "Blocked user 2"));
        // Removing one user must leave the other on the list.
        assertTrue(shows(list, "Blocked user 1"));
    }

    @Test
    public void n12_viewCollections() {
        UserCollectActivity collect = tap(centre(), R.id.view_029d, UserCollectActivity.class);
        TabLayout tabs = collect.findViewById(R.id.tab_pub);
        // shown[i] is the first item expected on tab i, so the array order must match the tab
        // order.
        String[] shown = {"Online course 1", "Offline course 1", "Store 1", "News 1", "Encyclopedia 1", "Music 1"};
        for (int i = 0; i < shown.length; i++) {
            tabs.getTabAt(i).select();
            String text = shown[i];
            waitFor(() -> find(collect.getWindow().getDecorView(), text) != null);
        }
        tabs.getTabAt(1).select();
        pick(collect, "Offline course 1");
        // Picking an offline course row (tab 1) must start its detail page with offlineCourseID
        // "1".
        assertEquals("1", shadowOf(collect).getNextStartedActivity().getStringExtra("offlineCourseID"));
        tabs.getTabAt(4).select();
        pick(collect, "Encyclopedia 1");
        // Picking an encyclopedia row (tab 4) must pass encyclopediasID "1".
        assertEquals("1", shadowOf(collect).getNextStartedActivity().getStringExtra("encyclopediasID"));
    }

    @Test
    public void n13_manageMyAlbums() throws Exception {
        MainActivity main = centre();
        AdapterView<?> grid = main.findViewById(R.id.view_018d);
        // The grid's listener is called directly with a null view; position 2 is the cell that
        // opens the albums page.
        grid.getOnItemClickListener().onItemClick(grid, null, 2, 0);
        MyAlbumActivity albums = open(MyAlbumActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor(() -> shows(albums, "My album"));
        row(albums, "My album", R.id.tv_album_name).performClick();
        // Clicking the album name opens a rename dialog, and an empty name is refused with the
        // please_enter_reason toast.
        typeInto(dialog(), "请输入相册名称", "");
        tapText(dialog(), "确定");
        assertEquals(albums.getString(R.string.please_enter_reason), ShadowToast.getTextOfLatestToast());
        typeInto(dialog(), "请输入相册名称", "Trip");
        tapText(dialog(), "确定");
        waitFor(() -> shows(albums, "Trip"));
        row(albums, "Trip", R.id.ll_user_album).performClick();
        MoreAlbumGalleryActivity more = open(MoreAlbumGalleryActivity.class, shadowOf(albums).getNextStartedActivity());
        AdapterView<?> images = more.findViewById(R.id.ahgv_activity_more_album_gallery);
        // The album starts with two pictures.
        waitFor(() -> images.getAdapter() != null && images.getAdapter().getCount() == 2);
        row(albums, "Trip", R.id.iv_person_img_left).performClick();
        AlbumBatchDeleteActivity delete = open(AlbumBatchDeleteActivity.class, shadowOf(albums).getNextStartedActivity());
        RecyclerView pics = delete.findViewById(R.id.rv_album_list);
        waitFor(() -> pics.getAdapter() != null && pics.getChildCount() == 2);
        delete.getTopViewManager().moreTextView().performClick();
        // Submitting with no picture selected gives the please_select_album_pic toast.
        assertEquals(delete.getString(R.string.please_select_album_pic), ShadowToast.getTextOfLatestToast());
        // Selects the first picture, then submits and confirms with tv_ensure in the dialog.
        pics.getChildAt(0).findViewById(R.id.fl_container).performClick();
        delete.getTopViewManager().moreTextView().performClick();
        inDialog(R.id.tv_ensure).performClick();
        waitFor(delete::isFinishing);
        shadowOf(albums).receiveResult(delete.getIntent(), Activity.RESULT_OK, null);
        // After the delete result is returned, the reloaded first album must report one picture.
        waitFor(() -> albums.getPageListData().size() > 0 && "1".equals(albums.getPageListData().get(0).getAlbumNum()));
        // The gallery is reopened from a copy of its earlier intent, so the new instance does not
        // share the old one's intent object.
        MoreAlbumGalleryActivity left = open(MoreAlbumGalleryActivity.class, new Intent(more.getIntent()));
        AdapterView<?> rest = left.findViewById(R.id.ahgv_activity_more_album_gallery);
        waitFor(() -> rest.getAdapter() != null && rest.getAdapter().getCount() == 1);
        // The centre icon deletes the album after confirmation.
        row(albums, "Trip", R.id.iv_person_img_center).performClick();
        confirm(albums);
        waitFor(() -> !shows(albums, "Trip"));
        albums.getTopViewManager().moreTextView().performClick();
        AddAlbumActivity add = open(AddAlbumActivity.class, shadowOf(albums).getNextStartedActivity());
        tapText(add, "保存");
        // Saving a new album with no name gives the please_enter_album_name toast.
        assertEquals(add.getString(R.string.please_enter_album_name), ShadowToast.getTextOfLatestToast());
        typeInto(add, "请输入相册名称", "New album");
        addPicture(albums, add);
        waitFor(() -> shows(albums, "New album"));
        assertEquals(1, gallery(albums, "New album"));
        // The right icon opens the picture form for an existing album; adding one more picture
        // brings it to 2.
        row(albums, "New album", R.id.iv_person_img_right).performClick();
        addPicture(albums, open(AddAlbumActivity.class, shadowOf(albums).getNextStartedActivity()));
        assertEquals(2, gallery(albums, "New album"));
    }

    /** Picks one picture in the album form, submits it and hands the result back to the albums page. */
    private static void addPicture(MyAlbumActivity albums, AddAlbumActivity add) throws Exception {
        // The gallery's first child holds the picture cells; the last cell is the one that starts
        // the picker.
        ViewGroup cells = (ViewGroup) ((ViewGroup) add.findViewById(R.id.image_gallery)).getChildAt(0);
        cells.getChildAt(cells.getChildCount() - 1).performClick();
        File png = File.createTempFile("pic", ".png");
        Files.write(png.toPath(), new byte[]{1, 2, 3});
        Intent picked = new Intent();
        // The picked file is returned as ClipData, as a picker does for its selection; the label
        // is left empty.
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(png)));
        // Reusing the intent that was started for a result lets receiveResult find the request
        // code the form expects.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        tapText(add, "保存");
        waitFor(add::isFinishing);
        // The form finishes with RESULT_OK and no data, and the albums page reloads its list.
        shadowOf(albums).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
    }

    /** The number of pictures the album's gallery page shows. */
    private static int gallery(MyAlbumActivity albums, String name) {
        // Each call opens a new gallery and uses up that started intent, so call it only after
        // pending intents have been read.
        row(albums, name, R.id.ll_user_album).performClick();
        MoreAlbumGalleryActivity more = open(MoreAlbumGalleryActivity.class, shadowOf(albums).getNextStartedActivity());
        AdapterView<?> images = more.findViewById(R.id.ahgv_activity_more_album_gallery);
        waitFor(() -> images.getAdapter() != null);
        return images.getAdapter().getCount();
    }

    @Test
    public void n14_viewMyFansAndFollows() {
        MainActivity main = centre();
        // The counters in view_04a5 and view_04a7 both start at "1".
        assertEquals("1", ((TextView) main.findViewById(R.id.view_04a5)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.view_04a7)).getText().toString()); // 点赞: his praises in the store
        UserFansAndFollowActivity fans = tap(main, R.id.view_029b, UserFansAndFollowActivity.class);
        tapText(fans, "关注");
        waitFor(() -> shows(fans, "User 2") && shows(fans, "已关注"));
        // A fresh centre() logs in again and builds a new main screen, so the count of 2 shows the
        // follow was saved.
        assertEquals("2", ((TextView) centre().findViewById(R.id.view_04a5)).getText().toString());
        UserFansAndFollowActivity follows = tap(main, R.id.view_029a, UserFansAndFollowActivity.class);
        waitFor(() -> shows(follows, "Coach 1") && shows(follows, "User 2"));
        pick(follows, "Coach 1");
        // Picking "Coach 1" must start a page with viewedUserToken "ut11".
        assertEquals("ut11", shadowOf(follows).getNextStartedActivity().getStringExtra("viewedUserToken"));
        pick(follows, "User 2");
        // Picking "User 2" opens that user's page, which must show the follow made earlier in this
        // test.
        CoachInfoActivity home = open(CoachInfoActivity.class, shadowOf(follows).getNextStartedActivity());
        waitFor(() -> shows(home, "User 2") && shows(home, "已关注"));
        // tv_cancel_follow in the "Coach 1" row unfollows, and the row must then disappear.
        row(follows, "Coach 1", R.id.tv_cancel_follow).performClick();
        waitFor(() -> !shows(follows, "Coach 1"));
    }
}
