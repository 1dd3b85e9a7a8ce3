/*
 * Drives the home tab of MainActivity: setting the city by location or from the city list, the
 * modules, banner and news, notices, module search with its history, and the unread-message badge.
 * home() stores a city before building the screen and waits for the first coach row, which the
 * tests treat as the sign that home data has loaded. pickCity plays the city list by hand: it
 * builds that activity from the intent the main screen started, taps the named row, and passes the
 * list's result intent back to the main screen with receiveResult.
 */
package com.zenroto.tajicommunity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.zenvirix.view.indexlistview.HHIndexListView;
import com.zenroto.tajicommunity.AppTest;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.NoticeInfoActivity;
import com.zenroto.tajicommunity.activity.NoticeListActivity;
import com.zenroto.tajicommunity.activity.SearchActivity;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.activity.main.CityListActivity;
import com.zenroto.tajicommunity.activity.main.MessageListActivity;
import com.zenroto.tajicommunity.activity.main.coach.CoachMainActivity;
import com.zenroto.tajicommunity.activity.searchresult.SearchResultForOnlineCourseActivity;
import com.zenroto.tajicommunity.base.MainActivity;
import com.zenroto.tajicommunity.base.WebViewHelperActivity;
import com.zenroto.tajicommunity.config.PrefKeys;
import com.zenroto.tajicommunity.db.SearchHistoryDao;
import com.zenroto.tajicommunity.model.CityInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.util.AppPrefs;

import java.util.List;

public class HomeTest extends AppTest {

    private static MainActivity home(String city) {
        // The city goes into preferences before the activity is built, so the screen starts with
        // it.
        AppPrefs.putString(context(), PrefKeys.userCityKey, city);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shows(main, "Coach 1"));
        return main;
    }

    /** Picks the named city on the city list the intent opens and hands the result back to the main screen. */
    private static void pickCity(MainActivity main, Intent pick, boolean hot, String name) {
        assertEquals(CityListActivity.class.getName(), pick.getComponent().getClassName());
        CityListActivity list = Robolectric.buildActivity(CityListActivity.class, pick).setup().get();
        // hot picks the plain list of hot cities; otherwise the ListView inside the index list
        // view is searched.
        ListView rows = hot ? list.findViewById(R.id.list_view) : ((HHIndexListView) list.findViewById(R.id.index_list_view)).getListView();
        // Waits until the list has rows beyond its headers.
        waitFor(() -> rows.getCount() > rows.getHeaderViewsCount());
        // Positions count the header rows, so the search starts after them; it stops at the first
        // row whose region name equals name, so the name must be in the list.
        int p = rows.getHeaderViewsCount();
        while (!name.equals(((CityInfo) rows.getItemAtPosition(p)).getRegionName())) {
            p++;
        }
        rows.performItemClick(null, p, p);
        assertTrue(list.isFinishing());
        // The original pick intent identifies the request; the main screen then reloads for the
        // chosen city.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        waitFor(() -> shows(main, name) && shows(main, "Coach 1"));
    }

    @Test
    public void c1_setMyCityByLocatingOrPicking() {
        // Granting the permission, setting the fix the location client reports and enabling GPS
        // send the screen down the locating path instead of the city list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocationClient.fix = new AMapLocation("Hangzhou", 30.25, 120.16);
        shadowOf(context().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shows(main, "Hangzhou") && shows(main, "Coach 1"));
        // The located Hangzhou is saved as city id 11 along with its latitude.
        assertEquals("11", UserSessionUtils.getCityId(context()));
        assertEquals("30.25", UserSessionUtils.getLatitude(context()));
        main.findViewById(R.id.tv_city).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        // The city list is opened with the current city's name.
        assertEquals("Hangzhou", pick.getStringExtra("cityName"));
        pickCity(main, pick, false, "Ningbo");
        // Picking Ningbo saves id 12 and its name.
        assertEquals("12", UserSessionUtils.getCityId(context()));
        assertEquals("Ningbo", UserSessionUtils.getCityName(context()));
    }

    @Test
    public void c1_refusedLocationToastsAndOpensTheCityList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a granted permission the screen asks for location with request code 10086;
        // denying it shows the toast and starts the city list, where Hangzhou is picked from the
        // hot list.
        assertEquals(10086, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(10086, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您未申请定位权限，请选择城市", ShadowToast.getTextOfLatestToast());
        pickCity(main, shadowOf(main).getNextStartedActivity(), true, "Hangzhou");
        assertEquals("11", UserSessionUtils.getCityId(context()));
    }

    @Test
    public void c2_browseTheHomePage() {
        MainActivity main = home("Hangzhou");
        assertTrue(shows(main, "专业教练") && shows(main, "Notice 1") && shows(main, "Hangzhou"));
        GridView modules = main.findViewById(R.id.gv_feature);
        // The module at grid position 3 opens the coach screen.
        modules.performItemClick(null, 3, 3);
        assertEquals(CoachMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
        // Clicking the first banner page opens a web view at the banner's URL.
        Intent advert = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewHelperActivity.class.getName(), advert.getComponent().getClassName());
        assertEquals("http://file.example/files/page.html", advert.getStringExtra("url"));
        tapText(main, "News 2");
        assertEquals("2", shadowOf(main).getNextStartedActivity().getStringExtra("informationID"));
    }

    @Test
    public void c3_readNotices() {
        MainActivity main = home("Hangzhou");
        // Clicking a notice in the scrolling notice bar opens the full notice list, not that
        // notice.
        find(main.findViewById(R.id.mv_notice), "Notice 1").performClick();
        Intent notices = shadowOf(main).getNextStartedActivity();
        assertEquals(NoticeListActivity.class.getName(), notices.getComponent().getClassName());
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class, notices).setup().get();
        waitFor(() -> shows(list, "Notice 3"));
        // Adding the header count turns list row 1, the second notice, into its position, so the
        // detail gets noticeID "2".
        list.getPageListView().performItemClick(null, list.getPageListView().getHeaderViewsCount() + 1, 1);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("2", detail.getStringExtra("noticeID"));
        NoticeInfoActivity info = Robolectric.buildActivity(NoticeInfoActivity.class, detail).setup().get();
        waitFor(() -> shows(info, "Notice 2"));
        WebView body = info.findViewById(R.id.content_wv);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Notice body 2"));
    }

    private static SearchActivity search() {
        // Module type 2 selects the online course search, whose hot words are shown and whose
        // results screen is started.
        Intent intent = new Intent(context(), SearchActivity.class).putExtra("moduleType", "2");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        waitFor(() -> shows(activity, "Hot word 2"));
        assertFalse(shows(activity, "Hot word 1")); // the offline courses' word
        return activity;
    }

    @Test
    public void a5_searchAModule() {
        logIn();
        SearchActivity activity = search();
        EditText keyword = activity.findViewById(R.id.et_search);
        keyword.setText("taiji");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultForOnlineCourseActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("taiji", result.getStringExtra("keyWord"));
        // Tapping a hot word starts a search with that word, just like typing it.
        find(activity.findViewById(R.id.fl_hot_search), "Hot word 2").performClick();
        assertEquals("Hot word 2", shadowOf(activity).getNextStartedActivity().getStringExtra("keyWord"));
        // History is saved under the logged-in user's token ut1 and module "2", and not at once,
        // so the test waits for both keywords.
        waitFor(() -> SearchHistoryDao.getInstance(context()).getSearchHistory("ut1", "2").size() == 2);
        SearchActivity again = search();
        waitFor(() -> find(again.findViewById(R.id.fl_history), "taiji") != null);
        again.findViewById(R.id.imb_clear_history).performClick();
        // The button beside cancel in the dialog is pressed; afterwards the history panel hides,
        // the screen's keywordHistory list empties and the stored history is gone.
        View cancel = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), again.getString(R.string.cancel));
        ((ViewGroup) cancel.getParent()).getChildAt(1).performClick();
        assertTrue(!again.findViewById(R.id.fl_history).isShown());
        waitFor(() -> ((List<?>) ReflectionHelpers.getField(again, "keywordHistory")).isEmpty());
        assertTrue(SearchHistoryDao.getInstance(context()).getSearchHistory("ut1", "2").isEmpty());
    }

    @Test
    public void a5_emptyKeywordToasts() {
        SearchActivity activity = search();
        ((EditText) activity.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(activity.getString(R.string.please_enter_keyword), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void c4_seeUnreadMessagesOpenInbox() {
        MainActivity out = home("Hangzhou");
        // Logged out, the message icon opens the login screen.
        out.findViewById(R.id.fl_message).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        logIn();
        MainActivity main = home("Hangzhou");
        View badge = main.findViewById(R.id.tv_badge_unread);
        waitFor(badge::isShown);
        // The badge's count is read from its private text field, "6" for the first user.
        assertEquals("6", ReflectionHelpers.getField(badge, "text"));
        main.findViewById(R.id.fl_message).performClick();
        Intent inbox = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), inbox.getComponent().getClassName());
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, inbox).setup().get();
        // Opening Message 1 marks it read, so a freshly built home shows one fewer.
        tapText(messages, "Message 1");
        View fewer = home("Hangzhou").findViewById(R.id.tv_badge_unread);
        waitFor(() -> "5".equals(ReflectionHelpers.getField(fewer, "text")));
        // The system and relation tabs each load their own list in the same screen.
        messages.findViewById(R.id.rb_msg_system).performClick();
        waitFor(() -> shows(messages, "Notice 1"));
        messages.findViewById(R.id.rb_msg_relation).performClick();
        waitFor(() -> shows(messages, "Relation 1"));
        // After switching to user 2 the badge reflects that user's count, "1".
        logIn("2");
        View theirs = home("Hangzhou").findViewById(R.id.tv_badge_unread);
        waitFor(() -> "1".equals(ReflectionHelpers.getField(theirs, "text")));
    }
}
