/*
 * Robolectric journeys through the app's online-course screens: browsing by class, searching,
 * reading a course and its comments, collecting it, commenting, buying or renewing with a coupon,
 * watching chapters and managing course orders. Each test drives real activities: it opens one,
 * waits on shown text, taps a view, then reads the intent the activity started and opens that
 * intent as the next screen. The static helpers hold that chaining, and PayJobsTest reuses several
 * of them. Data comes from the ApiServer stub shared by all tests. A tap made before logIn is
 * expected to lead to LoginActivity, so tests log in first wherever the step needs a user.
 */
package com.zenroto.tajicommunity.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.zenroto.tajicommunity.AppTest;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.PayActivity;
import com.zenroto.tajicommunity.activity.SearchActivity;
import com.zenroto.tajicommunity.activity.center.UserCouponActivity;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.activity.main.onlinecourse.MyOnlineCourseListActivity;
import com.zenroto.tajicommunity.activity.main.onlinecourse.MyOnlineCourseOrderDetailForPayActivity;
import com.zenroto.tajicommunity.activity.main.onlinecourse.MyOnlineCourseOrderDetailOtherActivity;
import com.zenroto.tajicommunity.activity.main.onlinecourse.OnlineCourseAllEvaluateActivity;
import com.zenroto.tajicommunity.activity.main.onlinecourse.OnlineCourseInfoActivity;
import com.zenroto.tajicommunity.activity.main.onlinecourse.OnlineCoursePlayActivity;
import com.zenroto.tajicommunity.activity.main.onlinecourse.OnlineCourseTypeListActivity;
import com.zenroto.tajicommunity.activity.searchresult.SearchResultForOnlineCourseActivity;
import com.zenroto.tajicommunity.activity.store.StoreInfoActivity;
import com.zenroto.tajicommunity.adapter.outlinecourse.OfflineCourseOrderInfo;
import com.zenroto.tajicommunity.base.MainActivity;
import com.zenroto.tajicommunity.config.PrefKeys;
import com.zenroto.tajicommunity.coursepages.CourseListByClassFragment;
import com.zenroto.tajicommunity.fragment.HomeFragment3;
import com.zenroto.tajicommunity.view.MomentsInputDialog;
import com.zenroto.tajicommunity.window.PriceDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import app.util.AppPrefs;
import stubs.server.ApiServer;

/**
 * A 1600dp-tall screen lets adapter views such as lists create more of their rows, which find and
 * tapRow need to reach entries lower down.
 */
@Config(qualifiers = "h1600dp")
public class OnlineCourseJobsTest extends AppTest {

    /**
     * setClass rewrites the intent's component, so an intent taken from next() opens the given
     * type; it changes the passed intent itself. setup() takes the activity through create, start
     * and resume before returning it.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(context(), type)).setup().get();
    }

    /** The activity's next started intent, checked to open the given screen. */
    static Intent next(Activity from, Class<?> to) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be checked only once; if nothing was started it is null and the next line
        // fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the list or grid row that holds the view. */
    static void tapRow(View view) {
        // Climbs from the view to the direct child of the nearest AdapterView, because
        // performItemClick and getPositionForView both expect that row view and not something
        // inside it. A view with no AdapterView above it ends in an exception.
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        // The position is passed as both position and id, so listeners that read the id also get
        // the row index.
        int p = list.getPositionForView(view);
        list.performItemClick(view, p, p);
    }

    /** The nearest view with the id that holds the view. */
    static View up(View view, int id) {
        // Returns the view itself when it already has the id; if no ancestor has it, the climb
        // ends in an exception.
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the confirm dialog's positive button. */
    static void confirm(Activity activity) {
        // Looks for the text of R.string.sure inside the most recently shown dialog's window.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.sure));
    }

    /**
     * Waits for both the course title and some "Chapter" text, so the detail and its chapter list
     * have both loaded before the caller taps anything.
     */
    private static OnlineCourseInfoActivity course(String id) {
        OnlineCourseInfoActivity info = open(OnlineCourseInfoActivity.class, new Intent().putExtra("onlineCourseID", id));
        waitFor(() -> shows(info, "Online course " + id) && shows(info, "Chapter"));
        return info;
    }

    /**
     * rb_home_two switches MainActivity to its second tab; idling the main looper lets the
     * fragment transaction finish before HomeFragment3 is looked up among the shown fragments.
     */
    private static MainActivity coursesTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_home_two).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment3)
                .findFirst().get().getView();
        // The tab is ready only once both a class entry and a recommended course are shown.
        waitFor(() -> find(tab, "Online class 2") != null && find(tab, "Online course 1") != null);
        assertNull(find(tab, "Online course 3")); // recommended: the boutique courses
        return main;
    }

    @Test
    public void d1_browseCoursesByCategory() {
        // Opens class 2 from the home tab, checks its list, applies the free filter, then opens a
        // course. It then checks that class 1's two courses swap order under the two sort tabs.
        MainActivity main = coursesTab();
        tapRow(find(main.getWindow().getDecorView(), "Online class 2"));
        Intent type = next(main, OnlineCourseTypeListActivity.class);
        // The class id is passed as a string extra; "2" matches the tapped "Online class 2".
        assertEquals("2", type.getStringExtra("classID"));
        OnlineCourseTypeListActivity list = open(OnlineCourseTypeListActivity.class, type);
        waitFor(() -> shows(list, "Online course 2"));
        assertFalse(shows(list, "Online course 1"));
        // The list screen takes the tapped class name as its title.
        assertEquals("Online class 2", list.getTopViewManager().titleTextView().getText().toString());
        list.findViewById(R.id.tab_second).performClick();
        assertTrue(list.findViewById(R.id.tab_second).isSelected());
        // The filter tab opens a popup window, reached through the application shadow's latest
        // popup; the looper idle lets it show first.
        list.findViewById(R.id.tab_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String free = list.getString(R.string.course_chapter_filter_free);
        tapRow(find(shadowOf(list.getApplication()).getLatestPopupWindow().getContentView(), free));
        // The chosen option's text replaces the filter tab's label.
        assertEquals(free, ((TextView) list.findViewById(R.id.tab_filter)).getText().toString());
        waitFor(() -> shows(list, "Online course 2"));
        // The course row is clicked through its ll_course_type container, which holds the click
        // listener, not the title text.
        up(find(list.getWindow().getDecorView(), "Online course 2"), R.id.ll_course_type).performClick();
        assertEquals("2", next(list, OnlineCourseInfoActivity.class).getStringExtra("onlineCourseID"));
        // 最新 puts the newest course first, 最热 the most played
        OnlineCourseTypeListActivity one = open(OnlineCourseTypeListActivity.class, new Intent().putExtra("classID", "1"));
        // The list's page data is read from the first fragment so the sort order can be checked
        // item by item and not only by shown text.
        CourseListByClassFragment courses = (CourseListByClassFragment) one.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> courses.getPageListData() != null && courses.getPageListData().size() == 2);
        tapText(one, one.getString(R.string.sort_new));
        waitFor(() -> courses.getPageListData().size() == 2 && "Online course 3".equals(courses.getPageListData().get(0).getOnlineCourseTitle()));
        tapText(one, one.getString(R.string.sort_hot));
        waitFor(() -> "Online course 1".equals(courses.getPageListData().get(0).getOnlineCourseTitle()));
    }

    @Test
    public void d2_searchCourses() {
        // The search icon on the courses tab opens the shared search screen with moduleType "2";
        // the result screen is then opened directly with a keyword.
        MainActivity main = coursesTab();
        main.findViewById(R.id.image_view).performClick();
        assertEquals("2", next(main, SearchActivity.class).getStringExtra("moduleType"));
        SearchResultForOnlineCourseActivity result = open(SearchResultForOnlineCourseActivity.class, new Intent().putExtra("keyWord", "online course 2")); // in any case
        waitFor(() -> shows(result, "Online course 2"));
        assertFalse(shows(result, "Online course 1"));
        EditText input = result.findViewById(R.id.et_top_search);
        input.setText("course 3");
        // Sending IME_ACTION_SEARCH from the top field runs a new search with its current text,
        // replacing the earlier results.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(result, "Online course 3") && !shows(result, "Online course 2"));
        assertTrue(shows(result, result.getString(R.string.course_price1) + "10" + result.getString(R.string.yuan))); // its price list's lowest
        up(find(result.getWindow().getDecorView(), "Online course 3"), R.id.ll_course_type).performClick();
        assertEquals("3", next(result, OnlineCourseInfoActivity.class).getStringExtra("onlineCourseID"));
        // A blank keyword is not searched; the screen only shows the hint as a toast.
        input.setText(" ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(result.getString(R.string.hint_search_keyword), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void d3_viewACourseAndAllItsComments() {
        // Course 1 is expected to recommend course 3 from its own class and not course 2.
        OnlineCourseInfoActivity info = course("1");
        assertTrue(shows(info, "Online course 3") && !shows(info, "Online course 2")); // recommended: the others of its class
        // list_label13 switches the detail to its comments tab, which also keeps the chapter list
        // shown.
        info.findViewById(R.id.list_label13).performClick();
        assertTrue(shows(info, "Comment 1") && shows(info, "Chapter 3"));
        // Tapping a comment while logged out leads to the login screen; after logIn the same kind
        // of tap opens the commenter's coach page.
        tapRow(find(info.getWindow().getDecorView(), "Comment 1"));
        next(info, LoginActivity.class);
        info.findViewById(R.id.btn_footer_course_info_more_evaluate).performClick();
        Intent all = next(info, OnlineCourseAllEvaluateActivity.class);
        assertEquals("1", all.getStringExtra("onlineCourseID"));
        logIn();
        OnlineCourseAllEvaluateActivity comments = open(OnlineCourseAllEvaluateActivity.class, all);
        waitFor(() -> shows(comments, "Comment 2"));
        tapRow(find(comments.getWindow().getDecorView(), "Comment 2"));
        // Comment 2's author and course 2's coach both carry user token ut11.
        assertEquals("ut11", next(comments, CoachInfoActivity.class).getStringExtra("viewedUserToken"));
        OnlineCourseInfoActivity byCoach = course("2");
        tapText(byCoach, "Coach 1");
        assertEquals("ut11", next(byCoach, CoachInfoActivity.class).getStringExtra("viewedUserToken"));
        // The user's location is saved before the detail opens, so the distance to course 3's
        // venue can be worked out when it loads.
        AppPrefs.putAll(context(), Map.of(PrefKeys.userLatKey, "30.25", PrefKeys.userLngKey, "120.15"));
        OnlineCourseInfoActivity byVenue = open(OnlineCourseInfoActivity.class, new Intent().putExtra("onlineCourseID", "3"));
        waitFor(() -> shows(byVenue, "1.6km")); // from the user's point to the venue's
        tapText(byVenue, "Store 2");
        assertEquals("2", next(byVenue, StoreInfoActivity.class).getStringExtra("storeID"));
    }

    @Test
    public void d4_collectACourse() {
        // Collecting while logged out leads to login. After logIn the first tap collects, so the
        // button reads 取消收藏, and tapping that cancels it.
        OnlineCourseInfoActivity info = course("1");
        tapText(info, "收藏");
        next(info, LoginActivity.class);
        logIn();
        tapText(info, "收藏");
        tapText(info, "取消收藏");
        // The wait ends once a view reads exactly 收藏 again, meaning the collect state is back off.
        waitFor(() -> exact(info.getWindow().getDecorView(), "收藏") != null);
    }

    /**
     * Opens the comments tab, then list_label19 opens the comment input; idling the looper lets
     * the dialog show before MomentsInputDialog's shared instance hands it back. The dialog is
     * returned so callers can check whether sending closed it.
     */
    private static Dialog commentDialog(OnlineCourseInfoActivity info, String text) {
        info.findViewById(R.id.list_label13).performClick();
        info.findViewById(R.id.list_label19).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = MomentsInputDialog.getInstance().getDialog();
        ((EditText) dialog.findViewById(R.id.edt_moment_comment_content)).setText(text);
        dialog.findViewById(R.id.tv_moment_comment_send).performClick();
        return dialog;
    }

    @Test
    public void d5_commentOnACourse() {
        logIn();
        OnlineCourseInfoActivity info = course("1");
        Dialog dialog = commentDialog(info, "Well taught");
        // Course 1 shows 2 comments before this; after sending, the footer count reads 3 and the
        // new text is listed.
        waitFor(() -> shows(info, "Well taught") && shows(info, "查看全部3条评价"));
        assertTrue(info.findViewById(R.id.list_label13).isSelected()); // the comments tab stays chosen
        tapRow(find(info.getWindow().getDecorView(), "查看全部3条评价")); // the footer row is no comment
        // A newly opened detail of the same course also reads 3, so the comment was stored through
        // the server, not only added to the shown list.
        OnlineCourseInfoActivity again = course("1");
        again.findViewById(R.id.list_label13).performClick();
        waitFor(() -> shows(again, "查看全部3条评价"));
        // A successful send closes the input dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void d5_emptyCommentToasts() {
        logIn();
        OnlineCourseInfoActivity info = course("1");
        // A whitespace-only comment is not sent: the hint toasts and the dialog stays open.
        Dialog dialog = commentDialog(info, "  ");
        assertEquals(info.getString(R.string.moment_comment_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    /** Picks my coupon worth fees on the open price dialog and confirms; returns the pay screen's intent. */
    static Intent buy(Activity activity, String coupon, String fees) {
        PriceDialog price = (PriceDialog) ShadowDialog.getLatestDialog();
        tapText(price.getWindow().getDecorView(), activity.getString(R.string.deduction));
        Intent coupons = next(activity, UserCouponActivity.class);
        assertEquals("10", coupons.getStringExtra("currentPrice"));
        shadowOf(activity).receiveResult(coupons, Activity.RESULT_OK, new Intent().putExtra("couponID", coupon).putExtra("fees", fees));
        tapText(price.getWindow().getDecorView(), activity.getString(R.string.sure));
        waitFor(() -> !price.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void d6_buyOrRenewACourse() {
        logIn();
        // testPays is set on the stub server before paying with balance later in this test.
        ApiServer.testPays = true;
        OnlineCourseInfoActivity info = course("1");
        // list_label16 opens the price dialog that buy() works on.
        info.findViewById(R.id.list_label16).performClick();
        Intent pay = buy(info, "1", "3");
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // With a coupon worth 3 on a price of 10, the pay amount is 10 − 3 = 7, and the same 7 is
        // sent as payMark.
        assertEquals("7", pay.getStringExtra("payMark"));
        assertEquals("1", pay.getStringExtra("from"));
        OfflineCourseOrderInfo order = (OfflineCourseOrderInfo) pay.getSerializableExtra("outlineCourseOrderInfo");
        assertEquals("7", order.getPayAmount());
        PayActivity cashier = open(PayActivity.class, pay);
        PayJobsTest.loaded(cashier, "1");
        PayJobsTest.payWithBalance(cashier, "123456");
        // The success dialog's back button leads to the user's course list.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_success_back_iv).performClick();
        MyOnlineCourseListActivity mine = open(MyOnlineCourseListActivity.class, next(cashier, MyOnlineCourseListActivity.class));
        waitFor(() -> shows(mine, mine.getString(R.string.in_progress)));
        Calendar month = Calendar.getInstance(); // a course bought by the month runs out a month after paying
        month.add(Calendar.MONTH, 1);
        // The expiry is written as yyyy-MM-dd, matching the format in the expire_time strings.
        String until = new SimpleDateFormat("yyyy-MM-dd").format(month.getTime());
        assertTrue(shows(mine, mine.getString(R.string.expire_time, until)));
        tapRow(find(mine.getWindow().getDecorView(), mine.getString(R.string.expire_time, until)));
        MyOnlineCourseOrderDetailOtherActivity paid = open(MyOnlineCourseOrderDetailOtherActivity.class, next(mine, MyOnlineCourseOrderDetailOtherActivity.class));
        waitFor(() -> shows(paid, paid.getString(R.string.expire_time_2, until)));
    }

    @Test
    public void d6_couponCoveringThePriceRenewsAtOnce() {
        logIn();
        OnlineCourseInfoActivity info = course("1");
        info.findViewById(R.id.list_label16).performClick();
        // Adds a coupon of 20 owned by ut1. It covers the price of 10, so buy() gets no pay
        // screen.
        ApiServer.add("usercoupons", "{\"userCouponID\":\"9\",\"couponFees\":\"20\",\"useState\":\"1\",\"ownerToken\":\"ut1\"}");
        Intent mine = buy(info, "9", "20");
        // With nothing left to pay, the renewal completes at once: the user's course list opens at
        // position 1 and 续费成功 toasts.
        assertEquals(MyOnlineCourseListActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(1, mine.getIntExtra("position", -1));
        assertEquals("续费成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void d7_watchAChapter() {
        OnlineCourseInfoActivity info = course("1");
        // Watching a chapter needs a login; after logIn the same tap opens the player with that
        // chapter's id.
        tapRow(find(info.getWindow().getDecorView(), "Chapter 3"));
        next(info, LoginActivity.class);
        logIn();
        tapRow(find(info.getWindow().getDecorView(), "Chapter 3"));
        Intent watch = next(info, OnlineCoursePlayActivity.class);
        assertEquals("3", watch.getStringExtra("onlineCourseChapterID"));
        OnlineCoursePlayActivity play = open(OnlineCoursePlayActivity.class, watch);
        waitFor(() -> shows(play, "Chapter 1"));
        // The player view is read by reflection through the activity's binding field, since its
        // loaded model, holding the video url, is what shows which chapter plays.
        SuperPlayerView player = ReflectionHelpers.getField(ReflectionHelpers.getField(play, "binding"), "playerView");
        assertEquals("http://file.example/files/v3.mp4", player.getModel().url);
        tapRow(find(play.getWindow().getDecorView(), "Chapter 1"));
        // Tapping another chapter in the player's list swaps the model's url in place of opening a
        // new screen.
        assertEquals("http://file.example/files/v.mp4", player.getModel().url);
        ((SuperPlayerView.OnClickVipBuyListener) ReflectionHelpers.getField(player, "vipBuyListener")).buyVip();
        Intent pay = buy(play, "1", "3");
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("7", ((OfflineCourseOrderInfo) pay.getSerializableExtra("outlineCourseOrderInfo")).getPayAmount());
    }

    @Test
    public void d7_freeCourseResumesWhereLeft() {
        logIn();
        // Course 2 is opened at chapter 2; its list shows Chapter 4 and not course 1's Chapter 1.
        Intent watch = new Intent(context(), OnlineCoursePlayActivity.class).putExtra("onlineCourseID", "2").putExtra("onlineCourseChapterID", "2");
        ActivityController<OnlineCoursePlayActivity> first = Robolectric.buildActivity(OnlineCoursePlayActivity.class, watch).setup();
        waitFor(() -> shows(first.get(), "Chapter 4"));
        assertFalse(shows(first.get(), "Chapter 1"));
        SuperPlayerView player = ReflectionHelpers.getField(ReflectionHelpers.getField(first.get(), "binding"), "playerView");
        // The player is expected to start 120 seconds in, where the user last stopped.
        assertEquals(120.0, player.getStartTime(), 0);
        // Pausing the first screen comes before the second one opens. The second gets a copy of
        // the intent, because open() calls setClass on whatever intent it is given.
        first.pause();
        OnlineCoursePlayActivity again = open(OnlineCoursePlayActivity.class, new Intent(watch));
        SuperPlayerView replay = ReflectionHelpers.getField(ReflectionHelpers.getField(again, "binding"), "playerView");
        waitFor(() -> shows(again, "Chapter 4") && replay.getModel() != null);
        // The new screen starts at 120 seconds too, once its model has loaded.
        assertEquals(120.0, replay.getStartTime(), 0);
    }

    @Test
    public void d8_manageMyCourseOrders() {
        logIn();
        // Opens the user's course orders from the courses tab's title.
        MainActivity main = coursesTab();
        main.findViewById(R.id.title_text).performClick();
        MyOnlineCourseListActivity mine = open(MyOnlineCourseListActivity.class, next(main, MyOnlineCourseListActivity.class));
        // SN301 is expected among the orders shown under mark "" and SN302 under mark "-1", and
        // SN301 not under "-1" until it is cancelled.
        waitFor(() -> shows(mine.getSupportFragmentManager(), "mark", "", "SN301") && shows(mine.getSupportFragmentManager(), "mark", "-1", "SN302"));
        assertFalse(shows(mine.getSupportFragmentManager(), "mark", "-1", "SN301"));
        // The order number's parent row holds the pay button, so the row is found from the SN301
        // text and its pay button tapped; both that button and the detail page hand this order to
        // the pay screen.
        View row = up(find(mine.getWindow().getDecorView(), "SN301"), R.id.tv_order_no);
        ((View) row.getParent()).findViewById(R.id.tv_pay_order).performClick();
        Intent pay = next(mine, PayActivity.class);
        assertEquals("SN301", ((OfflineCourseOrderInfo) pay.getSerializableExtra("outlineCourseOrderInfo")).getOrderSn());
        tapRow(row);
        Intent detail = next(mine, MyOnlineCourseOrderDetailForPayActivity.class);
        MyOnlineCourseOrderDetailForPayActivity forPay = open(MyOnlineCourseOrderDetailForPayActivity.class, detail);
        waitFor(() -> shows(forPay, "SN301"));
        // its price less its coupon's value is what it pays
        assertTrue(exact(forPay.getWindow().getDecorView(), "-3") != null && exact(forPay.getWindow().getDecorView(), forPay.getString(R.string.rmb_sign) + "7") != null);
        forPay.findViewById(R.id.btn_to_pay).performClick();
        pay = next(forPay, PayActivity.class);
        assertEquals("7", pay.getStringExtra("payMark"));
        assertEquals("SN301", ((OfflineCourseOrderInfo) pay.getSerializableExtra("outlineCourseOrderInfo")).getOrderSn());
        // Cancelling needs a confirm; the detail then finishes with RESULT_OK so the list that
        // opened it can reload.
        forPay.findViewById(R.id.btn_cancel_order).performClick();
        confirm(forPay);
        waitFor(forPay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(forPay).getResultCode());
        // a cancelled order is listed with the ended ones
        MyOnlineCourseListActivity after = open(MyOnlineCourseListActivity.class, new Intent());
        waitFor(() -> shows(after.getSupportFragmentManager(), "mark", "-1", "SN301"));
        // The ended order SN302 is still read from the first list screen, which is still open.
        // Tapping it opens the other detail page, not the pay detail.
        View expired = ((View) up(find(mine.getWindow().getDecorView(), "SN302"), R.id.tv_order_no).getParent());
        tapRow(expired);
        MyOnlineCourseOrderDetailOtherActivity other = open(MyOnlineCourseOrderDetailOtherActivity.class,
                next(mine, MyOnlineCourseOrderDetailOtherActivity.class));
        waitFor(() -> shows(other, "SN302"));
        ((TextView) expired.findViewById(R.id.tv_cancel_order)).performClick();
        // The row's parent is kept before confirming, so the list can still be searched once the
        // confirmed row is removed.
        View orders = (View) expired.getParent();
        confirm(mine);
        waitFor(() -> find(orders, "SN302") == null);
    }
}
