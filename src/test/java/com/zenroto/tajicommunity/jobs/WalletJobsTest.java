/*
 * Robolectric tests that drive the wallet screens of the user centre through their real views and
 * a fake server: the balance, top-ups, withdrawals, the three record lists, bank and payment-code
 * accounts, coin conversion and purchase, and red packet shares. Most tests log in, open
 * MainActivity on the centre tab and tap an entry; `tap` then opens whatever screen the click
 * started. Screens that report back to a caller are finished by hand, and their result is
 * delivered with `back` or `receiveResult`, because the tests route each started screen
 * themselves. The amounts are traced from a starting balance of 100.00 and 50 coins.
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
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenroto.tajicommunity.AppTest;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.center.BankListActivity;
import com.zenroto.tajicommunity.activity.center.BoxingCurrencyChangeActivity;
import com.zenroto.tajicommunity.activity.center.BoxingCurrencyReChargeActivity;
import com.zenroto.tajicommunity.activity.center.IncomeDetailsListActivity;
import com.zenroto.tajicommunity.activity.center.MyBoxingCurrencyActivity;
import com.zenroto.tajicommunity.activity.center.RechargeRecordListActivity;
import com.zenroto.tajicommunity.activity.center.RedReceiverdListActivity;
import com.zenroto.tajicommunity.activity.center.RedShareListActivity;
import com.zenroto.tajicommunity.activity.center.UserAccountAddActivity;
import com.zenroto.tajicommunity.activity.center.UserAccountListActivity;
import com.zenroto.tajicommunity.activity.center.UserBalenceActivity;
import com.zenroto.tajicommunity.activity.center.UserRechargeActivity;
import com.zenroto.tajicommunity.activity.center.UserWithdrawApplyActivity;
import com.zenroto.tajicommunity.activity.center.WithdrawRecordListActivity;
import com.zenroto.tajicommunity.base.MainActivity;
import com.zenroto.tajicommunity.userwallet.AccountAddFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import com.zenvirix.hhsoftsdkkit.third.HHSoftThirdTools;

import stubs.server.ApiServer;

public class WalletJobsTest extends AppTest {
    /**
     * Kept after `fromCentre` so that a test can later tap another centre entry on the same main
     * screen, as o7 and o8 do to check the balance.
     */
    private MainActivity main;

    /** The logged-in user's centre tab; the entry with the given id opens the screen. */
    private <T extends Activity> T fromCentre(int id, Class<T> type) {
        // Logging in first makes the centre show the user, and waiting for "User 1" means the
        // centre has loaded before the entry is tapped.
        logIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        waitFor(() -> shows(main, "User 1"));
        return tap(main, id, type);
    }

    /**
     * Clicks the view with the given id, then takes the intent that `from` started and opens it as
     * `type` through `EventJobsTest.open`. The shadow hands each started intent out once, so each
     * call reads the screen that its own click started.
     */
    private static <T extends Activity> T tap(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        return open(type, shadowOf(from).getNextStartedActivity());
    }

    /** Hands the finished screen's result back to the screen that started it for one. */
    private static void back(Activity from, Activity to) {
        // The shadow does not pass results back by itself. This takes the request `to` started for
        // a result and delivers the finished screen's code and data to it, as the system would.
        assertTrue(from.isFinishing());
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static void pick(Activity a, String text) {
        // `row` with 0 gives a view that is a direct child of the list, since its parent is cast
        // to the list and its position is asked of that list.
        View r = row(a, text, 0);
        AbsListView rows = (AbsListView) r.getParent();
        // `performItemClick` runs the list's item click listener with the row's real position, as
        // a tap on that row would.
        rows.performItemClick(r, rows.getPositionForView(r), 0);
    }

    private static void toast(int res, Object... args) {
        // Only the latest toast is compared, so this must follow right after the action that
        // should show it.
        assertEquals(context().getString(res, args), ShadowToast.getTextOfLatestToast());
    }

    private UserBalenceActivity balance() {
        // view_029e is the centre's balance entry; waiting for 100.00 makes sure the starting
        // balance has loaded before a test goes on.
        UserBalenceActivity b = fromCentre(R.id.view_029e, UserBalenceActivity.class);
        waitFor(() -> shows(b, "100.00"));
        return b;
    }

    private static PopupWindow popup() {
        // Takes the most recent popup the app has shown, through Robolectric's shadow application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types the password into the pay password popup once it shows, and confirms. */
    static void enterPayPassword(String password) {
        // The wait comes before typing, so the text goes into the password popup and not into no
        // popup at all.
        waitFor(() -> popup() != null && popup().isShowing());
        ((TextView) popup().getContentView().findViewById(R.id.dialog_et_input_content)).setText(password);
        // The popup's confirm button submits the typed password.
        popup().getContentView().findViewById(R.id.dialog_tv_confirm).performClick();
    }

    @Test
    public void o1_seeMyBalance() {
        UserBalenceActivity b = balance();
        assertEquals("100.00", ((TextView) b.findViewById(R.id.info_text)).getText().toString());
        // Labels of the six entries that the balance screen must list.
        for (int label : new int[]{R.string.as_or_recharge, R.string.user_withdraw_apply, R.string.income_details_list,
                R.string.recharge_record, R.string.user_withdraw_record, R.string.user_center_zhsz}) {
            assertTrue(shows(b, context().getString(label)));
        }
        // On this screen the view with id avatar finishes the screen when clicked.
        b.findViewById(R.id.avatar).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void o2_topUpIsListedOnlyOncePaid() {
        UserBalenceActivity b = balance();
        UserRechargeActivity r = tap(b, R.id.time_text, UserRechargeActivity.class);
        // An empty amount is refused with send_price_tip before any pay type is checked.
        r.findViewById(R.id.users_cl_submitt_btn).performClick();
        toast(R.string.send_price_tip);
        ((EditText) r.findViewById(R.id.price_edit_text)).setText("1.2.3"); // a pasted number with two dots is refused
        // The field stays empty, so the refused text never reaches it.
        assertEquals("", ((EditText) r.findViewById(R.id.price_edit_text)).getText().toString());
        ((EditText) r.findViewById(R.id.price_edit_text)).setText("5.5");
        // With an amount but no pay type, the pay type prompt comes next.
        r.findViewById(R.id.users_cl_submitt_btn).performClick();
        toast(R.string.add_recharge_select_paytype);
        r.findViewById(R.id.pay_type_ali_select_btn).performClick();
        // With neither test flag set, the pay ends as aborted, and the screen stays open.
        r.findViewById(R.id.users_cl_submitt_btn).performClick();
        waitFor(() -> context().getString(R.string.tip_pay_abort).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(r.isFinishing());
        // The record list still shows its earlier record but not 5.5, so an unpaid top-up is not
        // listed.
        RechargeRecordListActivity records = tap(b, R.id.state_text, RechargeRecordListActivity.class);
        waitFor(() -> shows(records, "2026-01-02"));
        assertFalse(shows(records, "5.5"));
        // once billing and the pay app answer paid, the top-up is listed and the balance grows
        ApiServer.testPays = true;
        HHSoftThirdTools.testPayResult = 1;
        r.findViewById(R.id.users_cl_submitt_btn).performClick();
        waitFor(r::isFinishing);
        // A freshly built balance screen loads the balance anew: 100.00 + 5.5 = 105.50.
        UserBalenceActivity again = Robolectric.buildActivity(UserBalenceActivity.class).setup().get();
        waitFor(() -> shows(again, "105.50"));
        RechargeRecordListActivity paid = tap(b, R.id.state_text, RechargeRecordListActivity.class);
        waitFor(() -> shows(paid, "5.5"));
    }

    @Test
    public void o3_withdrawToTheDefaultAccount() {
        UserBalenceActivity b = balance();
        UserWithdrawApplyActivity w = tap(b, R.id.price_text, UserWithdrawApplyActivity.class);
        // Waits for the default account to load, since a withdrawal goes to it.
        waitFor(() -> shows(w, "Account 1"));
        EditText amount = w.findViewById(R.id.amount_edit_text);
        w.findViewById(R.id.submit_btn).performClick();
        // An empty amount is refused first.
        toast(R.string.please_enter_title_2);
        amount.setText("500");
        w.findViewById(R.id.submit_btn).performClick();
        // 500 is more than the balance, and the message carries "100".
        assertEquals(String.format(context().getString(R.string.please_try_again_15), "100"), ShadowToast.getTextOfLatestToast());
        amount.setText("20");
        w.findViewById(R.id.submit_btn).performClick();
        // 111111 is the wrong password, so the server's error is shown as a toast and the screen
        // stays open for a second try.
        enterPayPassword("111111");
        waitFor(() -> "wrong payment password".equals(ShadowToast.getTextOfLatestToast()));
        w.findViewById(R.id.submit_btn).performClick();
        // 123456 is accepted, so the screen finishes with a success toast.
        enterPayPassword("123456");
        waitFor(w::isFinishing);
        toast(R.string.please_try_again_16);
        // Delivering the result makes the balance screen reload: 100.00 - 20 = 80.00.
        back(w, b);
        waitFor(() -> shows(b, "80.00"));
        WithdrawRecordListActivity records = tap(b, R.id.status_text, WithdrawRecordListActivity.class);
        waitFor(() -> shows(records, "-20"));
        // The record names its account through the zfb_account string.
        assertTrue(shows(records, context().getString(R.string.zfb_account, "10")));
        IncomeDetailsListActivity income = tap(b, R.id.count_text, IncomeDetailsListActivity.class);
        // The income details gain an entry for the withdrawal.
        waitFor(() -> shows(income, "提现") && shows(income, context().getString(R.string.amount_of_yuan, "80")));
    }

    @Test
    public void o4_seeIncomeRechargeAndWithdrawalRecords() {
        UserBalenceActivity b = balance();
        IncomeDetailsListActivity income = tap(b, R.id.count_text, IncomeDetailsListActivity.class);
        // Each list loads entries from the fake server; one text per list is enough to prove that
        // it loaded.
        waitFor(() -> shows(income, "Income 2"));
        RechargeRecordListActivity recharges = tap(b, R.id.state_text, RechargeRecordListActivity.class);
        waitFor(() -> shows(recharges, "2026-01-02"));
        WithdrawRecordListActivity withdrawals = tap(b, R.id.status_text, WithdrawRecordListActivity.class);
        waitFor(() -> shows(withdrawals, "Withdrawal 2"));
    }

    @Test
    public void o5_addABankAccount() {
        UserBalenceActivity b = balance();
        UserAccountListActivity list = tap(b, R.id.action_text, UserAccountListActivity.class);
        waitFor(() -> shows(list, "Account 1"));
        // The top-bar "more" button opens the add screen. Its intent is kept so that the result
        // can be returned to the list at the end.
        list.findViewById(R.id.hhsoft_tv_top_more).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        UserAccountAddActivity add = open(UserAccountAddActivity.class, addIntent);
        ((EditText) add.findViewById(R.id.check_second_edittext)).setText("13800000009");
        // This view opens the bank list for picking a bank.
        add.findViewById(R.id.check_first_text).performClick();
        Intent banksIntent = shadowOf(add).getNextStartedActivity();
        BankListActivity banks = open(BankListActivity.class, banksIntent);
        waitFor(() -> shows(banks, "Bank 2"));
        pick(banks, "Bank 2");
        assertTrue(banks.isFinishing());
        // Picking a bank finishes the bank list; delivering its result puts the bank's name on the
        // form.
        shadowOf(add).receiveResult(banksIntent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertTrue(shows(add, "Bank 2"));
        ((EditText) add.findViewById(R.id.third_edittext)).setText("6222");
        ((EditText) add.findViewById(R.id.check_first_edittext)).setText("Holder 9");
        // Submitting without a code is refused before anything is sent.
        add.findViewById(R.id.third_text).performClick();
        toast(R.string.please_enter_code);
        // Asks the server for a code; the fake server answers with the message "ok".
        add.findViewById(R.id.check_second_text).performClick();
        waitFor(() -> "ok".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) add.findViewById(R.id.fourth_edittext)).setText("1234");
        add.findViewById(R.id.third_text).performClick();
        waitFor(add::isFinishing);
        toast(R.string.please_try_again_22);
        // Returning the result with no data is enough for the list to reload and show the new
        // account.
        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        waitFor(() -> shows(list, "Holder 9"));
        assertTrue(shows(list, context().getString(R.string.card_num, "6222")));
        // The set-as-default button shows only on rows that are not the default. After confirming,
        // the button leaves the new row and appears on Account 1.
        row(list, "Holder 9", R.id.tv_set_as_default_button).performClick();
        confirm(list);
        waitFor(() -> !row(list, "Holder 9", R.id.tv_set_as_default_button).isShown());
        assertTrue(row(list, "Account 1", R.id.tv_set_as_default_button).isShown());
    }

    @Test
    public void o5_addAPaymentCodeAccountAsTheDefault() throws Exception {
        UserAccountListActivity list = tap(balance(), R.id.action_text, UserAccountListActivity.class);
        waitFor(() -> shows(list, "Account 1"));
        list.findViewById(R.id.hhsoft_tv_top_more).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        UserAccountAddActivity add = open(UserAccountAddActivity.class, addIntent);
        // Switches the form to the payment-code account type by tapping its label.
        tapText(add, add.getString(R.string.account_type_qr_code));
        // The payment-code form lives in the AccountAddFragment, so its fields are looked up in
        // that fragment's view.
        View form = add.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AccountAddFragment).findFirst().get().getView();
        form.findViewById(R.id.iv_wechat_qr_code).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // Answers the picture request with the reply that `StoreEnterJobsTest.picked` builds for
        // it.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, StoreEnterJobsTest.picked(pick));
        ((EditText) form.findViewById(R.id.et_nickname)).setText("Holder 8");
        ((EditText) form.findViewById(R.id.et_account)).setText("wx8");
        form.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> "ok".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.et_code)).setText("1234");
        // Ticking this box makes the new account the default, which moves the default away from
        // Account 1.
        form.findViewById(R.id.cb_default).performClick();
        form.findViewById(R.id.tv_submit).performClick();
        waitFor(add::isFinishing);
        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        waitFor(() -> shows(list, "Holder 8") && row(list, "Account 1", R.id.tv_set_as_default_button).isShown());
        assertFalse(row(list, "Holder 8", R.id.tv_set_as_default_button).isShown());
        // the picked picture was uploaded and is kept with the account
        String picture = list.getPageListData().stream().filter(a -> "Holder 8".equals(a.getCardMaster())).findFirst().get().getPaymentImg();
        // The path is also passed as the message, so a failing check prints it.
        assertTrue(picture, picture.startsWith("http://file.example/files/") && !picture.endsWith("/p.png"));
    }

    @Test
    public void o6_seeCoinRecords() {
        MyBoxingCurrencyActivity coins = fromCentre(R.id.view_02a0, MyBoxingCurrencyActivity.class);
        // "+30" is a record on the tab that opens first.
        waitFor(() -> shows(coins, "+30"));
        // The pattern accepts the count of 50 with or without two decimals.
        assertTrue(((TextView) coins.findViewById(R.id.tv_coin_num)).getText().toString().matches("50(\\.00)?"));
        coins.findViewById(R.id.tv_service_coin_tab).performClick();
        // The service coin tab lists other records, and the "+30" one leaves.
        waitFor(() -> shows(coins, "您20") && !shows(coins, "+30"));
    }

    @Test
    public void o7_convertCoinsToBalance() {
        MyBoxingCurrencyActivity coins = fromCentre(R.id.view_02a0, MyBoxingCurrencyActivity.class);
        waitFor(() -> shows(coins, "+30"));
        BoxingCurrencyChangeActivity change = tap(coins, R.id.tv_change_coin, BoxingCurrencyChangeActivity.class);
        EditText input = change.findViewById(R.id.text_input);
        input.setText("60");
        change.findViewById(R.id.third_text).performClick();
        // 60 is more than the 50 coins held, and the message names 50.
        toast(R.string.boxing_bean_no_enough, "50");
        input.setText("25");
        // 25 coins are shown as 2.50 of balance, the rate that the last check relies on.
        assertEquals("2.50", ((TextView) change.findViewById(R.id.first_text)).getText().toString());
        change.findViewById(R.id.third_text).performClick();
        waitFor(change::isFinishing);
        // The coin screen reloads after the result: 50 - 25 = 25 coins, plus a conversion record.
        back(change, coins);
        waitFor(() -> "25".equals(((TextView) coins.findViewById(R.id.tv_coin_num)).getText().toString()) && shows(coins, "您将拳币兑换为余额"));
        assertTrue(shows(coins, context().getString(R.string.current_balance, "25")));
        UserBalenceActivity b = tap(main, R.id.view_029e, UserBalenceActivity.class);
        // 100.00 + 2.50 = 102.50.
        waitFor(() -> shows(b, "102.50"));
    }

    @Test
    public void o8_buyCoinsWithTheBalance() {
        // Set before the screen opens, so that the fake server accepts the balance payment.
        ApiServer.testPays = true;
        MyBoxingCurrencyActivity coins = fromCentre(R.id.view_02a0, MyBoxingCurrencyActivity.class);
        waitFor(() -> shows(coins, "+30"));
        BoxingCurrencyReChargeActivity buy = tap(coins, R.id.tv_recharge, BoxingCurrencyReChargeActivity.class);
        // the screen learns from the server that a pay password is set before balance pay can ask for it
        waitFor(() -> "1".equals(ReflectionHelpers.getField(buy, "payPwdStatus")));
        buy.findViewById(R.id.third_text).performClick();
        // An empty amount is refused first.
        toast(R.string.price_should_not_empty);
        ((EditText) buy.findViewById(R.id.text_input)).setText("2000");
        buy.findViewById(R.id.third_text).performClick();
        // An amount with no pay method chosen is refused next.
        toast(R.string.please_select_pay_method);
        buy.findViewById(R.id.status_text).performClick();
        // Choosing balance pay for 2000 is refused, and the message carries "100".
        toast(R.string.boxing_currency_no_enough, "100");
        ((EditText) buy.findViewById(R.id.text_input)).setText("100");
        // The earlier choice was refused, so balance pay is chosen again for the smaller amount.
        buy.findViewById(R.id.status_text).performClick();
        buy.findViewById(R.id.third_text).performClick();
        enterPayPassword("123456");
        waitFor(buy::isFinishing);
        back(buy, coins);
        // 50 + 100 = 150 coins.
        waitFor(() -> "150".equals(((TextView) coins.findViewById(R.id.tv_coin_num)).getText().toString()));
        tapText(coins, "平台币");
        // The platform coin tab lists the purchase as "+100".
        waitFor(() -> shows(coins, "您购买拳币") && shows(coins, "+100"));
        UserBalenceActivity b = tap(main, R.id.view_029e, UserBalenceActivity.class);
        // 100 coins took 10.00: 100.00 - 10.00 = 90.00.
        waitFor(() -> shows(b, "90.00"));
    }

    @Test
    public void o9_trackRedPacketShares() {
        logIn();
        // The same steps as `fromCentre`, done inline because this entry is a grid item with no id
        // of its own to tap.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        waitFor(() -> shows(main, "User 1"));
        // Finds the view showing the second service label; its parent is the services grid.
        GridView services = (GridView) find(main.getWindow().getDecorView(), context().getResources().getStringArray(R.array.user_center_services_items)[1]).getParent();
        // Clicks child 1 at position 1, the grid item that was just found.
        services.performItemClick(services.getChildAt(1), 1, 1);
        RedShareListActivity shares = open(RedShareListActivity.class, shadowOf(main).getNextStartedActivity());
        // counted from each share's receivers
        waitFor(() -> shows(shares, context().getString(R.string.share_receive_num, "0", "20")));
        // The share whose count reads 2 of 10 has receivers; its share button opens their list.
        row(shares, context().getString(R.string.share_receive_num, "2", "10"), R.id.tv_red_share).performClick();
        RedReceiverdListActivity received = open(RedReceiverdListActivity.class, shadowOf(shares).getNextStartedActivity());
        waitFor(() -> shows(received, "Receiver 2"));
    }
}
