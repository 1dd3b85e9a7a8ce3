/*
 * Builds two picture entries pointing at the same URL, opens the browser through
 * PictureUtils.openPictureBrowser at index 1, and starts the browser from the intent that call
 * started. The counter reads position plus one over the count, so index 1 shows 2/2 and paging to
 * 0 shows 1/2. Saving shows a toast made of the picture_save_folder string followed by the saved
 * file's path; the test strips that prefix and checks that the file is not empty.
 */
package com.zenroto.tajicommunity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.zenroto.tajicommunity.AppTest;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.GalleyInfo;
import com.zenroto.tajicommunity.utils.PictureUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** Job T4: a post's pictures full screen, and saving one. */
public class PictureBrowserTest extends AppTest {

    @Test
    public void t4_viewPicturesFullScreen() {
        ArrayList<GalleyInfo> pictures = new ArrayList<>();
        // The same name twice still gives two pages; the pager counts entries, not distinct files.
        for (String name : new String[]{"p.png", "p.png"}) {
            GalleyInfo picture = new GalleyInfo();
            picture.setSourceImg("http://file.example/files/" + name);
            pictures.add(picture);
        }
        // A bare Activity is enough as the caller, since only the intent it starts is used.
        Activity post = Robolectric.buildActivity(Activity.class).setup().get();
        PictureUtils.openPictureBrowser(post, 1, pictures);
        Intent intent = shadowOf(post).getNextStartedActivity();
        PictureBrowserActivity browser = Robolectric.buildActivity(PictureBrowserActivity.class, intent).setup().get();
        ViewPager pager = browser.findViewById(R.id.vp_picture_browser);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(shows(browser, "2/2"));
        pager.setCurrentItem(0);
        assertTrue(shows(browser, "1/2"));
        browser.findViewById(R.id.tv_picture_browser_save).performClick();
        String folder = browser.getString(R.string.picture_save_folder);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(folder));
        assertTrue(new File(ShadowToast.getTextOfLatestToast().substring(folder.length())).length() > 0);
    }
}
