/*
 * Checks the load and list page rules against ApiServer, with replies primed by ApiServer.once per
 * endpoint name. NoticeListActivity covers an empty first page with a tap to reload and a short
 * second page that ends paging. The points record fragment in UserIntegralDetailActivity covers an
 * HTTP failure with a tap to reload. A last test builds a notice-list call, registers it with
 * addRequestCallToMap, and checks that destroying the activity cancels it. page(n) builds the JSON
 * body with code 100 and n notices.
 */
package com.zenroto.tajicommunity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenroto.tajicommunity.AppTest;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.center.UserIntegralDetailActivity;
import com.zenroto.tajicommunity.api.NoticeRegionApi;
import com.zenvirix.hhsoftsdkkit.view.pulltorefresh.HHSoftRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import retrofit2.Call;
import stubs.server.ApiServer;

/** The rules of the framework's load and list pages, through the notice list and the points-record list fragment. */
public class ListPageTest extends AppTest {

    private static NoticeListActivity openNotices() {
        return Robolectric.buildActivity(NoticeListActivity.class).setup().get();
    }

    /** A reply with n notices. */
    private static String page(int n) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < n; i++) {
            // Each item but the first gets a leading comma; for n = 2 the items have IDs 100 and
            // 101 and titles N0 and N1.
            items.append(i == 0 ? "" : ",").append("{\"noticeID\":\"").append(100 + i).append("\",\"noticeTitle\":\"N")
                    .append(i).append("\",\"addTime\":\"1767261600000\"}");
        }
        return "{\"code\":100,\"message\":\"ok\",\"result\":[" + items + "]}";
    }

    @Test
    public void emptyFirstPageShowsNoDataView() {
        // Code 101 with an empty result is the empty first page; only this request is primed, and
        // the reload after the tap must show Notice 3.
        ApiServer.once("noticelist", 200, "{\"code\":101,\"message\":\"no data\",\"result\":\"\"}");
        NoticeListActivity a = openNotices();
        View noData = a.findViewById(R.id.hhsoft_tv_load_nodata);
        waitFor(noData::isShown);
        assertFalse(a.getPageListView().isShown());
        noData.performClick();
        waitFor(() -> shows(a, "Notice 3"));
    }

    @Test
    public void shortPageEndsLoadingMore() {
        ApiServer.once("noticelist", 200, page(15));
        ApiServer.once("noticelist", 200, page(2));
        NoticeListActivity a = openNotices();
        HHSoftRefreshListView list = a.getPageListView();
        // The first page holds 15 items, and the test waits until all of them are in the list
        // data.
        waitFor(() -> a.getPageListData().size() >= 15);
        // Selecting the second-to-last row brings the end into view, which requests the next page;
        // 15 + 2 = 17 items, and a page of 2 leaves no load-more footer.
        list.setSelection(list.getCount() - 2);
        waitFor(() -> a.getPageListData().size() == 17);
        assertEquals(0, list.getFooterViewsCount());
    }

    @Test
    public void failedLoadShowsFailedViewAndTapReloads() {
        logIn();
        ApiServer.once("pointchangerecordlist", 500, "");
        UserIntegralDetailActivity a = Robolectric.buildActivity(UserIntegralDetailActivity.class).setup().get();
        // The fragment may be added after setup returns, so its view is read only once it is in
        // the container.
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.integral_list_fl) != null);
        View page = a.getSupportFragmentManager().findFragmentById(R.id.integral_list_fl).getView();
        View failed = page.findViewById(R.id.hhsoft_tv_load_failed);
        waitFor(failed::isShown);
        failed.performClick();
        waitFor(() -> shows(a, "Points 1"));
    }

    @Test
    public void keptRequestsAreCancelledWhenThePageIsDestroyed() {
        ActivityController<NoticeListActivity> page = Robolectric.buildActivity(NoticeListActivity.class).setup();
        // Page 2 with size 15 and empty callbacks; the call only has to exist and be kept under a
        // key for the destroy step.
        Call<String> call = NoticeRegionApi.queryNoticeList("2", "15", (c, r) -> { }, (c, t) -> { });
        page.get().addRequestCallToMap("noticeList2", call);
        // ActivityController needs the lifecycle in this order, and destroy is the step expected
        // to cancel the kept call.
        page.pause().stop().destroy();
        assertTrue(call.isCanceled());
    }
}
