/*
 * Drives the circle features through real screens under Robolectric, acting as a signed-in user.
 * Each test logs in, builds or opens activities, clicks views, and waits until server-backed data
 * appears before it asserts. circles() and circle(id) give two starting points: the main activity
 * on its circle page, or a circle's details page. Each returns only once an expected title is on
 * screen. Navigation is checked by popping the next started intent from the activity's shadow and
 * opening it, so every step relies on the intent the previous click produced. ApiServer.testPays,
 * set in k4, decides whether a payment goes through.
 */
package com.zenroto.tajicommunity.jobs;

import static com.zenroto.tajicommunity.jobs.PostJobsTest.entry;
import static com.zenroto.tajicommunity.jobs.PostJobsTest.idle;
import static com.zenroto.tajicommunity.jobs.PostJobsTest.open;
import static com.zenroto.tajicommunity.jobs.PostJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zenroto.tajicommunity.AppTest;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.PayActivity;
import com.zenroto.tajicommunity.activity.SearchActivity;
import com.zenroto.tajicommunity.activity.boxingcircle.BoxingCircleApplyActivity;
import com.zenroto.tajicommunity.activity.boxingcircle.BoxingCircleCreateActivity;
import com.zenroto.tajicommunity.activity.boxingcircle.BoxingCircleDetailsActivity;
import com.zenroto.tajicommunity.activity.boxingcircle.BoxingCircleMemberListActivity;
import com.zenroto.tajicommunity.activity.boxingcircle.BoxingCircleMoreActivity;
import com.zenroto.tajicommunity.activity.boxingcircle.BoxingCircleSearchResultActivity;
import com.zenroto.tajicommunity.activity.boxingcircle.BoxingCircleSettingActivity;
import com.zenroto.tajicommunity.activity.center.MyCircleListActivity;
import com.zenroto.tajicommunity.activity.dynamic.DynamicPublishActivity;
import com.zenroto.tajicommunity.base.MainActivity;
import com.zenroto.tajicommunity.model.LoginInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;

/** Jobs K1-K8 (circles) through their screens against the API stand-in. */
@Config(qualifiers = "w360dp-h2000dp")
public class CircleJobsTest extends AppTest {

    /** The community tab's circle page. */
    static MainActivity circles() {
        // setup() runs the activity through create, start and resume, so its views exist before
        // any click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The school tab is picked first, and idle() runs the pending main-thread work so the
        // views it brings up are in place before the circle tab is clicked.
        main.findViewById(R.id.rb_school).performClick();
        idle();
        main.findViewById(R.id.rb_main_tab_circle).performClick();
        // Seeing "Circle 2" means the circle list has loaded; callers may assert on the page right
        // away.
        waitFor(() -> shows(main, "Circle 2"));
        return main;
    }

    /**
     * Opens a circle's details with the "boxingCircleID" extra and waits for its title;
     * circle("4") returns once "Circle 4" shows, so it only suits circles named after their ID.
     */
    static BoxingCircleDetailsActivity circle(String id) {
        BoxingCircleDetailsActivity circle = Robolectric.buildActivity(BoxingCircleDetailsActivity.class,
                new Intent(context(), BoxingCircleDetailsActivity.class).putExtra("boxingCircleID", id)).setup().get();
        waitFor(() -> shows(circle, "Circle " + id));
        return circle;
    }

    @Test
    public void k1_browseCircles() {
        logIn();
        MainActivity main = circles();
        // recommended 1, 2; created 1 and joined 2 (the user's rows in circlemembers); Circle 3 is none of these
        assertFalse(shows(main, "Circle 3"));
        // PostJobsTest.tap clicks the recycler row that holds the text; the row click starts the
        // details page for that circle.
        tap(main.findViewById(R.id.fragment_boxing_circle_recycler_view), "Circle 2");
        // getNextStartedActivity removes the intent from the shadow's queue, so each call reads
        // the next one.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("boxingCircleID"));
        BoxingCircleDetailsActivity circle = open(BoxingCircleDetailsActivity.class, intent);
        waitFor(() -> shows(circle, "Post 2"));
        // The more button belongs to the main activity, which is still alive, so its started
        // intent is read from main's shadow.
        main.findViewById(R.id.fragment_boxing_circle_more_button).performClick();
        BoxingCircleMoreActivity more = open(BoxingCircleMoreActivity.class, shadowOf(main).getNextStartedActivity());
        // The two markType lists hold different circles: Circle 3 must appear where markType is 0
        // and Circle 1 where it is 1.
        waitFor(() -> shows(more.getSupportFragmentManager(), "markType", "0", "Circle 3") && shows(more.getSupportFragmentManager(), "markType", "1", "Circle 1"));
        // Circle 3 appears only in the markType 0 list, never in the markType 1 list.
        assertFalse(shows(more.getSupportFragmentManager(), "markType", "1", "Circle 3"));
        tapText(more, more.getString(R.string.back));
        // Tapping the back text finishes the page rather than starting another.
        assertTrue(more.isFinishing());
        logIn("2"); // a row shows the viewer's join state: User 2 never applied to Circle 1
        // Built after the second login so its first load runs under User 2's session.
        BoxingCircleMoreActivity other = Robolectric.buildActivity(BoxingCircleMoreActivity.class).setup().get();
        waitFor(() -> shows(other.getSupportFragmentManager(), "markType", "1", "Circle 1"));
        // No row carries the waiting-to-accept label for this viewer.
        assertFalse(shows(other, other.getString(R.string.waitting_to_accept)));
    }

    @Test
    public void k2_searchCircles() {
        logIn();
        BoxingCircleMoreActivity more = Robolectric.buildActivity(BoxingCircleMoreActivity.class).setup().get();
        more.findViewById(R.id.ll_boxing_circle_search).performClick();
        SearchActivity search = open(SearchActivity.class, shadowOf(more).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.please_enter_keyword), ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_search)).setText("Circle 2");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword in the field makes the same search action start the result page.
        BoxingCircleSearchResultActivity result = open(BoxingCircleSearchResultActivity.class, shadowOf(search).getNextStartedActivity());
        waitFor(() -> shows(result, "Circle 2"));
        // Only circles that match the keyword are listed.
        assertFalse(shows(result, "Circle 3"));
    }

    @Test
    public void k3_createACircle() throws Exception {
        logIn();
        // The first logged-in user is refused: the create tap only toasts money_bag_un_open.
        BoxingCircleMoreActivity refused = Robolectric.buildActivity(BoxingCircleMoreActivity.class).setup().get();
        refused.findViewById(R.id.tv_boxing_circle_create).performClick();
        waitFor(() -> refused.getString(R.string.money_bag_un_open).equals(ShadowToast.getTextOfLatestToast()));
        // Saving this login info switches the session to another user; the page built next reads
        // it and so may create.
        LoginInfo coach = new LoginInfo();
        coach.setUserToken("ut2");
        coach.setAccessToken("acce2");
        UserSessionUtils.saveLoginInfo(context(), coach);
        BoxingCircleMoreActivity more = Robolectric.buildActivity(BoxingCircleMoreActivity.class).setup().get();
        more.findViewById(R.id.tv_boxing_circle_create).performClick();
        // peek waits for the asynchronous start without taking the intent off the queue, so the
        // following get can still read it.
        waitFor(() -> shadowOf(more).peekNextStartedActivity() != null);
        BoxingCircleCreateActivity create = open(BoxingCircleCreateActivity.class, shadowOf(more).getNextStartedActivity());
        // External storage is reported mounted before the picture is tapped.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        create.findViewById(R.id.iv_pic).performClick();
        File picture = new File(context().getCacheDir(), "cover.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The picked picture is a small file in the cache dir; its Uri goes back as the picker's
        // result, and the page answers by starting a crop.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(create).getNextStartedActivity();
        // The test writes the crop output itself at the path the crop intent gives in
        // EXTRA_OUTPUT, then reports the crop as OK with no data.
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[]{4, 5, 6});
        shadowOf(create).receiveResult(crop, Activity.RESULT_OK, null);
        create.findViewById(R.id.tv_submit).performClick();
        // Submitting checks the title first; the price is checked only once name and content are
        // filled.
        assertEquals(create.getString(R.string.please_enter_title), ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_name)).setText("Tai chi mornings");
        ((EditText) create.findViewById(R.id.et_content)).setText("Every day at six");
        create.findViewById(R.id.tv_submit).performClick();
        assertEquals(create.getString(R.string.please_enter_price), ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_price)).setText("9.99");
        create.findViewById(R.id.tv_submit).performClick();
        // A valid submit finishes the create page and starts the new circle's details page.
        waitFor(create::isFinishing);
        BoxingCircleDetailsActivity circle = open(BoxingCircleDetailsActivity.class, shadowOf(create).getNextStartedActivity());
        waitFor(() -> shows(circle, "Tai chi mornings"));
        // "成员 1 · 动态 0" shows one member, the creator, and no posts yet.
        assertTrue(shows(circle, "Every day at six") && shows(circle, "9.99") && shows(circle, "成员 1 · 动态 0"));
        MyCircleListActivity mine = Robolectric.buildActivity(MyCircleListActivity.class).setup().get();
        // The new circle is listed under markType 1 in the user's circle list.
        waitFor(() -> shows(mine.getSupportFragmentManager(), "markType", "1", "Tai chi mornings"));
    }

    @Test
    public void k4_joinAndPostInACircle() {
        logIn();
        // Circle 4 charges 9.9 to join: the server prices the order from it; a refused payment leaves it to join and pay again
        for (boolean pays : new boolean[]{false, true}) {
            BoxingCircleDetailsActivity paid = circle("4");
            // The join button's text is user_join_circle filled with the price "¥9.9".
            tapText(paid, paid.getString(R.string.user_join_circle, "¥9.9"));
            // Starting the payment finishes the details page, so each loop pass opens a fresh one.
            waitFor(paid::isFinishing);
            Intent pay = shadowOf(paid).getNextStartedActivity();
            // The pay intent carries the price the server set, 9.9, and payMark "5".
            assertEquals("9.9", pay.getStringExtra("actualPrice"));
            assertEquals("5", pay.getStringExtra("payMark"));
            // Set before the pay page opens, so the server refuses the first pass's payment and
            // accepts the second.
            ApiServer.testPays = pays;
            PayActivity page = open(PayActivity.class, pay);
            PayJobsTest.loaded(page, "1");
            PayJobsTest.payWithBalance(page, "123456");
            // The toast tells the two outcomes apart: "unpaid" on the first pass, "paid" on the
            // second.
            assertEquals(pays ? "paid" : "unpaid", ShadowToast.getTextOfLatestToast());
        }
        BoxingCircleDetailsActivity waiting = circle("4");
        // After the paid pass, Circle 4 shows user_audit_wait, pending review.
        waitFor(() -> shows(waiting, waiting.getString(R.string.user_audit_wait)));
        BoxingCircleDetailsActivity open = circle("3");
        // Circle 3 has no price, so the bottom button applies at once and the page shows the
        // waiting state.
        open.findViewById(R.id.tv_boxingcircle_details_bottom).performClick();
        waitFor(() -> shows(open, open.getString(R.string.user_audit_wait)));
        BoxingCircleDetailsActivity again = circle("3");
        // Reopening Circle 3 shows the same state, so the application is kept on the server and
        // not only on the page.
        waitFor(() -> shows(again, again.getString(R.string.user_audit_wait)));
        BoxingCircleDetailsActivity member = circle("2");
        waitFor(() -> shows(member, "Post 2"));
        // For a member the bottom button is dynamic_publish; it starts the post page for this
        // circle ID.
        assertTrue(shows(member, member.getString(R.string.dynamic_publish)));
        member.findViewById(R.id.tv_boxingcircle_details_bottom).performClick();
        Intent publish = shadowOf(member).getNextStartedActivity();
        assertEquals(DynamicPublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("2", publish.getStringExtra("boxingCircleID"));
    }

    @Test
    public void k5_reviewJoinRequests() {
        logIn();
        BoxingCircleDetailsActivity circle = circle("1");
        circle.findViewById(R.id.iv_boxingcircle_details_manage).performClick();
        BoxingCircleApplyActivity requests = open(BoxingCircleApplyActivity.class, shadowOf(circle).getNextStartedActivity());
        waitFor(() -> shows(requests, "Applicant 2"));
        // exact finds the view whose text is exactly the applicant's name; its parent is the row
        // that holds the agree button.
        View row = (View) exact(requests.getWindow().getDecorView(), "Applicant 2").getParent();
        row.findViewById(R.id.tv_agree).performClick();
        waitFor(() -> !shows(requests.getSupportFragmentManager(), "markType", "1", "Applicant 2")); // 待审核 lists the pending ones
        // Agreeing sets RESULT_OK, so the caller learns the circle changed.
        assertEquals(Activity.RESULT_OK, shadowOf(requests).getResultCode());
        BoxingCircleMemberListActivity members = Robolectric.buildActivity(BoxingCircleMemberListActivity.class,
                new Intent(context(), BoxingCircleMemberListActivity.class).putExtra("boxingCircleID", "1")).setup().get();
        waitFor(() -> shows(members, "Applicant 2"));
        BoxingCircleDetailsActivity again = circle("1");
        // The member count after approving is 4, so the details page reflects the new member.
        waitFor(() -> shows(again, "成员 4 ·"));
    }

    @Test
    public void k6_editAndDismissACircle() {
        logIn();
        BoxingCircleDetailsActivity circle = circle("1");
        circle.findViewById(R.id.iv_boxingcircle_details_setting).performClick();
        BoxingCircleSettingActivity setting = open(BoxingCircleSettingActivity.class, shadowOf(circle).getNextStartedActivity());
        waitFor(() -> shows(setting, "Circle 1"));
        // The title row opens a dialog whose text field holds the new name; the sure button saves
        // it.
        setting.findViewById(R.id.tv_boxing_circle_setting_title).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_dialog_content)).setText("Push hands club");
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        waitFor(() -> shows(setting, "Push hands club"));
        setting.findViewById(R.id.btn_boxing_circle_setting).performClick();
        // Dismissing asks for confirmation; tapping sure in the latest dialog finishes the setting
        // page with RESULT_OK.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), setting.getString(R.string.sure));
        waitFor(setting::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        MyCircleListActivity mine = Robolectric.buildActivity(MyCircleListActivity.class).setup().get();
        // Waiting for Circle 2 proves the list has loaded before the renamed circle's absence is
        // asserted.
        waitFor(() -> shows(mine, "Circle 2"));
        assertFalse(shows(mine, "Push hands club"));
    }

    @Test
    public void k7_removeMembers() {
        logIn();
        // The setting page is opened straight from an intent with circle ID 1, bypassing the
        // details page.
        BoxingCircleSettingActivity setting = Robolectric.buildActivity(BoxingCircleSettingActivity.class,
                new Intent(context(), BoxingCircleSettingActivity.class).putExtra("boxingCircleID", "1")).setup().get();
        waitFor(() -> shows(setting, "Circle 1"));
        setting.findViewById(R.id.ll_boxing_circle_setting_member).performClick();
        BoxingCircleMemberListActivity members = open(BoxingCircleMemberListActivity.class, shadowOf(setting).getNextStartedActivity());
        waitFor(() -> shows(members, "Member 3"));
        ((View) exact(members.getWindow().getDecorView(), "Member 1").getParent()).findViewById(R.id.tv_member_type).performClick();
        // Tapping Member 1's type opens no dialog, so that member cannot be removed from here.
        assertNull(ShadowDialog.getLatestDialog());
        ((View) exact(members.getWindow().getDecorView(), "Member 3").getParent()).findViewById(R.id.tv_member_type).performClick();
        // For Member 3 a confirm dialog opens; sure removes the member.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), members.getString(R.string.sure));
        waitFor(() -> !shows(members, "Member 3"));
        // Only the removed member leaves the list.
        assertTrue(shows(members, "Member 2"));
    }

    @Test
    public void k8_seeMyCircles() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The mine tab must be shown, and pending work run, before PostJobsTest.entry taps its
        // entry at index 1.
        main.findViewById(R.id.rb_mine).performClick();
        idle();
        entry(main, 1);
        MyCircleListActivity mine = open(MyCircleListActivity.class, shadowOf(main).getNextStartedActivity());
        // Circle 1 appears only under markType 1 and Circle 2 only under markType 2.
        waitFor(() -> shows(mine.getSupportFragmentManager(), "markType", "1", "Circle 1") && shows(mine.getSupportFragmentManager(), "markType", "2", "Circle 2"));
        // Neither circle appears in the other's list, and Circle 3, which the user neither created
        // nor joined, appears nowhere.
        assertFalse(shows(mine.getSupportFragmentManager(), "markType", "1", "Circle 2") || shows(mine.getSupportFragmentManager(), "markType", "2", "Circle 1") || shows(mine, "Circle 3"));
    }
}
