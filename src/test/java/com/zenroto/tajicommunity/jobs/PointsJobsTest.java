/*
 * Walks the points mall, points history, points exchange and its orders, delivery addresses,
 * membership and invites through their screens under Robolectric, with data from ApiServer.
 * fromCentre and fromGrid log in, open the user-centre tab of MainActivity and start a screen from
 * it. tap, next, click and pick then move on by tapping and opening the intent the screen started.
 * ApiServer.add appends records to a server list so paging can be checked, and ApiServer.testPays
 * makes payments succeed. waitFor polls until asynchronous replies have been drawn.
 */
package com.zenroto.tajicommunity.jobs;

import static com.zenroto.tajicommunity.jobs.EventJobsTest.confirm;
import static com.zenroto.tajicommunity.jobs.EventJobsTest.open;
import static com.zenroto.tajicommunity.jobs.EventJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroto.tajicommunity.AppTest;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.center.IntegralGoodInfoActivity;
import com.zenroto.tajicommunity.activity.center.IntegralGoodOrderActivity;
import com.zenroto.tajicommunity.activity.center.IntegralGoodPayActivity;
import com.zenroto.tajicommunity.activity.center.IntegralGoodPaySuccessActivity;
import com.zenroto.tajicommunity.activity.center.MyChangedIntegralGoodOrderDeatilForPayActivity;
import com.zenroto.tajicommunity.activity.center.MyChangedIntegralGoodOrderDetailForOtherActivity;
import com.zenroto.tajicommunity.activity.center.MyChangedIntegralGoodOrderListActivity;
import com.zenroto.tajicommunity.activity.center.MyWelcomeListActivity;
import com.zenroto.tajicommunity.activity.center.ToInviteFriendsActivity;
import com.zenroto.tajicommunity.activity.center.UserAddAddressActivity;
import com.zenroto.tajicommunity.activity.center.UserAddressListActivity;
import com.zenroto.tajicommunity.activity.center.UserIntegralActivity;
import com.zenroto.tajicommunity.activity.center.UserIntegralDetailActivity;
import com.zenroto.tajicommunity.activity.center.UserMemberActivity;
import com.zenroto.tajicommunity.activity.center.UserMemberOpenRecordActivity;
import com.zenroto.tajicommunity.activity.PayActivity;
import com.zenroto.tajicommunity.base.MainActivity;
import com.zenroto.tajicommunity.config.StoragePaths;
import com.zenroto.tajicommunity.model.IntegralGoodInfo;
import com.zenroto.tajicommunity.userwallet.IntegralGoodsFragment;
import com.zenroto.tajicommunity.userwallet.PointChangeRecordFragment;
import com.zenvirix.hhsoftsdkkit.fragment.BaseListViewFragment;
import com.zenvirix.hhsoftsdkkit.view.pulltorefresh.HHSoftRefreshListView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.ApiServer;

/** Points mall, delivery addresses, membership and invites (P1-P5, Q1-Q4). */
public class PointsJobsTest extends AppTest {

    /** Logged in, the user centre's entry with the given id opens the screen. */
    private static <T extends Activity> T fromCentre(int id, Class<T> type) {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        // User 1 on screen means the centre's user data has loaded, so its entries are ready to
        // tap.
        waitFor(() -> shows(main, "User 1"));
        return tap(main, id, type);
    }

    /** Logged in, the user centre grid's entry at the position opens the screen. */
    private static <T extends Activity> T fromGrid(int grid, int position, Class<T> type) {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        waitFor(() -> shows(main, "User 1"));
        AdapterView<?> g = main.findViewById(grid);
        // Calls the grid's item listener directly with the position, a null view and id 0, then
        // opens the screen it started.
        g.getOnItemClickListener().onItemClick(g, null, position, 0);
        return open(type, shadowOf(main).getNextStartedActivity());
    }

    private static <T extends Activity> T tap(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        return open(type, shadowOf(from).getNextStartedActivity());
    }

    /** The screen of the given type that the activity started last. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // A one-slot array, because the lambda cannot assign a local. Each poll takes the next
        // started intent off the queue and keeps it only if it targets the wanted class, so
        // intents for other screens started along the way are passed over.
        Intent[] got = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            got[0] = i != null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()) ? i : got[0];
            return got[0] != null;
        });
        return open(type, got[0]);
    }

    /** Taps the nearest view around the text that takes taps (grid cells). */
    private static void click(Activity a, String text) {
        // The text may sit in a view that has no listener, as in grid cells, so the walk climbs
        // through the parents until one takes clicks.
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static void pick(Activity a, String text) {
        // The row is a direct child of the list, so performItemClick with the row's position fires
        // the list's item listener just as tapping that row would.
        View r = row(a, text, 0);
        AbsListView rows = (AbsListView) r.getParent();
        rows.performItemClick(r, rows.getPositionForView(r), 0);
    }

    private static void toast(int res) {
        assertEquals(context().getString(res), ShadowToast.getTextOfLatestToast());
    }

    private static UserIntegralActivity mall() {
        // The view_02a1 entry in the user centre opens the points mall; Goods 1 on screen means
        // the first page has loaded.
        UserIntegralActivity m = fromCentre(R.id.view_02a1, UserIntegralActivity.class);
        waitFor(() -> shows(m, "Goods 1"));
        return m;
    }

    @Test
    public void p1_browsePointsGoods() {
        UserIntegralActivity m = mall();
        // The balance is 120 points, which the filter and the exchange tests count against.
        assertEquals("120", ((TextView) m.findViewById(R.id.users_cl_integral)).getText().toString());
        // Goods 2 is a grid cell, so click climbs to the view that takes taps; it starts the goods
        // page with goodID "2".
        click(m, "Goods 2");
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(IntegralGoodInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("goodID"));
        IntegralGoodsFragment goods = (IntegralGoodsFragment) m.getSupportFragmentManager().findFragmentById(R.id.integral_list_fl);
        assertEquals(4, goods.getPageListData().size());
        // 综合 keeps the goods the user's 120 points can pay for.
        m.findViewById(R.id.users_cl_filter_comprehensive_tv).performClick();
        waitFor(() -> goods.getPageListData().size() == 3);
        m.findViewById(R.id.users_cl_filter_fl).performClick();
        // Running the main looper's queued work lets the filter popup show before its options are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // 价格最高 reorders the same four goods, with Goods 4 first.
        OnlineCourseJobsTest.tapRow(find(shadowOf(m.getApplication()).getLatestPopupWindow().getContentView(), "价格最高"));
        waitFor(() -> goods.getPageListData().size() == 4 && "Goods 4".equals(((IntegralGoodInfo) goods.getPageListData().get(0)).getGoods_name()));
        // Eleven more goods, numbered 5 to 15 and costing 1 point each, bring the server's list to
        // 15.
        for (int i = 5; i <= 15; i++) {
            ApiServer.add("goods", "{\"goods_id\":\"" + i + "\",\"goods_img\":\"http://file.example/files/p.png\",\"goods_name\":\"Goods " + i
                    + "\",\"integral_num\":\"1\",\"goods_price\":\"1\",\"sale_nums\":\"1\"}");
        }
        // Choosing the sort again reloads the list from its first page, now holding all 15 rows.
        m.findViewById(R.id.users_cl_filter_fl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OnlineCourseJobsTest.tapRow(find(shadowOf(m.getApplication()).getLatestPopupWindow().getContentView(), "价格最高"));
        waitFor(() -> goods.getPageListData().size() == 15);
        noRepeatAtTheEnd(goods, 15);
    }

    /** A list whose one reply holds all its rows asks no next page at its end that would repeat them. */
    private static void noRepeatAtTheEnd(BaseListViewFragment<?> list, int rows) {
        // Calls onScroll as the list would when scrolled to its end: first visible row 0 and a
        // visible count equal to the total, so the last row counts as seen.
        HHSoftRefreshListView view = list.getPageListView();
        view.onScroll(view, 0, view.getCount(), view.getCount());
        // Ends when the footer is gone, meaning no next page will load, or when rows beyond the
        // expected count arrive; the assert below tells the two cases apart.
        waitFor(() -> view.getFooterViewsCount() == 0 || list.getPageListData().size() > rows);
        assertEquals(rows, list.getPageListData().size());
    }

    @Test
    public void p2_seeMyPointsHistory() {
        UserIntegralDetailActivity d = tap(mall(), R.id.users_cl_order_integral_detail, UserIntegralDetailActivity.class);
        waitFor(() -> shows(d, "Points 1"));
        // the 收入 list it opens on has its tab in the chosen colour
        assertEquals(d.getColor(R.color.app_main_color), ((TextView) exact(d.getWindow().getDecorView(), d.getString(R.string.points_income))).getCurrentTextColor());
        // The expense tab loads its own list, where -20 shows and Points 1 is gone.
        d.findViewById(R.id.users_id_integral_detail_expense).performClick();
        waitFor(() -> shows(d, "-20") && !shows(d, "Points 1"));
        // With these 13 income records, numbered 4 to 16, the income list reads 15 rows when it
        // reloads.
        for (int i = 4; i <= 16; i++) {
            ApiServer.add("pointrecords", "{\"addTime\":\"1767261600000\",\"integralChangeFees\":\"1\",\"integralTitle\":\"More " + i
                    + "\",\"integralRecordID\":\"" + i + "\",\"isIncome\":\"1\",\"totalBalance\":\"1\",\"ownerToken\":\"ut1\"}");
        }
        // The fragment is kept so its data can be read after the tab switch reloads it.
        PointChangeRecordFragment records = (PointChangeRecordFragment) d.getSupportFragmentManager().getFragments().get(0);
        d.findViewById(R.id.users_id_integral_detail_income).performClick();
        waitFor(() -> records.getPageListData().size() == 15);
        noRepeatAtTheEnd(records, 15);
    }

    @Test
    public void p3_exchangeGoodsWithinMyPoints() {
        logIn();
        // Makes the points payment below succeed.
        ApiServer.testPays = true;
        IntegralGoodInfoActivity info = open(IntegralGoodInfoActivity.class,
                new Intent(context(), IntegralGoodInfoActivity.class).putExtra("goodID", "3"));
        waitFor(() -> shows(info, "Goods 3"));
        info.findViewById(R.id.tv_integral_good_info_buy_now).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Lowering the count from where it starts gives the number_no_zero toast. The three raises
        // then take the count to 4, the goodNum checked on the order intent.
        dialog.findViewById(R.id.iv_dialog_goods_down).performClick();
        toast(R.string.number_no_zero);
        for (int i = 0; i < 3; i++) {
            dialog.findViewById(R.id.iv_dialog_goods_up).performClick();
        }
        // 4 x 30 uses all 120 points; a fifth is too many.
        dialog.findViewById(R.id.iv_dialog_goods_up).performClick();
        toast(R.string.not_enough_score);
        dialog.findViewById(R.id.tv_dialog_goods_buy).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(4, next.getIntExtra("goodNum", 0));
        IntegralGoodOrderActivity order = open(IntegralGoodOrderActivity.class, next);
        // Address 1 is filled in as the order's address once the page loads.
        waitFor(() -> shows(order, "Address 1"));
        order.findViewById(R.id.tv_integral_confirm_order_submit_order).performClick();
        // next passes over any other intent started while the order is submitted and opens the pay
        // screen, which asks for 120积分 (4 × 30).
        IntegralGoodPayActivity pay = next(order, IntegralGoodPayActivity.class);
        waitFor(() -> shows(pay, "120积分"));
        pay.findViewById(R.id.btn_integral_good_pay).performClick();
        WalletJobsTest.enterPayPassword("123456");
        IntegralGoodPaySuccessActivity done = next(pay, IntegralGoodPaySuccessActivity.class);
        waitFor(() -> shows(done, "Goods 1"));
        MyChangedIntegralGoodOrderListActivity orders = tap(done, R.id.tv_integral_good_pay_success_order, MyChangedIntegralGoodOrderListActivity.class);
        waitFor(() -> shows(orders, orders.getString(R.string.order_staff_deal)));
        pick(orders, "Goods 3");
        MyChangedIntegralGoodOrderDetailForOtherActivity d = next(orders, MyChangedIntegralGoodOrderDetailForOtherActivity.class);
        waitFor(() -> shows(d, "Address 1Address 1"));
        UserIntegralActivity m = open(UserIntegralActivity.class, new Intent(context(), UserIntegralActivity.class));
        // A fresh mall screen reads the balance again: 120 less 120 leaves 0. The null check
        // covers the view not being there yet.
        waitFor(() -> m.findViewById(R.id.users_cl_integral) != null && "0".equals(((TextView) m.findViewById(R.id.users_cl_integral)).getText().toString()));
        UserIntegralDetailActivity history = tap(m, R.id.users_cl_order_integral_detail, UserIntegralDetailActivity.class);
        waitFor(() -> shows(history, "Points 1"));
        history.findViewById(R.id.users_id_integral_detail_expense).performClick();
        // The spending appears under expenses as a -120 entry titled 积分兑换.
        waitFor(() -> shows(history, "-120") && shows(history, "积分兑换"));
    }

    @Test
    public void p3_tooFewPointsToExchange() {
        logIn();
        IntegralGoodInfoActivity info = open(IntegralGoodInfoActivity.class,
                new Intent(context(), IntegralGoodInfoActivity.class).putExtra("goodID", "4"));
        // Goods 4 shows not_enough_score as soon as it loads, and buy now gives only that toast,
        // with no quantity dialog.
        waitFor(() -> shows(info, info.getString(R.string.not_enough_score)));
        info.findViewById(R.id.tv_integral_good_info_buy_now).performClick();
        toast(R.string.not_enough_score);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void p4_addADeliveryAddress() {
        // Grid view_018e at position 3 opens the delivery addresses.
        UserAddressListActivity list = fromGrid(R.id.view_018e, 3, UserAddressListActivity.class);
        waitFor(() -> shows(list, "Address 1"));
        list.getTopViewManager().moreTextView().performClick();
        // Started for a result, so the intent is kept to hand the form's result back later.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        UserAddAddressActivity form = open(UserAddAddressActivity.class, add);
        // Saving an empty form gives address_enter_name; with name and phone filled in, saving
        // gives address_choose_area until an area has been picked.
        form.findViewById(R.id.footer_text).performClick();
        toast(R.string.address_enter_name);
        ((TextView) form.findViewById(R.id.name_edit)).setText("Home");
        ((TextView) form.findViewById(R.id.phone_edit)).setText("13800000009");
        form.findViewById(R.id.footer_text).performClick();
        toast(R.string.address_choose_area);
        form.findViewById(R.id.title_text2).performClick();
        // The area picker's answer is handed back directly, with province, city and district IDs
        // and names.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("provinceID", "1").putExtra("cityID", "11").putExtra("districtID", "111")
                        .putExtra("provinceName", "Zhejiang").putExtra("cityName", "Hangzhou").putExtra("districtName", "Xihu"));
        ((TextView) form.findViewById(R.id.code_edit)).setText("Road 9");
        form.findViewById(R.id.footer_text).performClick();
        waitFor(form::isFinishing);
        // Handing the form's result code to the list makes it reload.
        shadowOf(list).receiveResult(add, shadowOf(form).getResultCode(), null);
        // the area chosen reads back whole, and the new default address is the only one
        waitFor(() -> shows(list, "Home") && shows(list, "ZhejiangHangzhouXihuRoad 9"));
        assertFalse(row(list, "Address 1", R.id.tv_defalut_label).isShown());
        // Picking a row returns it as the list's result, here with contactName Home.
        pick(list, "Home");
        assertEquals("Home", shadowOf(list).getResultIntent().getStringExtra("contactName"));
    }

    @Test
    public void p4_editAnAddressButNeverDeleteTheDefault() {
        UserAddressListActivity list = fromGrid(R.id.view_018e, 3, UserAddressListActivity.class);
        waitFor(() -> shows(list, "Address 2"));
        row(list, "Address 2", R.id.iv_address_edit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        UserAddAddressActivity form = open(UserAddAddressActivity.class, edit);
        TextView name = form.findViewById(R.id.name_edit);
        // The form loads the address being edited, so renaming waits until its name has arrived.
        waitFor(() -> "Address 2".equals(name.getText().toString()));
        name.setText("Office");
        form.findViewById(R.id.footer_text).performClick();
        waitFor(form::isFinishing);
        shadowOf(list).receiveResult(edit, shadowOf(form).getResultCode(), null);
        waitFor(() -> shows(list, "Office"));
        ((ViewGroup) ((ViewGroup) row(list, "Address 1", 0)).getChildAt(0)).getChildAt(1).performClick();
        toast(R.string.address_no_delete_default);
    }

    @Test
    public void p5_managePointsOrders() {
        // Grid view_018c at position 3 opens the points orders.
        MyChangedIntegralGoodOrderListActivity orders = fromGrid(R.id.view_018c, 3, MyChangedIntegralGoodOrderListActivity.class);
        waitFor(() -> shows(orders, "Goods 1"));
        assertNotNull(exact(row(orders, "Goods 1", 0), "确认收货")); // shipped: its button confirms receipt
        tapText(orders, "进行中"); // waiting to be shipped or received
        waitFor(() -> shows(orders.getSupportFragmentManager(), "orderStatus", "2", "Goods 1"));
        pick(orders, "Goods 1");
        MyChangedIntegralGoodOrderDetailForOtherActivity d = next(orders, MyChangedIntegralGoodOrderDetailForOtherActivity.class);
        waitFor(() -> shows(d, "Goods 1"));
        d.findViewById(R.id.copyLogisticsButton).performClick();
        // Copying the logistics number puts "10" on the clipboard.
        assertEquals("10", ((ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        // Confirming receipt from the detail turns its status into has_been_completed and removes
        // the confirm_receipt label.
        d.findViewById(R.id.actionLayout).performClick();
        confirm(d);
        waitFor(() -> shows(d, d.getString(R.string.has_been_completed)));
        assertFalse(shows(d, d.getString(R.string.confirm_receipt)));
        // Order 2 is unpaid and opens in its own detail screen; tapping its bottom button and
        // confirming closes that screen.
        MyChangedIntegralGoodOrderDeatilForPayActivity unpaid = open(MyChangedIntegralGoodOrderDeatilForPayActivity.class,
                new Intent(context(), MyChangedIntegralGoodOrderDeatilForPayActivity.class).putExtra("orderID", "2"));
        waitFor(() -> shows(unpaid, "Goods 2"));
        unpaid.findViewById(R.id.item_order_status_text_bottom2).performClick();
        confirm(unpaid);
        waitFor(unpaid::isFinishing);
        MyChangedIntegralGoodOrderListActivity again = open(MyChangedIntegralGoodOrderListActivity.class, new Intent(context(), MyChangedIntegralGoodOrderListActivity.class));
        waitFor(() -> shows(again, "Goods 1"));
        View goods1 = row(again, "Goods 1", 0);
        // The list view is kept so the wait can look for rows again after they are redrawn.
        AbsListView rows = (AbsListView) goods1.getParent();
        // Tapping the left button on the Goods 1 row and confirming removes Goods 1 from the list,
        // while Goods 2 stays.
        goods1.findViewById(R.id.btn_integral_shop_order_left).performClick();
        confirm(again);
        waitFor(() -> find(rows, "Goods 1") == null && find(rows, "Goods 2") != null);
        // an order of Goods 3 submitted and left unpaid
        IntegralGoodInfoActivity info = open(IntegralGoodInfoActivity.class,
                new Intent(context(), IntegralGoodInfoActivity.class).putExtra("goodID", "3"));
        waitFor(() -> shows(info, "Goods 3"));
        info.findViewById(R.id.tv_integral_good_info_buy_now).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_dialog_goods_buy).performClick();
        IntegralGoodOrderActivity order = open(IntegralGoodOrderActivity.class, shadowOf(info).getNextStartedActivity());
        waitFor(() -> shows(order, "Address 1"));
        order.findViewById(R.id.tv_integral_confirm_order_submit_order).performClick();
        next(order, IntegralGoodPayActivity.class);
        // paid from its row's 支付, the row is reloaded on coming back from the success screen
        MyChangedIntegralGoodOrderListActivity toPay = open(MyChangedIntegralGoodOrderListActivity.class, new Intent(context(), MyChangedIntegralGoodOrderListActivity.class));
        waitFor(() -> shows(toPay, "Goods 3"));
        ApiServer.testPays = true;
        row(toPay, "Goods 3", R.id.btn_activity_operate_right).performClick();
        // Started for a result, which is handed back to the list once the success screen has been
        // left.
        Intent payIntent = shadowOf(toPay).getNextStartedActivityForResult().intent;
        IntegralGoodPayActivity pay = open(IntegralGoodPayActivity.class, payIntent);
        // This order holds a single unit, so the pay screen asks for 30积分.
        waitFor(() -> shows(pay, "30积分"));
        pay.findViewById(R.id.btn_integral_good_pay).performClick();
        WalletJobsTest.enterPayPassword("123456");
        IntegralGoodPaySuccessActivity done = next(pay, IntegralGoodPaySuccessActivity.class);
        // The pay screen finishes when it starts the success screen, so its result is ready to
        // pass back.
        assertTrue(pay.isFinishing());
        done.onBackPressed();
        shadowOf(toPay).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        waitFor(() -> shows(toPay, toPay.getString(R.string.order_staff_deal)));
        assertEquals(null, exact(row(toPay, "Goods 3", 0), toPay.getString(R.string.order_wait_pay_text)));
    }

    @Test
    public void q1_buyMembership() {
        // Makes the balance payment for the membership succeed.
        ApiServer.testPays = true;
        UserMemberActivity m = fromCentre(R.id.view_02f6, UserMemberActivity.class);
        waitFor(() -> shows(m, m.getString(R.string.not_member)));
        // Tapping the 3个月 plan shows its price, 4.50, and turns its label to colorZheLi.
        tapText(m, "3个月");
        assertTrue(shows(m, "4.50"));
        waitFor(() -> m.getResources().getColor(R.color.colorZheLi) == find(m.getWindow().getDecorView(), "3个月").getCurrentTextColor());
        m.findViewById(R.id.open_member_btn).performClick();
        PayActivity pay = next(m, PayActivity.class);
        // A membership reaches the pay page with payMark "1"; the wait then checks the same two
        // loads as PayJobsTest.loaded.
        assertEquals("1", pay.getIntent().getStringExtra("payMark"));
        waitFor(() -> shows(pay, pay.getString(R.string.pay_diamond_more, "100")) && "1".equals(ReflectionHelpers.getField(pay, "payPwdSet")));
        pay.findViewById(R.id.pay_diamond_layout).performClick();
        pay.findViewById(R.id.pay_confirm_tv).performClick();
        WalletJobsTest.enterPayPassword("123456");
        waitFor(pay::isFinishing);
        // the tapped plan: 3 months for 4.50 of the balance, as its card shows (5 less the user's rate of 10%)
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, 3);
        // The expected expiry is today plus 3 months in yyyy-MM-dd, the form both the member
        // screen and the centre show.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(end.getTime());
        UserMemberActivity again = fromCentre(R.id.view_02f6, UserMemberActivity.class);
        waitFor(() -> shows(again, date + "到期"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        // The centre shows the new expiry and a balance of 95.5, which is 100 less 4.50.
        waitFor(() -> shows(main, main.getString(R.string.user_center_member, date)) && shows(main, "95.5"));
    }

    @Test
    public void q2_seeMembershipPurchases() {
        UserMemberActivity m = fromCentre(R.id.view_02f6, UserMemberActivity.class);
        waitFor(() -> shows(m, "User 1"));
        assertNotNull(((ImageView) m.findViewById(R.id.part_header_title_iv_back)).getDrawable());
        // 开通记录 opens the purchase records, which list the 3个月 plan.
        tapText(m, "开通记录");
        UserMemberOpenRecordActivity r = open(UserMemberOpenRecordActivity.class, shadowOf(m).getNextStartedActivity());
        waitFor(() -> shows(r, "3个月"));
    }

    private static MyWelcomeListActivity invites() {
        // Grid view_018e at position 0 opens the invite list; Friend 1 on screen means it has
        // loaded.
        MyWelcomeListActivity w = fromGrid(R.id.view_018e, 0, MyWelcomeListActivity.class);
        waitFor(() -> shows(w, "Friend 1"));
        return w;
    }

    @Test
    public void q3_inviteWithAPoster() {
        MyWelcomeListActivity w = invites();
        w.findViewById(R.id.invite_button).performClick();
        ToInviteFriendsActivity p = open(ToInviteFriendsActivity.class, shadowOf(w).getNextStartedActivity());
        // The poster shows the user's name, the ID and a QR image once it has loaded.
        waitFor(() -> shows(p, "User 1") && shows(p, "ID:1"));
        assertTrue(((ImageView) p.findViewById(R.id.qr_code_image_view)).getDrawable() != null);
        File dir = new File(StoragePaths.rootPicturePath);
        // Counts the pictures already saved, treating a missing folder as none, so the save below
        // must add exactly one file.
        int saved = dir.exists() ? dir.list().length : 0;
        p.findViewById(R.id.iv_save).performClick();
        assertEquals(p.getString(R.string.please_try_again_8, StoragePaths.rootPicturePath), ShadowToast.getTextOfLatestToast());
        assertEquals(saved + 1, dir.list().length);
    }

    @Test
    public void q4_seeWhomIInvited() {
        MyWelcomeListActivity w = invites();
        assertTrue(shows(w, "Friend 2"));
        // The list shows both friends and the totals 30 and 15 next to 邀请人数.
        assertTrue(shows(w, "30") && shows(w, "15") && shows(w, "邀请人数"));
    }
}
