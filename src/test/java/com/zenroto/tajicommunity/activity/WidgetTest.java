/*
 * Exercises three widgets as the app's screens use them. The feedback screen's upload gallery is
 * fed a picker result of ten file URIs and must keep nine, in order, returning plain paths. The
 * store index banner must show two adverts, and a tap on the first must open WebViewHelperActivity
 * with the advert's url extra. The notice list and the news list must format the server's
 * timestamps, the first as day and time and the second in a year-month-day form. Each test builds
 * its activity with Robolectric, then uses waitFor until replies from ApiServer have filled the
 * views.
 */
package com.zenroto.tajicommunity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenroto.tajicommunity.AppTest;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.center.UserFeedbackActivity;
import com.zenroto.tajicommunity.activity.store.StoreIndexActivity;
import com.zenroto.tajicommunity.activity.taichiencyclopedia.NewsListActivity;
import com.zenroto.tajicommunity.base.WebViewHelperActivity;
import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.view.image.GalleryUploadImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The app's widgets and formats as its screens use them. */
public class WidgetTest extends AppTest {

    @Test
    public void uploadGalleryKeepsAtMostItsMaximumAndReturnsPaths() {
        UserFeedbackActivity a = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        GalleryUploadImageView gallery = a.findViewById(R.id.gif_feed_pic);
        waitFor(() -> gallery.getChildCount() > 0);
        ViewGroup row = (ViewGroup) gallery.getChildAt(0);
        // The last cell of the first row is clicked to start the picker; the started intent is
        // read back so the result can be delivered to it.
        row.getChildAt(row.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // newRawUri makes p0 the first item and the loop adds p1 to p9, ten URIs in all.
        ClipData clip = ClipData.newRawUri("", Uri.parse("file:///sdcard/p0.jpg"));
        for (int i = 1; i < 10; i++) {
            clip.addItem(new ClipData.Item(Uri.parse("file:///sdcard/p" + i + ".jpg")));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // receiveResult delivers the result to the activity for the captured request.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, data);
        assertEquals(9, gallery.getChooseImageSize());
        assertEquals("/sdcard/p8.jpg", gallery.getChooseImageList().get(8).thumbImage());
        ViewGroup last = (ViewGroup) gallery.getChildAt(gallery.getChildCount() - 1);
        assertTrue(last.getChildAt(last.getChildCount() - 1) instanceof ViewGroup);
    }

    @Test
    public void bannerShowsTheAdvertsAndATapOpensTheTarget() {
        StoreIndexActivity a = Robolectric.buildActivity(StoreIndexActivity.class).setup().get();
        // The banner is present only after the store reply has been handled, so its id is polled.
        waitFor(() -> a.findViewById(R.id.bv_home_advert) != null);
        // The ViewPager is the banner's first child, and its adapter is set only after the adverts
        // arrive.
        ViewPager pager = (ViewPager) ((BannerView) a.findViewById(R.id.bv_home_advert)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertEquals(2, pager.getAdapter().getCount());
        // Clicking the first page has to start the web page activity with the advert's link.
        pager.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewHelperActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://file.example/files/page.html", next.getStringExtra("url"));
    }

    @Test
    public void listsShowDatesAsDayAndTime() {
        NoticeListActivity a = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        waitFor(() -> shows(a, "Notice 1"));
        TextView time = a.findViewById(R.id.tv_notice_time);
        // The notice time must read as year-month-day, then hours, minutes and seconds.
        assertTrue(time.getText().toString(), time.getText().toString().matches("2026-01-0[12] \\d\\d:\\d\\d:\\d\\d"));
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        // The news list writes its dates with 年, 月 and 日, so a view holding 年 is the date line.
        waitFor(() -> shows(news, "年"));
        String day = find(news.getWindow().getDecorView(), "年").getText().toString();
        assertTrue(day, day.matches("20(25|26)年\\d\\d月\\d\\d日"));
    }
}
