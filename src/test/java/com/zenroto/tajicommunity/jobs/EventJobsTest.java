/*
 * Drives the event screens under Robolectric: the event list and search, an event's details, the
 * sign-up form with and without payment, and the user's list of sign-ups. open checks that a
 * started intent names the expected activity before building it. row finds the list row that shows
 * a text, and confirm taps sure in the latest dialog. signUpForm reaches the form through the
 * event page, and field finds a form input by its "请输入" hint. Sign-up tests log in first; the
 * payment itself is not run, and its result is fed back through the form's shadow.
 */
package com.zenroto.tajicommunity.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.zenroto.tajicommunity.AppTest;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.PayActivity;
import com.zenroto.tajicommunity.activity.SearchActivity;
import com.zenroto.tajicommunity.activity.center.MyActiivtyDetailActivity;
import com.zenroto.tajicommunity.activity.center.MyActivityListActivity;
import com.zenroto.tajicommunity.activity.main.activityevents.ActivityInfoActivity;
import com.zenroto.tajicommunity.activity.main.activityevents.ActivityListActivity;
import com.zenroto.tajicommunity.activity.main.activityevents.ActivitySignUpActivity;
import com.zenroto.tajicommunity.activity.searchresult.SearchResultForActivityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A tall screen, so that every list row is laid out. */
@Config(qualifiers = "w360dp-h1600dp")
public class EventJobsTest extends AppTest {

    /** Opens the activity the intent names, checked to be of the given type. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The class name is checked before building, so a wrong navigation fails on the names
        // instead of opening some other screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list row (or its view with the given id) that shows the text. */
    static View row(Activity a, String text, int id) {
        // Looks only in shown AbsListViews that contain the text, so hidden pages that hold the
        // same text are skipped. It then climbs to the list's direct child, the row, and an id of
        // 0 returns the row itself.
        View v = find(find(a.getWindow().getDecorView(), l -> l instanceof AbsListView && l.isShown() && find(l, text) != null), text);
        while (!(v.getParent() instanceof AbsListView)) {
            v = (View) v.getParent();
        }
        return id == 0 ? v : v.findViewById(id);
    }

    /** Taps the positive button of the latest confirm dialog. */
    static void confirm(Activity a) {
        // The button is the dialog's TextView whose text equals the sure string.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof TextView && a.getString(R.string.sure).equals(((TextView) v).getText().toString())).performClick();
    }

    private static ActivitySignUpActivity signUpForm(String activityID) {
        ActivityInfoActivity info = open(ActivityInfoActivity.class, new Intent(context(), ActivityInfoActivity.class).putExtra("activityID", activityID));
        waitFor(() -> shows(info, "Activity " + activityID));
        // info_text11 is the sign-up button; it opens the form for this event.
        info.findViewById(R.id.info_text11).performClick();
        ActivitySignUpActivity form = open(ActivitySignUpActivity.class, shadowOf(info).getNextStartedActivity());
        // The form's inputs appear only after its fields load, so the wait is on the Name input.
        waitFor(() -> field(form, "Name") != null);
        return form;
    }

    private static EditText field(Activity a, String name) {
        // Matches the hint "请输入" plus the field's name; field(form, "Phone") finds the input
        // hinted "请输入Phone". String.valueOf turns a missing hint into "null", so such inputs never
        // match.
        return (EditText) find(a.getWindow().getDecorView(), v -> v instanceof EditText && ("请输入" + name).equals(String.valueOf(((EditText) v).getHint())));
    }

    @Test
    public void i1_browseEvents() {
        ActivityListActivity list = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        waitFor(() -> shows(list, "Activity 2"));
        // The list rows show the event date.
        assertTrue(shows(list, "2026-01-02"));
        // each tab lists the events in its state: 1 open, 2 under way, 3 ended
        waitFor(() -> shows(list.getSupportFragmentManager(), "mark", "3", "Activity 3"));
        // Activity 2 is absent from the open tab, and Activity 3 from the under-way tab.
        assertFalse(shows(list.getSupportFragmentManager(), "mark", "1", "Activity 2") || shows(list.getSupportFragmentManager(), "mark", "2", "Activity 3"));
        row(list, "Activity 2", R.id.ll_activity_item).performClick();
        // The row click passes the event's ID as "activityID".
        assertEquals("2", open(ActivityInfoActivity.class, shadowOf(list).getNextStartedActivity()).getIntent().getStringExtra("activityID"));
    }

    @Test
    public void i2_searchEvents() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(context(), SearchActivity.class).putExtra("moduleType", "3")).setup().get();
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("Activity 3");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultForActivityActivity result = open(SearchResultForActivityActivity.class, shadowOf(search).getNextStartedActivity());
        // exact waits for a view whose text is exactly "Activity 3", not one that only contains
        // it.
        waitFor(() -> exact(result.getWindow().getDecorView(), "Activity 3") != null);
        assertFalse(shows(result, "Activity 2"));
        row(result, "Activity 3", R.id.ll_activity_item).performClick();
        assertEquals("3", shadowOf(result).getNextStartedActivity().getStringExtra("activityID"));
        EditText input = result.findViewById(R.id.et_top_search);
        // A keyword of only a space counts as empty and toasts hint_search_keyword.
        input.setText(" ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(result.getString(R.string.hint_search_keyword), ShadowToast.getTextOfLatestToast());
        input.setText("Price"); // only in field names
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !shows(result, "Activity 3"));
    }

    @Test
    public void i3_viewAnEvent() {
        ActivityInfoActivity info = open(ActivityInfoActivity.class, new Intent(context(), ActivityInfoActivity.class).putExtra("activityID", "1"));
        waitFor(() -> shows(info, "Activity 1"));
        assertTrue(shows(info, "Activity 2") && shows(info, "20")); // recommended: the other events of its kind
        // Activity 1's sign-up button is enabled.
        assertTrue(info.findViewById(R.id.info_text11).isEnabled());
        info.findViewById(R.id.news_info_share).performClick();
        // The share tap shows a popup window.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        ActivityInfoActivity full = open(ActivityInfoActivity.class, new Intent(context(), ActivityInfoActivity.class).putExtra("activityID", "3"));
        waitFor(() -> shows(full, "Activity 3"));
        // Activity 3's sign-up button is disabled.
        assertFalse(full.findViewById(R.id.info_text11).isEnabled());
    }

    @Test
    public void i4_signUpAndPay() {
        logIn();
        ActivitySignUpActivity form = signUpForm("1");
        field(form, "Name").setText("Tom");
        field(form, "Phone").setText("13800000009");
        form.findViewById(R.id.action_text2).performClick();
        // The pay intent starts after the server answers the submit, so the test waits for it
        // without taking it.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent carries from "3", payMark "6", price "30" and a non-empty order number
        // and ID.
        assertEquals("3", pay.getStringExtra("from"));
        assertEquals("6", pay.getStringExtra("payMark"));
        assertEquals("30", pay.getStringExtra("actualPrice"));
        assertFalse(pay.getStringExtra("orderSn").isEmpty() || pay.getStringExtra("orderId").isEmpty());
        // Feeding RESULT_OK back from the pay page finishes the form.
        shadowOf(form).receiveResult(pay, Activity.RESULT_OK, null);
        assertTrue(form.isFinishing());
        // the new sign-up's detail shows its order, priced 30 with the member price 20
        MyActiivtyDetailActivity detail = open(MyActiivtyDetailActivity.class, new Intent(context(), MyActiivtyDetailActivity.class)
                .putExtra("recordID", pay.getStringExtra("orderId")));
        // The detail opened by the new order ID shows its order number.
        waitFor(() -> shows(detail, pay.getStringExtra("orderSn")));
        // The price label is followed by the member price, 20.
        assertTrue(shows(detail, detail.getString(R.string.price) + "20"));
    }

    @Test
    public void i4_requiredFieldLeftEmptyToastsAndAFreeEventNeedsNoPayment() {
        logIn();
        ActivitySignUpActivity form = signUpForm("2");
        form.findViewById(R.id.action_text2).performClick();
        // Submitting with Name empty toasts "请输入Name", starts nothing and keeps the form open.
        assertEquals("请输入Name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
        field(form, "Name").setText("Tom");
        form.findViewById(R.id.action_text2).performClick();
        // For this event a filled form finishes with RESULT_OK and starts no payment.
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertNull(shadowOf(form).getNextStartedActivity());
        ActivityInfoActivity info = open(ActivityInfoActivity.class, new Intent(context(), ActivityInfoActivity.class).putExtra("activityID", "2"));
        // Reloading the event shows info_text4 filled with "11".
        waitFor(() -> shows(info, info.getString(R.string.info_text4, "11")));
        // the new sign-up, first in my list, is not left unpaid
        MyActivityListActivity mine = Robolectric.buildActivity(MyActivityListActivity.class).setup().get();
        waitFor(() -> shows(mine, "SNA1"));
        // The row's parent is the list, so this finds the first tv_activity_status in it, the top
        // row's.
        TextView first = (TextView) find((View) row(mine, "SNA1", 0).getParent(), v -> v.getId() == R.id.tv_activity_status);
        assertEquals(mine.getString(R.string.activity_in_apply), first.getText().toString());
    }

    @Test
    public void i5_manageMySignUps() {
        logIn();
        MyActivityListActivity list = Robolectric.buildActivity(MyActivityListActivity.class).setup().get();
        // SNA2 shows under mark 0 and SNA1 under mark 1.
        waitFor(() -> shows(list.getSupportFragmentManager(), "mark", "0", "SNA2") && shows(list.getSupportFragmentManager(), "mark", "1", "SNA1"));
        // SNA2 is absent from mark 1, and SNA1 from mark 2.
        assertFalse(shows(list.getSupportFragmentManager(), "mark", "1", "SNA2") || shows(list.getSupportFragmentManager(), "mark", "2", "SNA1"));
        // SNA1's right button starts payment for its order, number "SNA1" and ID "1".
        row(list, "SNA1", R.id.btn_activity_operate_right).performClick();
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("SNA1", pay.getStringExtra("orderSn"));
        assertEquals("1", pay.getStringExtra("orderId"));
        // SNA2's left button asks for confirmation; after sure, the row's status becomes
        // activity_apply_cancelled.
        row(list, "SNA2", R.id.btn_activity_operate_left).performClick();
        confirm(list);
        waitFor(() -> list.getString(R.string.activity_apply_cancelled).equals(((TextView) row(list, "SNA2", R.id.tv_activity_status)).getText().toString()));
        View r = row(list, "SNA3", 0);
        AbsListView rows = (AbsListView) r.getParent();
        // The click goes through the list's item handler at SNA3's position, which opens that
        // sign-up's detail.
        rows.performItemClick(r, rows.getPositionForView(r), 0);
        MyActiivtyDetailActivity detail = open(MyActiivtyDetailActivity.class, shadowOf(list).getNextStartedActivity());
        waitFor(() -> shows(detail, "SNA3"));
        assertTrue(shows(detail, "Activity 3"));
    }
}
