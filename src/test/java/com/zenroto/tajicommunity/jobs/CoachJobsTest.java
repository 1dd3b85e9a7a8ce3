/*
 * Drives the coach screens under Robolectric: browsing, search, the coach home page with its tabs,
 * following, blocking, copying an account ID, changing the home background, and the QR card. Most
 * tests open CoachInfoActivity through home(), which passes the viewed user's token and waits for
 * a known text. Navigation is checked with OnlineCourseJobsTest.next, which returns the next
 * started intent checked against an activity class. tap climbs from a text to its clickable cell
 * or row, and rows with recycler count a fragment's list items. Tests log in through AppTest where
 * the page needs a session; g6 checks what happens without one.
 */
package com.zenroto.tajicommunity.jobs;

import static com.zenroto.tajicommunity.jobs.OnlineCourseJobsTest.next;
import static com.zenroto.tajicommunity.jobs.OnlineCourseJobsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenroto.tajicommunity.AppTest;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.SearchActivity;
import com.zenroto.tajicommunity.activity.boxingcircle.BoxingCircleDetailsActivity;
import com.zenroto.tajicommunity.activity.dynamic.DynamicDetailsVideoParentActivity;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.activity.main.BlacklistActivity;
import com.zenroto.tajicommunity.activity.main.coach.CoachBelongStoreListActivity;
import com.zenroto.tajicommunity.activity.main.coach.CoachCollectNewsListActivity;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.activity.main.coach.CoachMainActivity;
import com.zenroto.tajicommunity.activity.main.coach.MoreAlbumGalleryActivity;
import com.zenroto.tajicommunity.activity.main.onlinecourse.OnlineCourseInfoActivity;
import com.zenroto.tajicommunity.activity.main.outlinecourse.OutLineCourseInfoActivity;
import com.zenroto.tajicommunity.activity.searchresult.SearchResultForCoachListActivity;
import com.zenroto.tajicommunity.activity.store.StoreInfoActivity;
import com.zenroto.tajicommunity.base.MainActivity;
import com.zenroto.tajicommunity.model.coach.CoachDetailInfo;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.zenroto.tajicommunity.config.PrefKeys;

import app.util.AppPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

/**
 * A tall screen by default, so lists are laid out in full; g3 overrides it with a phone-sized
 * height.
 */
@Config(qualifiers = "h1600dp")
public class CoachJobsTest extends AppTest {

    /** Rows in the list of the activity's fragment of the given type (pager pages are not laid out here). */
    static int rows(androidx.fragment.app.FragmentActivity activity, Class<?> type) {
        // Takes the first fragment of the type that has a view. It returns 0 when no such fragment
        // exists, when its view has no RecyclerView, or when the list has no adapter yet.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                androidx.recyclerview.widget.RecyclerView list = recycler(f.getView());
                // The count is the adapter's item count, which includes rows scrolled off screen.
                return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            }
        }
        return 0;
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView found, or null. Leaves
     * that are not ViewGroups skip the loop because of its instanceof condition.
     */
    private static androidx.recyclerview.widget.RecyclerView recycler(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            androidx.recyclerview.widget.RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the grid cell (CoachGridAdapter) or row that holds the text. */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs from the text view to the nearest ancestor with a click listener, which is the
        // grid cell or row, and clicks it.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Opens a coach's home page by user token and returns once the given text shows; for example,
     * home("ut12", "Coach 2") waits for "Coach 2".
     */
    static CoachInfoActivity home(String token, String shown) {
        CoachInfoActivity info = open(CoachInfoActivity.class, new Intent().putExtra("viewedUserToken", token));
        waitFor(() -> shows(info, shown));
        return info;
    }

    @Test
    public void g1_browseCoaches() {
        // The city is stored before the main activity is built, so the page reads it on its first
        // load.
        AppPrefs.putString(context(), PrefKeys.userCityKey, "Hangzhou");
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        // The "专业教练" section shows once the home page has loaded.
        waitFor(() -> shows(main, "专业教练"));
        tapText(main, "Coach 2");
        // Coach 2's row opens the home page for token ut12.
        assertEquals("ut12", next(main, CoachInfoActivity.class).getStringExtra("viewedUserToken"));
        ((GridView) main.findViewById(R.id.gv_feature)).performItemClick(null, 3, 3);
        CoachMainActivity coaches = open(CoachMainActivity.class, next(main, CoachMainActivity.class));
        waitFor(() -> shows(coaches, "Coach class 1") && shows(coaches, "Coach 2"));
        // the star coaches' tab and a class's tab list only theirs
        waitFor(() -> shows(coaches.getSupportFragmentManager(), "classID", "2", "Coach 2") && shows(coaches.getSupportFragmentManager(), "markType", "1", "Coach 1"));
        // Coach 1 is absent from the class 2 tab, and Coach 3 is absent from the markType 1 tab.
        assertFalse(shows(coaches.getSupportFragmentManager(), "classID", "2", "Coach 1") || shows(coaches.getSupportFragmentManager(), "markType", "1", "Coach 3"));
        tap(coaches, "Coach 2");
        assertEquals("ut12", next(coaches, CoachInfoActivity.class).getStringExtra("viewedUserToken"));
    }

    @Test
    public void g2_searchCoaches() {
        // The result page is opened directly with a "keyWord" extra, without going through the
        // search page.
        SearchResultForCoachListActivity result = open(SearchResultForCoachListActivity.class, new Intent().putExtra("keyWord", "Coach 3"));
        waitFor(() -> find(result.getWindow().getDecorView(), "Coach 3") != null);
        // Only coaches that match the keyword are shown.
        assertTrue(find(result.getWindow().getDecorView(), "Coach 1") == null);
        tap(result, "Coach 3");
        assertEquals("ut13", next(result, CoachInfoActivity.class).getStringExtra("viewedUserToken"));
        EditText input = result.findViewById(R.id.et_top_search);
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching with an empty field toasts hint_search_keyword.
        assertEquals(result.getString(R.string.hint_search_keyword), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void g3_viewCoachHomePage() {
        logIn();
        CoachInfoActivity info = home("ut11", "Coach 1(Coach 1)");
        // on a phone's screen the header scrolls away above the tabs; each tab's page shows its rows, and a row opens
        String[] tabs = {"动态", "线上课程", "线下课程", "圈子", "相册"};
        String[] rows = {"Post 2", "Online course 2", "Offline course 1", "Circle 2", "Album 1"};
        Class<?>[] opens = {DynamicDetailsVideoParentActivity.class, OnlineCourseInfoActivity.class, OutLineCourseInfoActivity.class,
                BoxingCircleDetailsActivity.class, MoreAlbumGalleryActivity.class};
        // For each index, tapping tab i must move pager2 to page i; tapping that page's row must
        // then start opens[i].
        for (int i = 0; i < tabs.length; i++) {
            tapText(info, tabs[i]);
            assertEquals(i, ((ViewPager) info.findViewById(R.id.pager2)).getCurrentItem());
            tapText(info, rows[i]);
            if (i == 4) { // an album's tile shows its name and picture count over its picture
                TextView name = find(info.getWindow().getDecorView(), rows[i]), count = ((View) name.getParent()).findViewById(R.id.tv_num);
                // A positive height shows the name and count are laid out, and the count text is
                // all digits.
                assertTrue(name.getHeight() > 0 && count.getHeight() > 0 && count.getText().toString().matches("\\d+"));
            }
            // next checks that the intent just started is for the expected class.
            next(info, opens[i]);
        }
        assertTrue(shows(info, "News 2")); // the news Coach 1 collected
        assertEquals("20", ((TextView) info.findViewById(R.id.view_067b)).getText().toString()); // 获赞: the praises of his posts
        info.findViewById(R.id.lookallInfo).performClick();
        // The look-all control on the collected news opens the full news list.
        CoachCollectNewsListActivity news = open(CoachCollectNewsListActivity.class, next(info, CoachCollectNewsListActivity.class));
        waitFor(() -> shows(news, "News 2"));
        info.findViewById(R.id.coach_mystore_look_more).performClick();
        // Only the stores the coach belongs to are listed: Store 1 and not Store 2.
        CoachBelongStoreListActivity stores = open(CoachBelongStoreListActivity.class, next(info, CoachBelongStoreListActivity.class));
        waitFor(() -> shows(stores, "Store 1"));
        assertFalse(shows(stores, "Store 2"));
        assertFalse(shows(home("ut2", "User 2"), "门店详情")); // only a merchant's page shows his venue
        // The user's position is stored before the merchant page is built, so the distance in the
        // address line can be worked out on load.
        AppPrefs.putAll(context(), Map.of(PrefKeys.userLatKey, "30.25", PrefKeys.userLngKey, "120.15"));
        CoachInfoActivity merchant = home("ut12", "Store 2");
        // The address line is user_business_address filled with the store text and the distance
        // "1.6km".
        assertTrue(shows(merchant, String.format(merchant.getString(R.string.user_business_address), "Store 2Store 2", "1.6km")));
        tapText(merchant, "门店详情");
        // The venue link opens the store page with storeID "2".
        assertEquals("2", next(merchant, StoreInfoActivity.class).getStringExtra("storeID"));
    }

    @Test
    public void g4_followThenUnfollow() {
        logIn();
        CoachInfoActivity info = home("ut12", "Coach 2");
        TextView follow = info.findViewById(R.id.coach_mystore_follow_tv);
        assertEquals("关注Ta", follow.getText().toString());
        follow.performClick();
        // After the follow tap, the button reads "已关注" once the server answers.
        waitFor(() -> "已关注".equals(follow.getText().toString()));
        // A freshly opened page shows 1 fan, so the follow was stored on the server.
        TextView fans = home("ut12", "Coach 2").findViewById(R.id.view_067a);
        waitFor(() -> "1".equals(fans.getText().toString()));
        // Tapping the first page's button again unfollows and brings back "关注Ta".
        follow.performClick();
        waitFor(() -> "关注Ta".equals(follow.getText().toString()));
    }

    @Test
    public void g5_blockUser() {
        logIn();
        CoachInfoActivity info = home("ut12", "Coach 2");
        // The block option is hidden until the more icon opens its menu.
        assertFalse(shows(info, "加入黑名单"));
        info.findViewById(R.id.activity_mine_coach_detail_more_iv).performClick();
        View block = info.findViewById(R.id.coach_mystore_pull_black);
        tapText(info, "加入黑名单");
        // Blocking hides the option and toasts "ok".
        waitFor(() -> block.getVisibility() == View.GONE && "ok".equals(ShadowToast.getTextOfLatestToast()));
        BlacklistActivity list = open(BlacklistActivity.class, new Intent());
        // The blacklist now shows Coach 2 next to the existing entry "Blocked user 2".
        waitFor(() -> shows(list, "Coach 2") && shows(list, "Blocked user 2"));
    }

    @Test
    public void g6_copyAccountId() {
        CoachInfoActivity info = home("ut12", "Coach 2");
        info.findViewById(R.id.activity_mine_coach_accoundid_tv).performClick();
        // Without a session, the ID tap sends the user to the login page instead of copying.
        next(info, LoginActivity.class);
        logIn();
        info.findViewById(R.id.activity_mine_coach_accoundid_tv).performClick();
        // Idling the main looper for a second runs any delayed work before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ClipboardManager clip = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied account ID is "12", the viewed coach's ID.
        assertEquals("12", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void g7_changeHomeBackground() throws Exception {
        logIn();
        CoachInfoActivity info = home("ut1", "User 1");
        info.findViewById(R.id.activity_mine_coach_enshrine_img_edit_tv).performClick();
        // The edit tap starts a picker for a result; its intent is needed to deliver the picked
        // file.
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("background", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 4×4 PNG is written, so the picked file holds valid image data.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The toast "ok" marks the finished upload.
        waitFor(() -> "ok".equals(ShadowToast.getTextOfLatestToast()));
        CoachInfoActivity again = home("ut1", "User 1");
        // The reloaded page's private coachDetail field is read by reflection; its thumbImg holds
        // the temp file's "background" prefix, showing the new picture was saved.
        assertTrue(((CoachDetailInfo) ReflectionHelpers.getField(again, "coachDetail")).getThumbImg().contains("background"));
    }

    @Test
    public void g8_makeSaveShareQrCard() {
        logIn();
        // Storage permissions are granted up front, so saving the card does not stop at a
        // permission request.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CoachInfoActivity info = home("ut11", "Coach 1(Coach 1)");
        info.findViewById(R.id.right_imge_code).performClick();
        // Waits for a dialog whose QR image view exists, since the card is shown asynchronously.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_coach_card_qaq_code_iv) != null);
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ImageView qr = card.findViewById(R.id.dialog_coach_card_qaq_code_iv);
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        card.findViewById(R.id.dialog_coach_card_save_tv).performClick();
        // Only the first two characters of picture_save_success are compared, so any text after
        // them in the toast does not matter.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(info.getString(R.string.picture_save_success).substring(0, 2)));
    }
}
