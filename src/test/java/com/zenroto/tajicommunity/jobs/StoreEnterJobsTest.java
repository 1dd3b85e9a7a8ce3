/*
 * End-to-end Robolectric tests for finding venues (index, class list, map, search, venue page) and
 * for applying as a venue or coach. Tests reach screens through index() or by opening activities
 * directly, and move on by checking the next started intent. Tapping and next-intent helpers are
 * borrowed from the other job tests. ApiServer seeds or overrides single server responses, and
 * switching users with logIn changes which applications the server returns. picked builds a real
 * image file for the picture-picking steps.
 */
package com.zenroto.tajicommunity.jobs;

import static com.zenroto.tajicommunity.jobs.CoachJobsTest.tap;
import static com.zenroto.tajicommunity.jobs.OnlineCourseJobsTest.next;
import static com.zenroto.tajicommunity.jobs.OnlineCourseJobsTest.open;
import static com.zenroto.tajicommunity.jobs.OnlineCourseJobsTest.tapRow;
import static com.zenroto.tajicommunity.jobs.PostJobsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.zenroto.tajicommunity.AppTest;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.enter.CoachEnterChooseStoreActivity;
import com.zenroto.tajicommunity.activity.enter.EnterBoxingHallAgencyActivity;
import com.zenroto.tajicommunity.activity.enter.EnterCoachActivity;
import com.zenroto.tajicommunity.activity.enter.UserEnterActivity;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.activity.main.onlinecourse.OnlineCourseInfoActivity;
import com.zenroto.tajicommunity.activity.main.outlinecourse.OutLineCourseInfoActivity;
import com.zenroto.tajicommunity.activity.center.GMapLocationActivity;
import com.zenroto.tajicommunity.activity.center.UserChooseCityActivity;
import com.zenroto.tajicommunity.activity.store.StoreClassListActivity;
import com.zenroto.tajicommunity.activity.store.StoreCoachListActivity;
import com.zenroto.tajicommunity.activity.store.StoreIndexActivity;
import com.zenroto.tajicommunity.storecourse.StoreOutlineCourseFragment;
import com.zenroto.tajicommunity.activity.store.StoreInfoActivity;
import com.zenroto.tajicommunity.activity.store.StoreMapActivity;
import com.zenroto.tajicommunity.activity.store.StoreSearchResultActivity;
import com.zenroto.tajicommunity.base.MainActivity;
import com.zenroto.tajicommunity.storecourse.StoreMainCourseFragment;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.zenvirix.view.image.GalleryUploadImageView;

import com.zenroto.tajicommunity.config.PrefKeys;
import com.zenroto.tajicommunity.model.store.StoreInfo;

import app.util.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import stubs.server.ApiServer;

/**
 * A 1600dp-tall screen keeps more list rows laid out, so text lookups find them without scrolling.
 */
@Config(qualifiers = "h1600dp")
public class StoreEnterJobsTest extends AppTest {

    /**
     * Finds the view showing the text and hands it to tapRow, which clicks the row it belongs to.
     */
    private static void tapItem(Activity activity, String text) {
        tapRow(find(activity.getWindow().getDecorView(), text));
    }

    private static StoreIndexActivity index() {
        // The city is stored before the main screen is built, so the home page loads for that
        // city.
        AppPrefs.putString(context(), PrefKeys.userCityKey, "Hangzhou");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shows(main, "拳馆机构"));
        ((GridView) main.findViewById(R.id.gv_feature)).performItemClick(null, 6, 6);
        StoreIndexActivity index = open(StoreIndexActivity.class, next(main, StoreIndexActivity.class));
        // Returns only once both the class entries and the venue list have loaded.
        waitFor(() -> shows(index, "Store class 1") && shows(index, "Store 2"));
        return index;
    }

    static Intent picked(Intent started) throws Exception {
        // Writes a real 4×4 PNG to a temp file, so code that decodes the picked picture gets a
        // valid image. try-with-resources closes the stream before the URI is handed out.
        File png = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(png));
    }

    @Test
    public void h1_browseVenues() {
        StoreIndexActivity index = index();
        index.findViewById(R.id.tv_store_price).performClick();
        // Picks the "under 500" option from the price popup before opening a class.
        shadowOf(index.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_under_500).performClick();
        tap(index, "Store class 1");
        Intent type = next(index, StoreClassListActivity.class);
        assertEquals("1", type.getStringExtra("storeClassID"));
        StoreClassListActivity list = open(StoreClassListActivity.class, type);
        waitFor(() -> shows(list, "Store 1"));
        assertFalse(shows(list, "Store 2")); // of class 2
        // Before login, tapping a venue leads to the login screen; after logIn the same tap opens
        // the venue by its storeID.
        tapItem(list, "Store 1");
        next(list, LoginActivity.class);
        logIn();
        tapItem(list, "Store 1");
        assertEquals("1", next(list, StoreInfoActivity.class).getStringExtra("storeID"));
    }

    @Test
    public void h1_nearestVenuesFirst() {
        // The user's point is stored before the index loads, so distance sorting and the km labels
        // are measured from it.
        AppPrefs.putAll(context(), Map.of(PrefKeys.userLatKey, "30.25", PrefKeys.userLngKey, "120.15"));
        StoreIndexActivity index = index();
        index.findViewById(R.id.tv_store_more).performClick();
        shadowOf(index.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_distance_sort).performClick();
        // measured from the user's point: Store 2 1.6 km, Store 1 2.3 km, Store 3 7.5 km
        waitFor(() -> index.getPageListData().stream().map(StoreInfo::getStoreName).toList().equals(List.of("Store 2", "Store 1", "Store 3")));
        // The venue line also shows Store 1's coach count, 2.
        assertTrue(shows(index, "Store 2 1.6km") && shows(index, "Store 1 2.3km") && shows(index, "教练：2人")); // Store 1's coaches
    }

    @Test
    public void h2_findVenuesOnMap() {
        logIn();
        // Sets the fix the location client reports, so the venue map centres on it.
        AMapLocationClient.fix = new AMapLocation("Hangzhou", 30.27, 120.15);
        StoreIndexActivity index = index();
        index.findViewById(R.id.iv_map).performClick();
        StoreMapActivity map = open(StoreMapActivity.class, next(index, StoreMapActivity.class));
        AMap aMap = ((MapView) map.findViewById(R.id.map_view)).getMap();
        // All three venues are placed as markers, but their names show only after the list is
        // opened with the "more" view.
        waitFor(() -> aMap.getMapScreenMarkers().size() == 3);
        assertFalse(shows(map, "Store 1"));
        map.getTopViewManager().moreTextView().performClick();
        waitFor(() -> shows(map, "Store 1"));
        // Calling the marker listener directly on marker 1 must open venue 2.
        aMap.markerClickListener.onMarkerClick(aMap.getMapScreenMarkers().get(1));
        assertEquals("2", next(map, StoreInfoActivity.class).getStringExtra("storeID"));
        // The "全部" (all) filter opens a popup of classes, and picking Store class 2 shows it in
        // the map's header.
        tapText(map, "全部");
        waitFor(() -> shadowOf(map.getApplication()).getLatestPopupWindow() != null);
        tapRow(find(shadowOf(map.getApplication()).getLatestPopupWindow().getContentView(), "Store class 2"));
        waitFor(() -> shows(map, "Store class 2"));
    }

    @Test
    public void h3_searchVenues() {
        // The search screen is opened with keywords "Store 2" and must list only that venue.
        StoreSearchResultActivity result = open(StoreSearchResultActivity.class, new Intent().putExtra("keywords", "Store 2"));
        waitFor(() -> find(result.getWindow().getDecorView(), "Store 2") != null);
        assertTrue(find(result.getWindow().getDecorView(), "Store 1") == null);
        logIn();
        tapItem(result, "Store 2");
        assertEquals("2", next(result, StoreInfoActivity.class).getStringExtra("storeID"));
        ((EditText) result.findViewById(R.id.search_edit)).setText("");
        result.findViewById(R.id.search_button).performClick();
        assertEquals(result.getString(R.string.text_24), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void h4_viewVenue() {
        logIn();
        StoreInfoActivity info = open(StoreInfoActivity.class, new Intent().putExtra("storeID", "1"));
        // The page waits until its online-course list and its offline-course list each show two
        // rows.
        waitFor(() -> shows(info, "Store 1") && CoachJobsTest.rows(info, StoreMainCourseFragment.class) == 2
                && CoachJobsTest.rows(info, StoreOutlineCourseFragment.class) == 2); // the venue's own offline courses
        // its classes, services and coaches from the store
        assertTrue(shows(info, "Store class 1") && shows(info, "Service 2") && shows(info, "Coach 3") && !shows(info, "Coach 2"));
        // on a phone's screen the header scrolls away above the tabs; each tab's page shows its rows, and a row opens
        tapText(info, "线下课程");
        tapText(info, "Offline course 3");
        next(info, OutLineCourseInfoActivity.class);
        tapText(info, "线上课程");
        tapText(info, "Online course 1");
        next(info, OnlineCourseInfoActivity.class);
        // The venue shows its coupon count, two coupons.
        assertTrue(shows(info, "2张优惠券"));
        info.findViewById(R.id.note_text2).performClick();
        Intent dial = shadowOf(info).getNextStartedActivity();
        // Tapping the phone line starts a dial intent with the venue's number as a tel: URI.
        assertEquals("tel:13800000001", dial.getDataString());
        tapText(info, "全部教练");
        StoreCoachListActivity coaches = open(StoreCoachListActivity.class, next(info, StoreCoachListActivity.class));
        waitFor(() -> shows(coaches, "Coach 1"));
    }

    @Test
    public void r1_seeApplicationStates() {
        logIn();
        // The controller is kept so the page can be paused and resumed like a return from another
        // screen.
        ActivityController<UserEnterActivity> page = Robolectric.buildActivity(UserEnterActivity.class, new Intent(context(), UserEnterActivity.class)).setup();
        UserEnterActivity first = page.get();
        tapText(first, first.getString(R.string.enter_boxing_hall_agency_main));
        // A user with no application passes storeState "0" to the venue form.
        assertEquals("0", next(first, EnterBoxingHallAgencyActivity.class).getStringExtra("storeState"));
        View header = first.findViewById(R.id.container4);
        page.pause().resume(); // back from the entry page: the header is built anew, not once more
        // Waits until container4 is a new view, proving the header was rebuilt on resume.
        waitFor(() -> first.findViewById(R.id.container4) != header);
        tapText(first, first.getString(R.string.coach_entry));
        assertEquals("0", next(first, EnterCoachActivity.class).getStringExtra("coachState"));
        // Overrides the next usercenter response only: both states become "1", so a fresh page
        // shows other labels and passes "1" to each form.
        ApiServer.once("usercenter", 200, "{\"code\":100,\"message\":\"ok\",\"result\":{\"storeState\":\"1\",\"coachState\":\"1\"}}");
        UserEnterActivity enter = open(UserEnterActivity.class, new Intent());
        tapText(enter, enter.getString(R.string.text4));
        assertEquals("1", next(enter, EnterBoxingHallAgencyActivity.class).getStringExtra("storeState"));
        tapText(enter, enter.getString(R.string.text5));
        assertEquals("1", next(enter, EnterCoachActivity.class).getStringExtra("coachState"));
        // User 2 has seeded applications: the venue form loads "West Lake" and the coach form
        // loads "Store 1".
        logIn("2");
        UserEnterActivity two = open(UserEnterActivity.class, new Intent());
        tapText(two, two.getString(R.string.text4));
        EnterBoxingHallAgencyActivity hall = open(EnterBoxingHallAgencyActivity.class, next(two, EnterBoxingHallAgencyActivity.class));
        waitFor(() -> shows(hall, "West Lake"));
        tapText(two, two.getString(R.string.text2_2));
        EnterCoachActivity coach = open(EnterCoachActivity.class, next(two, EnterCoachActivity.class));
        waitFor(() -> shows(coach, "Store 1"));
    }

    @Test
    public void r2_applyAsCoachNameEmpty() throws Exception {
        logIn();
        EnterCoachActivity form = open(EnterCoachActivity.class, new Intent().putExtra("coachState", "0"));
        waitFor(() -> shows(form, "Subject 1"));
        // A new form does not show the text5 label; the pending form later does.
        assertFalse(shows(form, form.getString(R.string.text5)));
        // hint_text9 submits the form, and the first check refused is the empty name.
        form.findViewById(R.id.hint_text9).performClick();
        assertEquals(form.getString(R.string.input_name), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.view_011d)).setText("Coach 9");
        ((EditText) form.findViewById(R.id.view_011e)).setText("13800000009");
        ((EditText) form.findViewById(R.id.view_0120)).setText("Label");
        ((EditText) form.findViewById(R.id.view_011f)).setText("Intro");
        find(form.getWindow().getDecorView(), "Subject 1").performClick();
        form.findViewById(R.id.view_04b1).performClick();
        form.findViewById(R.id.image_second).performClick();
        // The store chooser is opened for a result, and its confirm builds the result intent
        // handed back to the form.
        Intent choose = next(form, CoachEnterChooseStoreActivity.class);
        CoachEnterChooseStoreActivity stores = open(CoachEnterChooseStoreActivity.class, choose);
        waitFor(() -> shows(stores, "Store 1"));
        tapItem(stores, "Store 1");
        stores.findViewById(R.id.tv_id_coach_enter_choose_store_confirm).performClick();
        shadowOf(form).receiveResult(choose, Activity.RESULT_OK, shadowOf(stores).getResultIntent());
        waitFor(() -> shows(form, "Store 1"));
        form.findViewById(R.id.image_first).performClick();
        // Each picture slot starts a picker for a result and gets a freshly written PNG back.
        Intent front = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(front, Activity.RESULT_OK, picked(front));
        form.findViewById(R.id.label_photo).performClick();
        Intent back = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(back, Activity.RESULT_OK, picked(back));
        // With every field filled the submit goes through and the form finishes.
        form.findViewById(R.id.hint_text9).performClick();
        waitFor(form::isFinishing);
        UserEnterActivity enter = open(UserEnterActivity.class, new Intent());
        // After submitting, the enrolment page shows text2, and container4 opens the saved coach
        // application.
        waitFor(() -> shows(enter, enter.getString(R.string.text2)));
        enter.findViewById(R.id.container4).performClick();
        EnterCoachActivity pending = open(EnterCoachActivity.class, next(enter, EnterCoachActivity.class));
        // The reopened form shows the stores, classes and name the server saved.
        waitFor(() -> shows(pending, "Store 1") && shows(pending, "Store class 1") && "Coach 9".equals(((EditText) pending.findViewById(R.id.view_011d)).getText().toString()));
        assertTrue(shows(pending, pending.getString(R.string.text5)));
    }

    /** Editing keeps the server pictures as they are (none uploaded again) and drops the one deleted. */
    @Test
    public void r2_editACoachApplicationDroppingAPicture() {
        logIn("2");
        // Template for one gallery picture, filled with its galleryID; the application holds
        // pictures 5 and 6.
        String picture = "{\"galleryID\":\"%s\",\"sourceImg\":\"http://file.example/files/p.png\",\"bigImg\":\"http://file.example/files/p.png\",\"thumbImg\":\"http://file.example/files/p.png\"}";
        // Seeds a coach application for the owner token ut2, with both picture fields, one store,
        // one subject and the two gallery pictures.
        ApiServer.add("coachapps", "{\"ownerToken\":\"ut2\",\"coachName\":\"Coach User 2\",\"coachTel\":\"13800000002\",\"coachLabel\":\"Label 2\",\"coachIntroduce\":\"Intro 2\","
                + "\"frontIDCard\":\"http://file.example/files/p.png\",\"backIDCard\":\"http://file.example/files/p.png\",\"storeIds\":\"1\",\"subjectIds\":\"1\","
                + "\"coachGalleryList\":[" + String.format(picture, "5") + "," + String.format(picture, "6") + "]}");
        // coachState "3" opens the form filled from the saved application for editing.
        EnterCoachActivity form = open(EnterCoachActivity.class, new Intent().putExtra("coachState", "3"));
        waitFor(() -> shows(form, "Store 1") && shows(form, "Subject 1"));
        // The first "×" in the gallery removes picture 5, leaving 6.
        find(form.findViewById(R.id.image_gallery), "×").performClick();
        form.findViewById(R.id.view_04b1).performClick();
        form.findViewById(R.id.hint_text9).performClick();
        waitFor(form::isFinishing);
        EnterCoachActivity again = open(EnterCoachActivity.class, new Intent().putExtra("coachState", "3"));
        waitFor(() -> shows(again, "Store 1"));
        // After saving and reopening, the gallery holds only picture 6, with its id kept as it
        // was.
        assertEquals(List.of("6"), ((GalleryUploadImageView) again.findViewById(R.id.image_gallery)).getChooseImageList().stream().map(GalleryUploadImageInfo::getGalleryId).toList());
    }

    @Test
    public void r3_applyAsVenue() {
        logIn();
        EnterBoxingHallAgencyActivity form = open(EnterBoxingHallAgencyActivity.class, new Intent().putExtra("storeState", "0"));
        waitFor(() -> shows(form, "Service 1"));
        // The venue form checks its fields in order: the name first, then the area, then the
        // address.
        tapText(form, "确定");
        assertEquals(form.getString(R.string.hint_boxing_hall_agency_name), ShadowToast.getTextOfLatestToast());
        typeInto(form, "请输入拳馆机构名称", "Hall 9");
        tapText(form, "加盟");
        tapText(form, "Store class 1");
        tapText(form, "确定");
        assertEquals(form.getString(R.string.hint_choose_area), ShadowToast.getTextOfLatestToast());
        tapText(form, "请选择");
        Intent area = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(UserChooseCityActivity.class.getName(), area.getComponent().getClassName());
        // The area picker's result carries province, city and district ids and names together.
        shadowOf(form).receiveResult(area, Activity.RESULT_OK, new Intent().putExtra("provinceID", "1").putExtra("cityID", "11").putExtra("districtID", "111")
                .putExtra("provinceName", "Zhejiang").putExtra("cityName", "Hangzhou").putExtra("districtName", "Xihu"));
        tapText(form, "确定");
        assertEquals(form.getString(R.string.hint_choose_address), ShadowToast.getTextOfLatestToast());
        tapText(form, "请选择");
        Intent map = shadowOf(form).getNextStartedActivityForResult().intent;
        // The fix is set before the map opens, so its nearby list is built around that point.
        AMapLocationClient.fix = new AMapLocation("Hangzhou", 30.27, 120.15);
        GMapLocationActivity places = open(GMapLocationActivity.class, map);
        waitFor(() -> shows(places, "Baochu Pagoda Square")); // the places within 1000 m of the device's position
        assertFalse(shows(places, "West Lake Culture Square"));
        typeInto(places, places.getString(R.string.please_enter_str_search), "Square");
        tapText(places, "搜索");
        waitFor(() -> shows(places, "West Lake Culture Square"));
        idle();
        assertTrue(shows(places, "Baochu Pagoda Square") && !shows(places, "Hangzhou Taiji Hall")); // the two found, not the places near the first
        // A place row reads its name, a line break, then city and district joined.
        tapText(places, "West Lake Culture Square\nHangzhouXihu");
        shadowOf(form).receiveResult(map, Activity.RESULT_OK, shadowOf(places).getResultIntent());
        assertTrue(shows(form, "West Lake Culture Square"));
        // Each of the five remaining text fields is found by its hint and filled with "9".
        for (int hint : new int[]{R.string.hint_work_time, R.string.hint_contact, R.string.hint_phone, R.string.hint_school_type_desc, R.string.hint_school_mount}) {
            typeInto(form, form.getString(hint), "9");
        }
        // Class 3 and Service 2 are added to the earlier Store class 1, and the agreement is
        // ticked before confirming.
        tapText(form, "Store class 3");
        tapText(form, "Service 2");
        tapText(form, form.getString(R.string.agree));
        tapText(form, "确定");
        waitFor(form::isFinishing);
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
        UserEnterActivity enter = open(UserEnterActivity.class, new Intent());
        waitFor(() -> shows(enter, enter.getString(R.string.text2)));
        // container3 opens the submitted venue application.
        enter.findViewById(R.id.container3).performClick();
        EnterBoxingHallAgencyActivity sent = open(EnterBoxingHallAgencyActivity.class, next(enter, EnterBoxingHallAgencyActivity.class));
        waitFor(() -> shows(sent, "Store class 3") && shows(sent, "West Lake Culture Square"));
        int picked = sent.getResources().getColor(R.color.white);
        // Chosen classes show white text: classes 1 and 3 are chosen, and class 2 is not.
        assertEquals(picked, find(sent.getWindow().getDecorView(), "Store class 1").getCurrentTextColor());
        assertTrue(picked != find(sent.getWindow().getDecorView(), "Store class 2").getCurrentTextColor());
        assertEquals(picked, find(sent.getWindow().getDecorView(), "Store class 3").getCurrentTextColor());
    }
}
