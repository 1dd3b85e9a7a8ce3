/*
 * Robolectric checks of offline courses: reaching them from the home grid, browsing by type,
 * search, the course page's collect, comments, coach and map navigation, signing up and paying,
 * the order list's actions and evaluating an attended order. Screen-chaining helpers confirm,
 * next, open and tapRow come from OnlineCourseJobsTest, so both course suites follow started
 * intents the same way. home and course build the entry screens, signUp reaches a filled order
 * form, and evaluate submits an evaluation for order 2.
 */
package com.zenroto.tajicommunity.jobs;

import static com.zenroto.tajicommunity.jobs.OnlineCourseJobsTest.confirm;
import static com.zenroto.tajicommunity.jobs.OnlineCourseJobsTest.next;
import static com.zenroto.tajicommunity.jobs.OnlineCourseJobsTest.open;
import static com.zenroto.tajicommunity.jobs.OnlineCourseJobsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.zenroto.tajicommunity.AppTest;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.center.UserCouponActivity;
import com.zenroto.tajicommunity.activity.PayActivity;
import com.zenroto.tajicommunity.activity.SearchActivity;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.activity.main.outlinecourse.MyOutlineCourseOrderDetailForPayActivity;
import com.zenroto.tajicommunity.activity.main.outlinecourse.MyOutlineCourseOrderDetailOtherActivity;
import com.zenroto.tajicommunity.activity.main.outlinecourse.MyOutlineCourseOrderListActivity;
import com.zenroto.tajicommunity.activity.main.outlinecourse.MyOutlineCourseOrderToEvaluateActivity;
import com.zenroto.tajicommunity.activity.main.outlinecourse.OfflineCourseAllEvaluateActivity;
import com.zenroto.tajicommunity.activity.main.outlinecourse.OfflineCourseToOrderActivity;
import com.zenroto.tajicommunity.activity.main.outlinecourse.OutLineCourseHomeActivity;
import com.zenroto.tajicommunity.activity.main.outlinecourse.OutLineCourseInfoActivity;
import com.zenroto.tajicommunity.activity.main.outlinecourse.OutLineCourseTypeListActivity;
import com.zenroto.tajicommunity.activity.searchresult.SearchResultForOutlineCourseActivity;
import com.zenroto.tajicommunity.adapter.outlinecourse.OfflineCourseOrderInfo;
import com.zenroto.tajicommunity.base.MainActivity;
import com.zenroto.tajicommunity.config.PrefKeys;
import com.zenroto.tajicommunity.view.ColorTagSpan;

import android.text.Spanned;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.AppPrefs;
import stubs.server.ApiServer;

@Config(qualifiers = "h1600dp")
public class OfflineCourseJobsTest extends AppTest {

    /**
     * Sets the user's city preference before MainActivity is built, so the home loads with that
     * city. Grid item 1 of the feature grid is clicked once the feature label shows, and the test
     * waits until the course home shows both a class and a course.
     */
    private static OutLineCourseHomeActivity home() {
        AppPrefs.putString(context(), PrefKeys.userCityKey, "Hangzhou");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shows(main, "线下课程"));
        ((GridView) main.findViewById(R.id.gv_feature)).performItemClick(null, 1, 1);
        OutLineCourseHomeActivity home = open(OutLineCourseHomeActivity.class, next(main, OutLineCourseHomeActivity.class));
        waitFor(() -> shows(home, "Offline class 2") && shows(home, "Offline course 3"));
        return home;
    }

    private static OutLineCourseInfoActivity course(String id) {
        // The intent carries only the course ID, with no component; the page is ready once the
        // title "Offline course " + id shows.
        OutLineCourseInfoActivity info = open(OutLineCourseInfoActivity.class, new Intent().putExtra("offlineCourseID", id));
        waitFor(() -> shows(info, "Offline course " + id));
        return info;
    }

    /**
     * Unlike the message tests' row, this looks only inside the given view, so a row can be found
     * within one list even when several lists share a window.
     */
    private static View row(View list, String text) {
        return (View) find(list, text).getParent();
    }

    @Test
    public void e1_browseCoursesByType() {
        OutLineCourseHomeActivity home = home();
        tapText(home, "Offline course 3");
        assertEquals("3", next(home, OutLineCourseInfoActivity.class).getStringExtra("offlineCourseID"));
        tapRow(find(home.getWindow().getDecorView(), "Offline class 2"));
        Intent type = next(home, OutLineCourseTypeListActivity.class);
        assertEquals("2", type.getStringExtra("courseTypeID"));
        OutLineCourseTypeListActivity list = open(OutLineCourseTypeListActivity.class, type);
        waitFor(() -> shows(list, "Offline course 2") && shows(list, "全部"));
        tapRow(find(list.getWindow().getDecorView(), "Offline course 2"));
        assertEquals("2", next(list, OutLineCourseInfoActivity.class).getStringExtra("offlineCourseID"));
    }

    @Test
    public void e2_searchCourses() {
        OutLineCourseHomeActivity home = home();
        home.findViewById(R.id.outline_course_search_text).performClick();
        // The search box only starts SearchActivity with module type "1". The result page is then
        // built directly with a lowercase keyword, which must still match "Offline course 2" and
        // not course 1.
        assertEquals("1", next(home, SearchActivity.class).getStringExtra("moduleType"));
        SearchResultForOutlineCourseActivity result = open(SearchResultForOutlineCourseActivity.class, new Intent().putExtra("keyWord", "offline course 2")); // in any case
        waitFor(() -> shows(result, "Offline course 2"));
        assertFalse(shows(result, "Offline course 1"));
        tapRow(find(result.getWindow().getDecorView(), "Offline course 2"));
        assertEquals("2", next(result, OutLineCourseInfoActivity.class).getStringExtra("offlineCourseID"));
        EditText input = result.findViewById(R.id.et_search_content);
        // An empty field with the search action toasts please_input_search_text instead of
        // searching.
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(result.getString(R.string.please_input_search_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void e3_viewCollectReadCommentsGoThere() {
        OutLineCourseInfoActivity info = course("1");
        // its publisher's card (Coach 1's course; course 2 is Store 2's) and the other courses of its class
        assertTrue(shows(info, "Coach 1") && shows(info, "Offline course 3") && !shows(info, "Offline course 2") && shows(course("2"), "Store 2"));
        TextView title = info.findViewById(R.id.title_text_view);
        // Checks that one ColorTagSpan covers the title's first two characters.
        assertEquals(1, ((Spanned) title.getText()).getSpans(0, 2, ColorTagSpan.class).length);
        info.findViewById(R.id.ll_itemclick).performClick();
        // Collecting while logged out opens the login screen; after logging in, the label text is
        // saved so the wait can detect the toggle.
        next(info, LoginActivity.class);
        logIn();
        TextView collect = info.findViewById(R.id.ll_cancel_collect);
        String collected = collect.getText().toString();
        info.findViewById(R.id.ll_itemclick).performClick();
        waitFor(() -> !collected.equals(collect.getText().toString()));
        info.findViewById(R.id.tv_coursedetail_evaluate_all).performClick();
        OfflineCourseAllEvaluateActivity all = open(OfflineCourseAllEvaluateActivity.class, next(info, OfflineCourseAllEvaluateActivity.class));
        waitFor(() -> shows(all, "Comment 2"));
        info.findViewById(R.id.ll_coach).performClick();
        assertEquals("ut11", next(info, CoachInfoActivity.class).getStringExtra("viewedUserToken"));
        // With no map app installed, navigation only toasts not_install_map. The package is then
        // installed through the shadow package manager, and the same tap opens a popup with that
        // map option.
        info.findViewById(R.id.ll_navigation).performClick();
        assertEquals(info.getString(R.string.not_install_map), ShadowToast.getTextOfLatestToast());
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(info.getPackageManager()).installPackage(baidu);
        info.findViewById(R.id.ll_navigation).performClick();
        find(shadowOf(info.getApplication()).getLatestPopupWindow().getContentView(), info.getString(R.string.baidu_map)).performClick();
        Intent map = shadowOf(info).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", map.getPackage());
        // The started intent targets that package, and its data must carry the course's
        // destination coordinates.
        assertTrue(map.getDataString().contains("destination=30.27,120.15"));
    }

    private static OfflineCourseToOrderActivity signUp() {
        logIn();
        // Logs in, opens course 1 and taps join; the form intent must carry the course title
        // before the form is built from it.
        OutLineCourseInfoActivity info = course("1");
        info.findViewById(R.id.btn_coursedetail_join).performClick();
        Intent form = next(info, OfflineCourseToOrderActivity.class);
        assertEquals("Offline course 1", form.getStringExtra("courseTitle"));
        return open(OfflineCourseToOrderActivity.class, form);
    }

    @Test
    public void e4_signUpAndPay() {
        // Set before signUp so that the pay step in this test succeeds.
        ApiServer.testPays = true;
        OfflineCourseToOrderActivity form = signUp();
        tapText(form, form.getString(R.string.deduction));
        // The deduction label opens the coupon screen with the current price 10, which the order's
        // pay amount below also shows when no coupon is chosen.
        assertEquals("10", next(form, UserCouponActivity.class).getStringExtra("currentPrice"));
        ((EditText) form.findViewById(R.id.second_edittext)).setText("Li Lei");
        ((EditText) form.findViewById(R.id.first_edittext)).setText("13800000009");
        form.findViewById(R.id.label10).performClick();
        // Submitting creates the order before PayActivity starts, so the test waits on peek before
        // next consumes the intent.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent pay = next(form, PayActivity.class);
        // Pay mark "4" and from "2" go with the offline course order; the same mark appears when
        // an order is paid from the list in e5.
        assertEquals("4", pay.getStringExtra("payMark"));
        assertEquals("2", pay.getStringExtra("from"));
        String sn = ((OfflineCourseOrderInfo) pay.getSerializableExtra("outlineCourseOrderInfo")).getOrderSn();
        assertEquals("10", ((OfflineCourseOrderInfo) pay.getSerializableExtra("outlineCourseOrderInfo")).getPayAmount());
        PayActivity page = open(PayActivity.class, pay);
        PayJobsTest.loaded(page, "1");
        PayJobsTest.payWithBalance(page, "123456");
        // The success dialog's back icon leads to the order list, where the new order is found by
        // its order number once the list loads.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_success_back_iv).performClick();
        MyOutlineCourseOrderListActivity orders = open(MyOutlineCourseOrderListActivity.class, next(page, MyOutlineCourseOrderListActivity.class));
        waitFor(() -> find(orders.getWindow().getDecorView(), sn) != null);
        tapRow(find(orders.getWindow().getDecorView(), sn));
        // the new paid order opens in the order detail as a seeded one does
        MyOutlineCourseOrderDetailOtherActivity detail = open(MyOutlineCourseOrderDetailOtherActivity.class, next(orders, MyOutlineCourseOrderDetailOtherActivity.class));
        waitFor(() -> shows(detail, sn) && shows(detail, "Li Lei") && shows(detail, "Coach 1")); // its publisher
        // no coupon: the member rate shows and no coupon line
        assertTrue(detail.findViewById(R.id.tv_discount).isShown() && !detail.findViewById(R.id.tv_discount_amount).isShown());
    }

    @Test
    public void e4_formChecksContactAndPhone() {
        OfflineCourseToOrderActivity form = signUp();
        // Submits an empty form, then fills one field at a time. Each submit toasts the first
        // failing check, in order: contact, empty phone, then a phone that is not valid, such as
        // "12345".
        form.findViewById(R.id.label10).performClick();
        assertEquals(form.getString(R.string.contact_not_null), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.second_edittext)).setText("Li Lei");
        form.findViewById(R.id.label10).performClick();
        assertEquals(form.getString(R.string.phone_not_null), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.first_edittext)).setText("12345");
        form.findViewById(R.id.label10).performClick();
        assertEquals(form.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void e5_manageMyCourseOrders() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        // Idling the looper lets the mine tab build before grid item 1 of its grid is clicked to
        // open the order list.
        shadowOf(Looper.getMainLooper()).idle();
        ((GridView) main.findViewById(R.id.view_018c)).performItemClick(null, 1, 1);
        MyOutlineCourseOrderListActivity list = open(MyOutlineCourseOrderListActivity.class, next(main, MyOutlineCourseOrderListActivity.class));
        FragmentManager tabs = list.getSupportFragmentManager();
        // Uses the fragments of the list screen's manager and their mark value to tell the tabs
        // apart. SN201 and SN202 both show under "0", SN202 under "2", and neither SN202 under "1"
        // nor SN201 under "2".
        waitFor(() -> shows(tabs, "mark", "0", "SN201") && shows(tabs, "mark", "0", "SN202") && shows(tabs, "mark", "2", "SN202"));
        assertFalse(shows(tabs, "mark", "1", "SN202") || shows(tabs, "mark", "2", "SN201"));
        tapRow(find(list.getWindow().getDecorView(), "SN201"));
        MyOutlineCourseOrderDetailForPayActivity forPay = open(MyOutlineCourseOrderDetailForPayActivity.class,
                next(list, MyOutlineCourseOrderDetailForPayActivity.class));
        waitFor(() -> shows(forPay, "SN201"));
        // The unpaid order's detail shows the "-3" line and the price unit followed by 7 as
        // separate, exactly matching views.
        assertTrue(exact(forPay.getWindow().getDecorView(), "-3") != null && exact(forPay.getWindow().getDecorView(), forPay.getString(R.string.Price_unit) + "7") != null);
        View payButton = forPay.findViewById(R.id.tv_my_reserve_course_a_pay);
        payButton.performClick();
        Intent pay = next(forPay, PayActivity.class);
        assertEquals("SN201", ((OfflineCourseOrderInfo) pay.getSerializableExtra("outlineCourseOrderInfo")).getOrderSn());
        // Returning RESULT_OK from PayActivity reloads the detail. The wait below checks that the
        // pay button is now a different view instance than the one kept before.
        shadowOf(forPay).receiveResult(pay, Activity.RESULT_OK, new Intent()); // reloads the order in place of the old page
        waitFor(() -> forPay.findViewById(R.id.tv_my_reserve_course_a_pay) != payButton);
        // The row's parent is the list holding the order rows. Each later action looks up the row
        // again through it, so it reads the row's current buttons after every change.
        View orders = (View) row(list.getWindow().getDecorView(), "SN201").getParent();
        find(row(orders, "SN201"), list.getString(R.string.right_operate)).performClick();
        assertEquals("4", next(list, PayActivity.class).getStringExtra("payMark"));
        // left_operate with confirmation turns the row's button into left_operate_2. Pressing and
        // confirming that removes SN201 from the list.
        find(row(orders, "SN201"), list.getString(R.string.left_operate)).performClick();
        confirm(list);
        waitFor(() -> find(row(orders, "SN201"), list.getString(R.string.left_operate_2)) != null);
        find(row(orders, "SN201"), list.getString(R.string.left_operate_2)).performClick();
        confirm(list);
        waitFor(() -> find(orders, "SN201") == null);
        // For SN202, right_operate_2 with confirmation turns into right_operate_3, which opens the
        // evaluation page for order ID "2".
        find(row(orders, "SN202"), list.getString(R.string.right_operate_2)).performClick();
        confirm(list);
        waitFor(() -> find(row(orders, "SN202"), list.getString(R.string.right_operate_3)) != null);
        find(row(orders, "SN202"), list.getString(R.string.right_operate_3)).performClick();
        assertEquals("2", next(list, MyOutlineCourseOrderToEvaluateActivity.class).getStringExtra("offlineCourseOrderID"));
        tapRow(find(list.getWindow().getDecorView(), "SN202"));
        MyOutlineCourseOrderDetailOtherActivity other = open(MyOutlineCourseOrderDetailOtherActivity.class,
                next(list, MyOutlineCourseOrderDetailOtherActivity.class));
        waitFor(() -> shows(other, "SN202") && shows(other, list.getString(R.string.right_operate_3)));
        // The detail's own right_operate_3 button must open the same evaluation page for order 2.
        tapText(other, list.getString(R.string.right_operate_3)); // the detail's own button leads on as the row's does
        assertEquals("2", next(other, MyOutlineCourseOrderToEvaluateActivity.class).getStringExtra("offlineCourseOrderID"));
    }

    /**
     * Logs in, opens the evaluation page for order 2, types the text and taps submit; callers then
     * check whether the page finished.
     */
    private static MyOutlineCourseOrderToEvaluateActivity evaluate(String text) {
        logIn();
        MyOutlineCourseOrderToEvaluateActivity page = open(MyOutlineCourseOrderToEvaluateActivity.class,
                new Intent().putExtra("offlineCourseOrderID", "2"));
        ((EditText) page.findViewById(R.id.input)).setText(text);
        page.findViewById(R.id.label).performClick();
        return page;
    }

    @Test
    public void e6_evaluateAnAttendedCourse() {
        MyOutlineCourseOrderToEvaluateActivity page = evaluate("Clear and patient");
        waitFor(page::isFinishing);
        // A successful submit finishes the page with RESULT_OK. The text then shows on course 2's
        // all-evaluations page and on its detail page, so order 2's evaluation is listed under
        // course 2.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        OfflineCourseAllEvaluateActivity all = open(OfflineCourseAllEvaluateActivity.class, new Intent().putExtra("offlineCourseID", "2"));
        waitFor(() -> shows(all, "Clear and patient"));
        assertTrue(shows(course("2"), "Clear and patient"));
    }

    @Test
    public void e6_emptyEvaluationToasts() {
        MyOutlineCourseOrderToEvaluateActivity page = evaluate("");
        // An empty evaluation toasts text_17 and leaves the page open.
        assertEquals(page.getString(R.string.text_17), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }
}
