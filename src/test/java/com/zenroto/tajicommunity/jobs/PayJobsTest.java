/*
 * Drives the pay screen, the coupon screens and the payment-password form through their views
 * under Robolectric, with replies from ApiServer. Most payment tests follow one path: payPage
 * opens the pay page from the sign-ups list and waits for its two loads, payWithBalance picks the
 * balance and enters a password, and the test then checks the latest toast, dialog or activity
 * result. Setting ApiServer.testPays to true turns the balance reply into "paid"; left unset, the
 * same steps end in "unpaid". Each next screen is built from the intent the previous activity
 * started, and waitFor polls until asynchronous replies have been drawn.
 */
package com.zenroto.tajicommunity.jobs;

import static com.zenroto.tajicommunity.jobs.EventJobsTest.confirm;
import static com.zenroto.tajicommunity.jobs.EventJobsTest.open;
import static com.zenroto.tajicommunity.jobs.EventJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenroto.tajicommunity.AppTest;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.PayActivity;
import com.zenroto.tajicommunity.activity.center.CouponsCenterActivity;
import com.zenroto.tajicommunity.activity.center.MyActivityListActivity;
import com.zenroto.tajicommunity.activity.center.UserAccountActivity;
import com.zenroto.tajicommunity.activity.center.UserCouponActivity;
import com.zenroto.tajicommunity.activity.center.UserSetPayPwdActivity;
import com.zenroto.tajicommunity.activity.main.outlinecourse.MyOutlineCourseOrderListActivity;
import com.zenroto.tajicommunity.activity.store.StoreCouponListActivity;
import com.zenroto.tajicommunity.adapter.outlinecourse.OfflineCourseOrderInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.ApiServer;

/** A tall screen, so that every list row is laid out. */
@Config(qualifiers = "w360dp-h1600dp")
public class PayJobsTest extends AppTest {
    private MyActivityListActivity signUps;

    @Before
    public void logInFirst() {
        // Runs before each test, so every flow starts as a logged-in user.
        logIn();
    }

    /** My sign-ups → pay the unpaid one (SNA1, 10 of the balance 100): the pay page, loaded. */
    private PayActivity payPage() {
        // "1" matches ApiServer's default reply for the payment-password flag;
        // f6_payingWithoutAPaymentPasswordOpensTheSetting overrides that reply and passes "0"
        // instead.
        return payPage("1");
    }

    private PayActivity payPage(String payPwdSet) {
        signUps = Robolectric.buildActivity(MyActivityListActivity.class).setup().get();
        waitFor(() -> shows(signUps, "SNA1"));
        // The right-hand operate button of the SNA1 row starts PayActivity, and open builds that
        // activity from the intent it started.
        row(signUps, "SNA1", R.id.btn_activity_operate_right).performClick();
        PayActivity pay = open(PayActivity.class, shadowOf(signUps).getNextStartedActivity());
        loaded(pay, payPwdSet);
        assertTrue(shows(pay, "10"));
        return pay;
    }

    /** Waits for the balance and for whether a payment password is set (the two requests the page starts). */
    static void loaded(PayActivity pay, String payPwdSet) {
        // Both conditions must hold at once: the balance line formatted with 100, and the page's
        // payPwdSet field, read by reflection, equal to the expected flag. A test that went on
        // after only one of them could act before the other load had arrived.
        waitFor(() -> shows(pay, pay.getString(R.string.pay_diamond_more, "100"))
                && payPwdSet.equals(ReflectionHelpers.getField(pay, "payPwdSet")));
    }

    private static PopupWindow popup() {
        // The password entry and the share sheet both appear as popup windows, so the latest one
        // the application recorded is the one on screen.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks the balance, confirms and enters the password in the popup. */
    static void payWithBalance(PayActivity pay, String password) {
        // Clears earlier toasts, such as pay_please_select_type in
        // f1_noMethodOrAnEmptyPaymentPasswordIsRefused, so the wait below ends only on the reply
        // to this payment.
        ShadowToast.reset();
        pay.findViewById(R.id.pay_diamond_layout).performClick();
        // With the balance chosen and a password set, confirm opens the password popup that
        // enterPayPassword fills in.
        pay.findViewById(R.id.pay_confirm_tv).performClick();
        WalletJobsTest.enterPayPassword(password);
        // The reply comes back as a toast: "paid", "unpaid" or "wrong payment password" in these
        // tests.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    /** The status my sign-ups now shows for SNA1, read again from the server. */
    private static String statusOfFirstSignUp() {
        // A fresh activity, so the status is requested from the server again instead of being read
        // from the list opened before paying.
        MyActivityListActivity again = Robolectric.buildActivity(MyActivityListActivity.class).setup().get();
        waitFor(() -> shows(again, "SNA1"));
        return ((TextView) row(again, "SNA1", R.id.tv_activity_status)).getText().toString();
    }

    @Test
    public void f1_payAnOrderWithBalance() {
        // Without this flag the same payment ends in "unpaid", as
        // f1_paymentStaysUnpaidUnlessBillingPays shows.
        ApiServer.testPays = true;
        PayActivity pay = payPage();
        payWithBalance(pay, "123456");
        assertEquals("paid", ShadowToast.getTextOfLatestToast());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        // The success dialog's 返回 button finishes the page with RESULT_OK.
        tapText(done.getWindow().getDecorView(), "返回");
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(pay.getString(R.string.activity_in_apply), statusOfFirstSignUp());
        // Reopening the same intent reloads the balance: 100 less the 10 just paid gives 90.
        PayActivity next = open(PayActivity.class, pay.getIntent());
        waitFor(() -> shows(next, next.getString(R.string.pay_diamond_more, "90")));
    }

    @Test
    public void f1_aPaidCourseOrderOpensTheOrderList() {
        // Only these four fields are set; the order list is later searched for the order number
        // SN201.
        OfflineCourseOrderInfo order = new OfflineCourseOrderInfo();
        order.setOrderID("1");
        order.setOrderSn("SN201");
        order.setPayAmount("10");
        ApiServer.testPays = true;
        // as the offline order list's pay button opens it
        PayActivity pay = open(PayActivity.class, new Intent(context(), PayActivity.class)
                .putExtra("outlineCourseOrderInfo", order).putExtra("payMark", "4").putExtra("from", "2"));
        loaded(pay, "1");
        payWithBalance(pay, "123456");
        // The success dialog's back icon starts the offline course order list, whose intent the
        // next lines check and open.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_success_back_iv).performClick();
        Intent list = shadowOf(pay).getNextStartedActivity();
        assertEquals(1, list.getIntExtra("position", 0));
        MyOutlineCourseOrderListActivity orders = open(MyOutlineCourseOrderListActivity.class, list);
        waitFor(() -> shows(orders, "SN201") && shows(orders, pay.getString(R.string.status)));
    }

    @Test
    public void f1_paymentStaysUnpaidUnlessBillingPays() {
        PayActivity pay = payPage();
        // Choosing pay_wx_layout and confirming ends in the notify_pay_fail toast, and the page
        // stays open for a second try.
        pay.findViewById(R.id.pay_wx_layout).performClick();
        pay.findViewById(R.id.pay_confirm_tv).performClick();
        waitFor(() -> pay.getString(R.string.notify_pay_fail).equals(ShadowToast.getTextOfLatestToast()));
        // testPays is unset, so the balance payment is answered "unpaid"; the page stays open and
        // the order keeps its unpaid status.
        payWithBalance(pay, "123456");
        assertEquals("unpaid", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals(pay.getString(R.string.un_pay_order), statusOfFirstSignUp());
        loaded(open(PayActivity.class, pay.getIntent()), "1");
    }

    @Test
    public void f1_noMethodOrAnEmptyPaymentPasswordIsRefused() {
        PayActivity pay = payPage();
        // Confirming before any method is chosen gives the pay_please_select_type toast.
        pay.findViewById(R.id.pay_confirm_tv).performClick();
        assertEquals(pay.getString(R.string.pay_please_select_type), ShadowToast.getTextOfLatestToast());
        // An empty password is answered with "wrong payment password", and the order stays unpaid.
        payWithBalance(pay, "");
        assertEquals("wrong payment password", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals(pay.getString(R.string.un_pay_order), statusOfFirstSignUp());
    }

    @Test
    public void f2_shareAfterPaying() {
        ApiServer.testPays = true;
        PayActivity pay = payPage();
        payWithBalance(pay, "123456");
        // 分享 in the success dialog opens a share-sheet popup, and one of its targets is tapped.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享");
        waitFor(() -> popup().isShowing() && find(popup().getContentView(), "QQ") != null);
        find(popup().getContentView(), "QQ").performClick();
        waitFor(pay::isFinishing);
        // The share ends in notify_share_fail, yet the page still finishes with RESULT_OK.
        assertEquals(pay.getString(R.string.notify_share_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    /**
     * Opens the coupon picker for an order price at store 1 and waits for Coupon 1; the price
     * decides whether that coupon may be used.
     */
    private static UserCouponActivity coupons(String price) {
        UserCouponActivity a = open(UserCouponActivity.class, new Intent(context(), UserCouponActivity.class)
                .putExtra("currentPrice", price).putExtra("storeID", "1"));
        waitFor(() -> shows(a, "Coupon 1"));
        return a;
    }

    @Test
    public void f3_pickACouponAtCheckout() {
        // At a price of 5, Coupon 1 is refused with coupons_thresh and the picker stays open. At
        // 15 it is accepted and returned as couponID "1" with fees "3".
        UserCouponActivity low = coupons("5");
        row(low, "Coupon 1", R.id.ll_item).performClick();
        assertEquals(low.getString(R.string.coupons_thresh), ShadowToast.getTextOfLatestToast());
        assertFalse(low.isFinishing());
        UserCouponActivity a = coupons("15");
        row(a, "Coupon 1", R.id.ll_item).performClick();
        assertTrue(a.isFinishing());
        assertEquals("1", shadowOf(a).getResultIntent().getStringExtra("couponID"));
        assertEquals("3", shadowOf(a).getResultIntent().getStringExtra("fees"));
    }

    @Test
    public void f4_claimCouponsInTheCentre() {
        UserCouponActivity mine = coupons("15");
        assertFalse(shows(mine, "Coupon 2"));
        mine.findViewById(R.id.tv_footer_user_show_more_jump).performClick();
        // The intent is kept so the centre's result can later be handed back for it.
        Intent intent = shadowOf(mine).getNextStartedActivity();
        CouponsCenterActivity centre = open(CouponsCenterActivity.class, intent);
        waitFor(() -> shows(centre, "Coupon 2"));
        row(centre, "Coupon 2", R.id.btn_action_coupons).performClick();
        waitFor(() -> "ok".equals(ShadowToast.getTextOfLatestToast()));
        row(centre, "Coupon 2", R.id.btn_action_coupons).performClick();
        waitFor(() -> "already claimed".equals(ShadowToast.getTextOfLatestToast()));
        centre.onBackPressed();
        assertTrue(centre.isFinishing());
        // Handing the centre's result code back to the user's coupon list makes it reload, after
        // which it reads 2 unused, 1 used and 1 expired.
        shadowOf(mine).receiveResult(intent, shadowOf(centre).getResultCode(), null);
        waitFor(() -> shows(mine, "Coupon 2") && shows(mine, mine.getString(R.string.unused_volume, "2")));
        assertTrue(shows(mine, mine.getString(R.string.used_volume, "1")) && shows(mine, mine.getString(R.string.expired_volume, "1")));
        // Each tab replaces the list: used shows Coupon 4 without Coupon 2, and expired shows
        // Coupon 5 without Coupon 4.
        mine.findViewById(R.id.used_tab).performClick();
        waitFor(() -> shows(mine, "Coupon 4") && !shows(mine, "Coupon 2"));
        mine.findViewById(R.id.expired_tab).performClick();
        waitFor(() -> shows(mine, "Coupon 5") && !shows(mine, "Coupon 4"));
    }

    @Test
    public void f5_claimAVenuesCoupons() {
        // as StoreInfoActivity's coupon entry (label_text_3) opens it
        StoreCouponListActivity list = open(StoreCouponListActivity.class, new Intent(context(), StoreCouponListActivity.class).putExtra("storeID", "1"));
        waitFor(() -> shows(list, "Coupon 3"));
        assertFalse(shows(list, "Coupon 2"));
        tapText(list, "Coupon 3");
        waitFor(() -> "ok".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so the wait below ends on the reply to the receive_for_free tap, whatever its
        // text.
        ShadowToast.reset();
        tapText(list, list.getString(R.string.receive_for_free));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void f6_setThePaymentPassword() {
        UserAccountActivity account = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        account.findViewById(R.id.pay_pwd_view).performClick();
        UserSetPayPwdActivity set = open(UserSetPayPwdActivity.class, shadowOf(account).getNextStartedActivity());
        // With the form empty, 确定 gives the please_enter_get_2 toast.
        tapText(set, "确定");
        assertEquals(set.getString(R.string.please_enter_get_2), ShadowToast.getTextOfLatestToast());
        tapText(set, "获取验证码");
        waitFor(() -> shows(set, "120s"));
        typeInto(set, "请输入验证码", "1234");
        typeInto(set, "请输入支付密码", "654321");
        typeInto(set, "请再次输入支付密码", "654321");
        tapText(set, "确定");
        waitFor(set::isFinishing);
        assertEquals("1", shadowOf(set).getResultIntent().getStringExtra("state"));
        // The form finished with state "1", and the new password 654321 is the one the payment
        // then uses.
        ApiServer.testPays = true;
        PayActivity pay = payPage();
        payWithBalance(pay, "654321");
        assertEquals("paid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void f6_payingWithoutAPaymentPasswordOpensTheSetting() {
        // Answers the next usersimpleinfo request once with isHavePayPwd "0", so payPage waits for
        // payPwdSet "0".
        ApiServer.once("usersimpleinfo", 200, "{\"code\":100,\"message\":\"ok\",\"result\":{\"isHavePayPwd\":\"0\"}}");
        PayActivity pay = payPage("0");
        pay.findViewById(R.id.pay_diamond_layout).performClick();
        pay.findViewById(R.id.pay_confirm_tv).performClick();
        // With no payment password set, confirm shows a dialog asking for one.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), pay.getString(R.string.mine_set_pay_password_please)));
        confirm(pay);
        Intent set = shadowOf(pay).getNextStartedActivity();
        assertEquals(UserSetPayPwdActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("1", set.getStringExtra("from"));
        // Delivering RESULT_OK with state "1" back to the page lets the next confirm open the
        // password popup.
        shadowOf(pay).receiveResult(set, Activity.RESULT_OK, new Intent().putExtra("state", "1"));
        pay.findViewById(R.id.pay_confirm_tv).performClick();
        assertTrue(popup().isShowing());
    }

    /**
     * Overload for a view, used on dialog decor views; true when find locates the text anywhere
     * under root.
     */
    private static boolean shows(View root, String text) {
        return find(root, text) != null;
    }
}
