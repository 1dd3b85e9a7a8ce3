/*
 * End-to-end Robolectric tests for the post screens: browsing feeds, opening a post, commenting
 * and praising, swiping video posts, publishing, picking a place, reporting, listing my posts,
 * sharing, gifting and navigating. Each test logs in first and may seed preferences before
 * building an activity. It then follows the app from screen to screen by taking the next started
 * intent from the shadow activity and building its target with open. The static helpers idle, tap,
 * open and post are also used by other job tests, so their behaviour is shared.
 */
package com.zenroto.tajicommunity.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.aliyun.svideo.snap.crop.AliyunVideoCropActivity;
import com.zenroto.tajicommunity.AppTest;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.boxingcircle.BoxingCircleDetailsActivity;
import com.zenroto.tajicommunity.activity.center.GMapLocationActivity;
import com.zenroto.tajicommunity.activity.center.MyBoxingCurrencyActivity;
import com.zenroto.tajicommunity.activity.center.MyDynamicListActivity;
import com.zenroto.tajicommunity.activity.dynamic.DynamicDetailsVideoParentActivity;
import com.zenroto.tajicommunity.activity.dynamic.DynamicDetaisActivity;
import com.zenroto.tajicommunity.activity.dynamic.DynamicPublishActivity;
import com.zenroto.tajicommunity.activity.dynamic.DynamicReportActivity;
import com.zenroto.tajicommunity.activity.dynamic.DynamicReportClassListActivity;
import com.zenroto.tajicommunity.window.GiftDialog;
import com.zenroto.tajicommunity.base.MainActivity;
import com.zenroto.tajicommunity.base.PictureBrowserActivity;
import com.zenroto.tajicommunity.view.MomentsInputDialog;
import com.zenroto.tajicommunity.config.PrefKeys;

import org.junit.Test;
import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import app.util.AppPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A 2000dp-tall screen lets lists lay out more of their rows at once, so text lookups can reach
 * rows further down without scrolling.
 */
@Config(qualifiers = "w360dp-h2000dp")
/** Jobs J1-J7 and T1-T3 (posts) through their screens against the API stand-in. */
public class PostJobsTest extends AppTest {

    /**
     * With Robolectric's paused main looper, work that a click posts does not run until the looper
     * is idled, so each simulated click is followed by this call before anything is checked.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the nearest clickable view holding a shown text equal to the given one. */
    static void tap(View root, String text) {
        // Walks up from the matched view. If any ancestor is a direct child of an AdapterView, the
        // row is clicked through performItemClick, because the list's item listener fires only
        // that way and a plain performClick on the row would not reach it. The walk ends when a
        // parent is no longer a View.
        View v = exact(root, text);
        for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
            if (c.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) c.getParent();
                int at = list.getPositionForView(c);
                list.performItemClick(c, at, list.getItemIdAtPosition(at));
                idle();
                return;
            }
        }
        // When no AdapterView is found, the click goes to the nearest clickable ancestor, since
        // the text view itself usually has no listener.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks that the started intent targets the expected class, so a test fails at this step
        // if a different screen was launched.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup drives the activity through create, start, postCreate, resume and visible, so its
        // views and first requests are in place on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps entry i of the user centre's second grid (my posts, my circles, ...). */
    static void entry(Activity main, int i) {
        // Finds the grid cell by its label from the string array, then clicks it through its
        // parent AdapterView, using i as both position and id.
        View item = exact(main.getWindow().getDecorView(), main.getResources().getStringArray(R.array.user_center_content_items)[i]);
        ((android.widget.AdapterView<?>) item.getParent()).performItemClick(item, i, i);
    }

    /**
     * Opens a post's details by its dynamicID extra and returns only after its title "Post <id>"
     * is shown, so callers get a page whose data has loaded.
     */
    static DynamicDetaisActivity post(String id) {
        DynamicDetaisActivity post = Robolectric.buildActivity(DynamicDetaisActivity.class,
                new Intent(context(), DynamicDetaisActivity.class).putExtra("dynamicID", id)).setup().get();
        waitFor(() -> shows(post, "Post " + id));
        return post;
    }

    @Test
    public void j1_browseFeeds() {
        logIn();
        AppPrefs.putString(context(), PrefKeys.userCityIdKey, "11"); // Hangzhou, as the city list keeps it
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TextView unseen = main.findViewById(R.id.tv_second_count);
        // Until the feed has been seen, the unseen-posts badge must show and read 2.
        waitFor(() -> unseen.isShown() && "2".equals(unseen.getText().toString()));
        main.findViewById(R.id.rb_school).performClick();
        waitFor(() -> shows(main, "Post 2") && shows(main, "Class 1") && shows(main, "Item 1") && find(main.findViewById(R.id.vp_home), "Post 1") != null);
        // Pausing and resuming the main screen lets it refresh the badge, which is then expected
        // to hide.
        controller.pause().resume();
        waitFor(() -> !unseen.isShown());
        // the user's class tab (Class 1) and a post class tab (Item 1) list only their posts; 同城 lists Hangzhou's
        FragmentManager tabs = main.getSupportFragmentManager();
        // Each check picks a tab by the argument it was opened with. For example class 1 must list
        // Post 3, post class 1 must list Post 1, and city 11 must list Post 2.
        waitFor(() -> shows(tabs, "classID", "1", "Post 3") && shows(tabs, "dynamicClassID", "1", "Post 1") && shows(tabs, "cityID", "11", "Post 2"));
        // The filters must also exclude: Post 2 is not in class 1, and Post 3 is not in post class
        // 1.
        assertFalse(shows(tabs, "classID", "1", "Post 2") || shows(tabs, "dynamicClassID", "1", "Post 3"));
        tap(main.getWindow().getDecorView(), "Post 1");
        DynamicDetaisActivity post = open(DynamicDetaisActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor(() -> shows(post, "Comment 1"));
        // No user location was set in this test, so the distance shown is the same 12866.2km that
        // j3 gets from 0,0. "1/1" is the picture counter of a post with one picture.
        assertTrue(shows(post, "Post 1 距离12866.2km") && shows(post, "1/1") && shows(post, "2026-01-01"));
        ((ViewGroup) ((ViewGroup) post.findViewById(R.id.banner_view)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(PictureBrowserActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j2_commentPraiseAndDeleteOwnComment() {
        logIn();
        // With the user at 30.279, 120.164 the details page measures the post as 1.7km away.
        AppPrefs.putAll(context(), Map.of(PrefKeys.userLatKey, "30.279", PrefKeys.userLngKey, "120.164"));
        DynamicDetaisActivity post = post("1");
        waitFor(() -> shows(post, "1.7km")); // from the user's point to the post's
        waitFor(() -> shows(post, "Comment 2"));
        post.findViewById(R.id.dynamic_details_goto_comment).performClick();
        idle();
        // The comment input is a singleton dialog, so its fields are reached through the dialog's
        // window decor view.
        View input = MomentsInputDialog.getInstance().getDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.edt_moment_comment_content)).setText("Nice post");
        input.findViewById(R.id.tv_moment_comment_send).performClick();
        waitFor(() -> shows(post, "Nice post"));
        // A new comment is stamped with today's date in the same yyyy-MM-dd form the page shows.
        assertTrue(shows(post, new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // A second details page for the same post reads the count again from the server: the two
        // seeded comments plus the new one make 3.
        TextView comments = post("1").findViewById(R.id.tv_dynamic_comment);
        waitFor(() -> "3".equals(comments.getText().toString()));
        post.findViewById(R.id.tv_dynamic_praise).performClick();
        // After one tap the praise counter must read 9.
        waitFor(() -> "9".equals(((android.widget.TextView) post.findViewById(R.id.tv_dynamic_praise)).getText().toString()));
        // The row holding the user's own comment is the text's parent, and only that row's delete
        // button is clicked.
        View own = find(post.getWindow().getDecorView(), "Nice post");
        ((View) own.getParent()).findViewById(R.id.tv_comment_delete).performClick();
        // Deleting asks for confirmation, so the latest dialog's "sure" button is tapped.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), post.getString(R.string.sure));
        waitFor(() -> !shows(post, "Nice post"));
        // The "ok" toast carries the server's message for the delete.
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j3_swipeThroughVideoPosts() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_school).performClick();
        waitFor(() -> shows(main, "Post 3"));
        tap(main.getWindow().getDecorView(), "Post 3");
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Tapping Post 3 passes the ids of the video posts, "2,3", so the swipe screen can page
        // between them.
        assertEquals("2,3", intent.getStringExtra("dynamicIDs"));
        DynamicDetailsVideoParentActivity videos = open(DynamicDetailsVideoParentActivity.class, intent);
        // with no location fix the app sends 0,0: the post's distance is measured from there
        waitFor(() -> shows(videos, "Post 3 12866.2km"));
        ((ViewPager2) videos.findViewById(R.id.view_pager2)).setCurrentItem(0, false);
        waitFor(() -> shows(videos, "Post 2"));
    }

    @Test
    public void j4_publishPictures() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_school).performClick();
        idle();
        main.findViewById(R.id.tv_main_dynamic_main_pub).performClick();
        DynamicPublishActivity publish = open(DynamicPublishActivity.class, shadowOf(main).getNextStartedActivity());
        publish.findViewById(R.id.tv_publish).performClick();
        // Publishing with empty text is refused with a toast, and no request is made.
        assertEquals(publish.getString(R.string.please_enter_text), ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.edit_text)).setText("My picture");
        // Tapping the visibility label "公开" opens a chooser dialog, and "仅自己可见" (visible only to
        // me) is picked from it.
        tap(publish.getWindow().getDecorView(), "公开");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "仅自己可见");
        publish.findViewById(R.id.iv_add_image).performClick();
        File picture = new File(context().getCacheDir(), "pick.png");
        // The publish flow only needs a file at the returned URI; three bytes are enough for the
        // pick result.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // Delivering the result to the picker intent that was just started stands in for the user
        // choosing the file.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        publish.findViewById(R.id.tv_publish).performClick();
        // A successful publish finishes the form and starts the user's own post list.
        waitFor(publish::isFinishing);
        MyDynamicListActivity mine = open(MyDynamicListActivity.class, shadowOf(publish).getNextStartedActivity());
        waitFor(() -> shows(mine, "My picture"));
        tap(mine.getWindow().getDecorView(), "My picture");
        DynamicDetaisActivity post = open(DynamicDetaisActivity.class, shadowOf(mine).getNextStartedActivity());
        waitFor(() -> shows(post, "1/1"));
        // The opened post has a non-empty id from the server, and the chosen visibility is shown
        // on its page.
        assertTrue(post.getIntent().getStringExtra("dynamicID").length() > 0 && shows(post, "仅自己可见"));
        logIn("2");
        // Logged in as user 2, the main screen is built again so it loads his feed and badge.
        MainActivity theirs = Robolectric.buildActivity(MainActivity.class).setup().get();
        // his unread badge counts the three seeded posts, not the one he can't see
        waitFor(() -> "3".equals(((TextView) theirs.findViewById(R.id.tv_second_count)).getText().toString()));
        theirs.findViewById(R.id.rb_school).performClick();
        waitFor(() -> find(theirs.findViewById(R.id.vp_home), "Post 1") != null);
        // A post visible only to its author must not appear in another user's feed.
        assertFalse(shows(theirs, "My picture"));
    }

    /** The video is cropped on the short-video SDK's stand-in, which can't run here: the post goes out as text. */
    @Test
    public void j4_publishTextOnlyInACircleAfterAVideoCrop() throws Exception {
        logIn();
        // Starting with boxingCircleID "1" publishes into that circle instead of the general feed.
        DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class, new Intent(context(),
                DynamicPublishActivity.class).putExtra("boxingCircleID", "1").putExtra("keyID", "0").putExtra("dynamicType", "0")).setup().get();
        publish.findViewById(R.id.iv_add_video).performClick();
        File video = new File(context().getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        Intent crop = shadowOf(publish).getNextStartedActivity();
        // Picking a video starts the cropper with the picked file's path in the video_path extra.
        assertEquals(video.getPath(), crop.getStringExtra("video_path"));
        // The cropper is built for real. If it finishes by itself the result is CANCELED,
        // otherwise OK, and in both cases no data comes back, so no video is attached.
        shadowOf(publish).receiveResult(crop, Robolectric.buildActivity(AliyunVideoCropActivity.class, crop).setup().get().isFinishing()
                ? Activity.RESULT_CANCELED : Activity.RESULT_OK, null);
        ((EditText) publish.findViewById(R.id.edit_text)).setText("Words only");
        publish.findViewById(R.id.tv_publish).performClick();
        waitFor(publish::isFinishing);
        // Publishing from a circle starts no next screen; it returns RESULT_OK to its caller.
        assertEquals(null, shadowOf(publish).getNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        BoxingCircleDetailsActivity circle = CircleJobsTest.circle("1");
        // The circle's post count now reads 3 with the new text post.
        waitFor(() -> shows(circle, "· 动态 3"));
    }

    @Test
    public void j5_pickAPlaceOnTheMap() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_school).performClick();
        idle();
        main.findViewById(R.id.tv_main_dynamic_main_pub).performClick();
        DynamicPublishActivity publish = open(DynamicPublishActivity.class, shadowOf(main).getNextStartedActivity());
        // Tapping the location row starts the place picker for a result.
        tapText(publish, "所在位置");
        Intent pick = shadowOf(publish).getNextStartedActivity();
        GMapLocationActivity map = open(GMapLocationActivity.class, pick);
        tapText(map, "搜索");
        // Searching with an empty box is refused with a prompt to enter text.
        assertEquals(map.getString(R.string.please_enter_str_search), ShadowToast.getTextOfLatestToast());
        typeInto(map, map.getString(R.string.please_enter_str_search), "Harbour");
        tapText(map, "搜索");
        // "Harbour" matches no place, so the map shows a try-again toast.
        waitFor(() -> map.getString(R.string.please_try_again).equals(ShadowToast.getTextOfLatestToast()));
        typeInto(map, map.getString(R.string.please_enter_str_search), "Lake");
        tapText(map, "搜索");
        waitFor(() -> shows(map, "West Lake Culture Square"));
        // A result row's text is the place name, a line break, then its city and district joined.
        tapText(map, "Xuanwu Lake Park\nNanjingXuanwu");
        // The map's result intent is handed back to the publish form, which must then show the
        // chosen place.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertTrue(shows(publish, "Xuanwu Lake Park"));
    }

    @Test
    public void j6_reportAPost() {
        logIn();
        DynamicDetaisActivity post = post("2");
        post.findViewById(R.id.tv_report).performClick();
        DynamicReportActivity report = open(DynamicReportActivity.class, shadowOf(post).getNextStartedActivity());
        // Submitting a report without a reason class is refused first.
        report.findViewById(R.id.btn_dynamic_report_submit).performClick();
        assertEquals(report.getString(R.string.please_enter_report_class_id), ShadowToast.getTextOfLatestToast());
        report.findViewById(R.id.btn_dynamic_report_choose_class).performClick();
        Intent choose = shadowOf(report).getNextStartedActivity();
        DynamicReportClassListActivity reasons = open(DynamicReportClassListActivity.class, choose);
        waitFor(() -> shows(reasons, "Report reason 2"));
        tap(reasons.getWindow().getDecorView(), "Report reason 2");
        // The reason list returns its choice as a result intent, and delivering it fills the
        // report form.
        shadowOf(report).receiveResult(choose, Activity.RESULT_OK, shadowOf(reasons).getResultIntent());
        assertTrue(shows(report, "Report reason 2"));
        report.findViewById(R.id.btn_dynamic_report_submit).performClick();
        // With a reason but no content, submitting is refused with a second prompt.
        assertEquals(report.getString(R.string.please_enter_report_content_string), ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_report_content)).setText("Spam");
        report.findViewById(R.id.btn_dynamic_report_submit).performClick();
        // A complete report finishes the form and shows the server's "ok".
        waitFor(report::isFinishing);
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j7_seeMyPostsAndPostsIPraised() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        idle();
        // This view opens the list of posts the user praised, which must hold Post 1 but not Post
        // 2.
        main.findViewById(R.id.view_029c).performClick();
        MyDynamicListActivity praised = open(MyDynamicListActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor(() -> shows(praised, "Post 1"));
        assertTrue(!shows(praised, "Post 2"));
        // Entry 0 of the user centre's second grid opens the user's own posts under the my_dynamic
        // title.
        entry(main, 0);
        MyDynamicListActivity mine = open(MyDynamicListActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor(() -> shows(mine, "Post 1"));
        assertTrue(shows(mine, mine.getString(R.string.my_dynamic)));
    }

    @Test
    public void t1_shareAPost() {
        logIn();
        DynamicDetaisActivity post = post("1");
        post.findViewById(R.id.tv_dynamic_share).performClick();
        // Sharing opens a popup window, and its QQ option is tapped; the test expects the share to
        // end with the failure toast.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), post.getString(R.string.is_qq));
        assertEquals(post.getString(R.string.share_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void t2_sendAGiftToAPost() {
        logIn();
        DynamicDetaisActivity post = post("2");
        post.findViewById(R.id.tv_dynamic_gift).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GiftDialog);
        View gifts = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> find(gifts, "Gift 1") != null);
        // The first send is refused with one message. After cb_arrow is toggled, sending without a
        // chosen gift asks for one. Only after Gift 3 is picked does the send go through and the
        // dialog close.
        gifts.findViewById(R.id.tv_gift).performClick();
        assertEquals(post.getString(R.string.please_try_again_23), ShadowToast.getTextOfLatestToast());
        gifts.findViewById(R.id.cb_arrow).performClick();
        gifts.findViewById(R.id.tv_gift).performClick();
        assertEquals(post.getString(R.string.select_gift), ShadowToast.getTextOfLatestToast());
        tap(gifts, "Gift 3");
        gifts.findViewById(R.id.tv_gift).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
        // the gift took 30 of the user's 50 coins: a second one is refused
        post.findViewById(R.id.tv_dynamic_gift).performClick();
        View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> find(again, "Gift 3") != null);
        again.findViewById(R.id.cb_arrow).performClick();
        tap(again, "Gift 3");
        again.findViewById(R.id.tv_gift).performClick();
        // The second Gift 3 is refused with the server's "balance too low" message.
        waitFor(() -> "balance too low".equals(ShadowToast.getTextOfLatestToast()));
        // the coin records list the gift's move with the balance it left
        MyBoxingCurrencyActivity coins = open(MyBoxingCurrencyActivity.class, new Intent(context(), MyBoxingCurrencyActivity.class));
        // The coin records open on their first tab, which must list a +30 move; the service-coin
        // tab then holds the gift.
        waitFor(() -> shows(coins, "+30"));
        coins.findViewById(R.id.tv_service_coin_tab).performClick();
        waitFor(() -> shows(coins, "您打赏"));
        View move = (View) find(coins.getWindow().getDecorView(), "您打赏").getParent();
        assertEquals("30", ((TextView) move.findViewById(R.id.tv_change_boxing)).getText().toString());
        // The gift row shows 30 spent and a balance of 50 - 30 = 20.
        assertEquals(context().getString(R.string.current_balance, "20"), ((TextView) move.findViewById(R.id.tv_balance)).getText().toString());
        // the post's author (user 2) got the 30 coins: his income lists them with the balance they made
        logIn("2");
        MyBoxingCurrencyActivity his = open(MyBoxingCurrencyActivity.class, new Intent(context(), MyBoxingCurrencyActivity.class));
        waitFor(() -> shows(his, "您收到打赏"));
        View gift = (View) find(his.getWindow().getDecorView(), "您收到打赏").getParent();
        assertEquals("+30", ((TextView) gift.findViewById(R.id.tv_change_boxing)).getText().toString());
        // The author's row shows +30 and a balance of 80, so he held 50 before the gift.
        assertEquals(context().getString(R.string.current_balance, "80"), ((TextView) gift.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void t3_navigateToAPostsPlace() {
        logIn();
        DynamicDetaisActivity post = post("1");
        post.findViewById(R.id.dynamic_details_location).performClick();
        // With no map app installed, tapping the place gives the not_install_map toast.
        assertEquals(post.getString(R.string.not_install_map), ShadowToast.getTextOfLatestToast());
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Registering a package under that map app's package name makes the place popup offer it.
        shadowOf(post.getPackageManager()).installPackage(baidu);
        post.findViewById(R.id.dynamic_details_location).performClick();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), post.getString(R.string.baidu_map));
        // Choosing it must start an intent whose URI begins with that app's direction scheme.
        assertTrue(shadowOf(post).getNextStartedActivity().getDataString().startsWith("baidumap://map/direction"));
    }
}
