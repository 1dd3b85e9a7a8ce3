/*
 * Robolectric end-to-end checks of the message centre: its interaction, system and relation tabs,
 * and the relation request, reply and sorting flows behind them. A logged-in inbox is built before
 * each test and shared through the inbox field. The helpers page, open, delete, confirm, tap and
 * row locate a tab's list fragment, click its rows by data index, press and confirm dialog buttons
 * by their label, and find the row that holds a text. Each test then follows a visible result
 * across screens by building the started activity from its recorded intent.
 */
package com.zenroto.tajicommunity.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvirix.hhsoftsdkkit.fragment.BaseListViewFragment;
import com.zenroto.tajicommunity.AppTest;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.boxingcircle.BoxingCircleDetailsActivity;
import com.zenroto.tajicommunity.activity.dynamic.DynamicDetaisActivity;
import com.zenroto.tajicommunity.activity.main.MessageListActivity;
import com.zenroto.tajicommunity.activity.main.RelationShipReplyActivity;
import com.zenroto.tajicommunity.activity.main.ToInitiateRelationShipActivity;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.activity.main.coach.MoreRelationsActivity;
import com.zenroto.tajicommunity.base.MainActivity;
import com.zenroto.tajicommunity.config.PrefKeys;
import com.zenroto.tajicommunity.activity.main.onlinecourse.OnlineCourseInfoActivity;
import com.zenroto.tajicommunity.activity.main.outlinecourse.MyOutlineCourseOrderListActivity;
import com.zenroto.tajicommunity.message.InteractiveMsgFragment;
import com.zenroto.tajicommunity.message.SystemMsgFragment;
import com.zenroto.tajicommunity.model.LoginInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MessageJobsTest extends AppTest {

    /**
     * Built fresh by openInbox before every test; the helpers below read intents and fragments
     * from this instance, so screens opened by other activities must be checked through their own
     * shadows.
     */
    private MessageListActivity inbox;

    /**
     * Logs in first so the inbox loads the user's data. It then waits until one item from each of
     * the three tabs shows, so every test starts with all lists filled.
     */
    @Before
    public void openInbox() {
        logIn();
        inbox = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        waitFor(() -> shows(inbox, "Message 1") && shows(inbox, "Notice 1") && shows(inbox, "Relation 1"));
    }

    /**
     * Scans the inbox's attached fragments and returns the first one of the given type, cast to
     * the list base class. If none matches, the thrown AssertionError names the type and fails the
     * test.
     */
    private BaseListViewFragment<?> page(Class<?> type) {
        for (Fragment f : inbox.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (BaseListViewFragment<?>) f;
            }
        }
        throw new AssertionError(type);
    }

    /** Taps row i of the page's list and returns the screen it opens. */
    private Intent open(ListView list, int i) {
        // The click position counts the list's header views, so i is a data index: with one
        // header, i = 1 clicks position 2. The view is passed as null and the id as 0.
        list.performItemClick(null, list.getHeaderViewsCount() + i, 0);
        // The screen may be started only after an async step, so the test waits on peek, which
        // leaves the intent in place. The getNext call then takes it, so a later open sees only
        // the next start.
        waitFor(() -> shadowOf(inbox).peekNextStartedActivity() != null);
        return shadowOf(inbox).getNextStartedActivity();
    }

    /** Long-presses row i and confirms the delete. */
    private void delete(ListView list, int i) {
        // Calls the long-click listener directly instead of performing a long press. The position
        // is offset by the headers, as in open, and confirm then accepts the dialog that this
        // opens.
        list.getOnItemLongClickListener().onItemLongClick(list, null, list.getHeaderViewsCount() + i, 0);
        confirm(inbox);
    }

    private static void confirm(Activity activity) {
        // Fails unless the latest dialog holds a view labelled with the sure string whose click
        // reached a listener.
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.sure)));
    }

    /**
     * Searches depth-first in child order and clicks the first TextView whose text equals the
     * given text exactly. It returns performClick's result, which is true only when a click
     * listener ran, so it yields false both when nothing matches and when the match has no
     * listener.
     */
    private static boolean tap(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the parent of the view that find matches for the text, which these tests treat as
     * the list row. Buttons are then looked up by id inside that row only.
     */
    private static View row(Activity activity, String text) {
        return (View) find(activity.getWindow().getDecorView(), text).getParent();
    }

    @Test
    public void s1_readInteractionMessages() {
        BaseListViewFragment<?> page = page(InteractiveMsgFragment.class);
        // Row 1 of the interaction list must open dynamic details for dynamic 2. Opening it must
        // also set that item's read state to "2", which is read by reflection from the page's data
        // list.
        Intent dynamic = open(page.getPageListView(), 1);
        assertEquals(DynamicDetaisActivity.class.getName(), dynamic.getComponent().getClassName());
        assertEquals("2", dynamic.getStringExtra("dynamicID"));
        assertEquals("2", ReflectionHelpers.callInstanceMethod(page.getPageListData().get(1), "getReadState"));
        Intent course = open(page.getPageListView(), 2);
        assertEquals(OnlineCourseInfoActivity.class.getName(), course.getComponent().getClassName());
        // Deleting data row 0 removes Message 1 and leaves Message 2, so only the pressed row
        // goes.
        delete(page.getPageListView(), 0);
        waitFor(() -> !shows(inbox, "Message 1"));
        assertTrue(shows(inbox, "Message 2"));
    }

    @Test
    public void s2_readSystemMessages() {
        // The system tab is selected before the fragment lookup, so page can find the system list
        // fragment.
        inbox.findViewById(R.id.rb_msg_system).performClick();
        BaseListViewFragment<?> page = page(SystemMsgFragment.class);
        Intent coach = open(page.getPageListView(), 0);
        assertEquals(CoachInfoActivity.class.getName(), coach.getComponent().getClassName());
        assertEquals("ut11", coach.getStringExtra("viewedUserToken"));
        // Builds the coach screen from the very intent the row started. This shows that the token
        // extra is enough for that page to load Coach 1.
        Activity home = Robolectric.buildActivity(CoachInfoActivity.class, coach).setup().get();
        waitFor(() -> shows(home, "Coach 1"));
        Intent circle = open(page.getPageListView(), 1);
        assertEquals(BoxingCircleDetailsActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("1", circle.getStringExtra("boxingCircleID"));
        assertEquals(MyOutlineCourseOrderListActivity.class.getName(), open(page.getPageListView(), 2).getComponent().getClassName());
        // Here it deletes data row 1, not row 0, so Notice 2 goes while Notice 3, the next one,
        // stays.
        delete(page.getPageListView(), 1);
        waitFor(() -> !shows(inbox, "Notice 2"));
        assertTrue(shows(inbox, "Notice 3"));
    }

    @Test
    public void s2_anotherUserReadsOnlyHisOwnMessages() {
        // Switches the session to user 2 after openInbox has logged in the default user. A new
        // inbox must show only user 2's notice and none of the first user's items.
        logIn("2");
        MessageListActivity theirs = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        theirs.findViewById(R.id.rb_msg_system).performClick();
        waitFor(() -> shows(theirs, "Notice 4"));
        assertFalse(shows(theirs, "Notice 1") || shows(theirs, "Message 1"));
    }

    @Test
    public void s3_manageMyRelations() {
        inbox.findViewById(R.id.rb_msg_relation).performClick();
        // The weight label in Relation 2's row opens the sort dialog. Its confirm is pressed once
        // while the input is empty, which must toast movable_sort and leave the dialog up.
        row(inbox, "Relation 2").findViewById(R.id.text_weight).performClick();
        View sort = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sort.findViewById(R.id.dialog_tv_confirm).performClick();
        assertEquals(inbox.getString(R.string.movable_sort), ShadowToast.getTextOfLatestToast());
        ((EditText) sort.findViewById(R.id.dialog_et_input_content)).setText("5");
        sort.findViewById(R.id.dialog_tv_confirm).performClick();
        // listed by 排序: 5 now stands before Relation 1's 10
        waitFor(() -> shows(inbox, inbox.getString(R.string.label_weight, "5")) && find(inbox.getWindow().getDecorView(), "Relation ").getText().toString().equals("Relation 2"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The row's more button deletes the relation after confirmation.
        row(inbox, "Relation 2").findViewById(R.id.image_btn_more).performClick();
        confirm(inbox);
        waitFor(() -> !shows(inbox, "Relation 2"));
    }

    @Test
    public void s4_answerRelationRequests() {
        inbox.findViewById(R.id.rb_msg_relation).performClick();
        inbox.findViewById(R.id.tv_relation_apply).performClick();
        // No wait is needed here, because this tap starts the reply screen at once.
        Intent next = shadowOf(inbox).getNextStartedActivity();
        assertEquals(RelationShipReplyActivity.class.getName(), next.getComponent().getClassName());
        RelationShipReplyActivity reply = Robolectric.buildActivity(RelationShipReplyActivity.class, next).setup().get();
        waitFor(() -> shows(reply, "Relation 2"));
        // Replying to Relation 1 accepts it: the row leaves the request list and the toast shows
        // "ok".
        row(reply, "Relation 1").findViewById(R.id.btn_reply).performClick();
        confirm(reply);
        waitFor(() -> !shows(reply, "Relation 1"));
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
        // A fresh inbox must now list User 2 in the relations tab with the weight label at 0.
        MessageListActivity mine = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        mine.findViewById(R.id.rb_msg_relation).performClick();
        waitFor(() -> shows(mine, "User 2"));
        assertTrue(shows(mine, mine.getString(R.string.label_weight, "0")));
        // the relation shows on User 2's home page, and under its 更多
        CoachInfoActivity home = CoachJobsTest.home("ut2", "User 1");
        tapText(home, home.getString(R.string.more));
        MoreRelationsActivity theirs = Robolectric.buildActivity(MoreRelationsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> shows(theirs, "User 1"));
        // Back on the reply screen, deleting Relation 2 refuses it. After confirmation a reason
        // dialog opens, and submitting it blank must toast please_enter_reason and keep it open
        // until a reason is entered.
        row(reply, "Relation 2").findViewById(R.id.btn_delete).performClick();
        confirm(reply);
        View reason = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        reason.findViewById(R.id.tv_dialog_submit).performClick();
        assertEquals(reply.getString(R.string.please_enter_reason), ShadowToast.getTextOfLatestToast());
        ((EditText) reason.findViewById(R.id.edt_refuse_reason)).setText("busy");
        reason.findViewById(R.id.tv_dialog_submit).performClick();
        waitFor(() -> !shows(reply, "Relation 2"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void s5_requestARelation() {
        Robolectric.buildActivity(MainActivity.class).setup(); // the home keeps the user's ID from his centre
        // The test waits until the preference holds "1", since the initiate screen's own-user row
        // below depends on that stored ID.
        waitFor(() -> "1".equals(AppPrefs.getString(context(), PrefKeys.userAccountIdKey)));
        inbox.findViewById(R.id.rb_msg_relation).performClick();
        inbox.findViewById(R.id.tv_relation_initiate).performClick();
        Intent next = shadowOf(inbox).getNextStartedActivity();
        assertEquals(ToInitiateRelationShipActivity.class.getName(), next.getComponent().getClassName());
        ToInitiateRelationShipActivity ask = Robolectric.buildActivity(ToInitiateRelationShipActivity.class, next).setup().get();
        // The relation type list is read by reflection: the sure tap must come after it has
        // loaded, so the toast checks that no type is chosen rather than a load still running.
        waitFor(() -> ReflectionHelpers.getField(ask, "relationTypeList") != null);
        ask.findViewById(R.id.tv_relation_select_sure).performClick();
        assertEquals(ask.getString(R.string.please_enter_relation_type_id), ShadowToast.getTextOfLatestToast());
        ask.findViewById(R.id.tv_search_user).performClick();
        // An empty account search toasts before any search is made; the account is typed next and
        // searched again.
        assertEquals(ask.getString(R.string.please_enter_search_account), ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.et_search_account)).setText("13800000002");
        ask.findViewById(R.id.tv_search_user).performClick();
        waitFor(() -> shows(ask, "User 2") && shows(ask, "Relation 2") && shows(ask, "Item 1"));
        // The result rows include the user's own, labelled with user ID 1 from the preference
        // stored above.
        assertTrue(shows(ask, ask.getString(R.string.user_id, "1"))); // the user's own row
        // Choosing the Relation 2 type loads its items, and Item 4 appears. Sure then sends the
        // request and finishes the screen with an "ok" toast.
        find(ask.getWindow().getDecorView(), "Relation 2").performClick();
        waitFor(() -> shows(ask, "Item 4"));
        ask.findViewById(R.id.tv_relation_select_sure).performClick();
        waitFor(ask::isFinishing);
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
        // Saves a session that holds only user 2's token, so the reply screen built next, without
        // an intent, loads user 2's received requests and must show the one from User 1.
        LoginInfo user2 = new LoginInfo();
        user2.setUserToken("ut2");
        UserSessionUtils.saveLoginInfo(context(), user2);
        RelationShipReplyActivity received = Robolectric.buildActivity(RelationShipReplyActivity.class).setup().get();
        waitFor(() -> shows(received, "User 1") && shows(received, "Relation 2"));
    }
}
