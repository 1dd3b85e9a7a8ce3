/*
 * Robolectric checks of news and encyclopedia reading: browsing by class tab, search, detail pages
 * with their web body and video player, collecting, commenting and the all-comments list. The
 * helpers chain screens by building each started activity from its recorded intent. search runs
 * the path from a page's search label through SearchActivity to a typed result screen, and comment
 * drives the shared input dialog. Collect and comment tests log in part way or at the start,
 * because collecting while logged out only opens the login screen.
 */
package com.zenroto.tajicommunity.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenroto.tajicommunity.AppTest;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.AllEvaluateListActivity;
import com.zenroto.tajicommunity.activity.SearchActivity;
import com.zenroto.tajicommunity.activity.center.UserCollectActivity;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.activity.searchresult.SearchResultForNewsActivity;
import com.zenroto.tajicommunity.activity.searchresult.SearchResultForTaiJiBaiKeActivity;
import com.zenroto.tajicommunity.activity.taichiencyclopedia.NewInfoActivity;
import com.zenroto.tajicommunity.activity.taichiencyclopedia.NewsListActivity;
import com.zenroto.tajicommunity.activity.taichiencyclopedia.TaiChiEncyclopediaActivity;
import com.zenroto.tajicommunity.activity.taichiencyclopedia.TaiJiNewsInfoActivity;
import com.zenroto.tajicommunity.view.MomentsInputDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs L1-L7: news and the encyclopedia. */
@Config(qualifiers = "w360dp-h1600dp")
public class NewsJobsTest extends AppTest {

    /**
     * Delegates to EventJobsTest.open so that these tests build started screens in the same way as
     * the event tests.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return EventJobsTest.open(type, intent);
    }

    private static Dialog comment(Activity a, String text) {
        // The main looper is idled after the tap so the dialog held by the MomentsInputDialog
        // singleton exists before getDialog is read. Typing and sending then work on that dialog,
        // which is returned so callers can check whether it closed.
        a.findViewById(R.id.news_info_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = MomentsInputDialog.getInstance().getDialog();
        ((EditText) dialog.findViewById(R.id.edt_moment_comment_content)).setText(text);
        dialog.findViewById(R.id.tv_moment_comment_send).performClick();
        return dialog;
    }

    /** Taps the screen's 搜索 and searches the keyword. */
    private static <T extends Activity> T search(Activity from, String keyword, Class<T> result) {
        tapText(from, from.getString(R.string.search));
        // The search label starts SearchActivity, which is built from that intent. Calling
        // onEditorAction with IME_ACTION_SEARCH fires the field's search action without a
        // keyboard. The screen this starts is then built as the requested result type.
        SearchActivity search = open(SearchActivity.class, shadowOf(from).getNextStartedActivity());
        EditText input = search.findViewById(R.id.et_search);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return open(result, shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void l1_browseNews() {
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        waitFor(() -> shows(news, "News 3"));
        tapText(news, "News class 2");
        // Tapping the tab label must move the pager to item 2; the news item is then tapped on the
        // page now shown.
        assertEquals(2, ((ViewPager) news.findViewById(R.id.vp_course_list_tab)).getCurrentItem());
        tapText(news, "News 3");
        NewInfoActivity info = open(NewInfoActivity.class, shadowOf(news).getNextStartedActivity());
        assertEquals("3", info.getIntent().getStringExtra("informationID"));
    }

    @Test
    public void l2_searchNews() {
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        SearchResultForNewsActivity result = search(news, "News 2", SearchResultForNewsActivity.class);
        waitFor(() -> shows(result, "News 2"));
        assertFalse(shows(result, "News 3"));
        tapText(result, "News 2");
        assertEquals("2", shadowOf(result).getNextStartedActivity().getStringExtra("informationID"));
        EditText input = result.findViewById(R.id.et_top_search);
        // A single space counts as empty: the search toasts the keyword hint instead of running.
        input.setText(" ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(result.getString(R.string.hint_search_keyword), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the news page for the id and waits for its title, "News " + id, so callers can assert
     * on loaded content.
     */
    private static NewInfoActivity news(String id) {
        NewInfoActivity info = open(NewInfoActivity.class, new Intent(context(), NewInfoActivity.class).putExtra("informationID", id));
        waitFor(() -> shows(info, "News " + id));
        return info;
    }

    /** The page shows the body in its web view, and the video player for the item's video. */
    private static void showsBodyAndVideo(Activity a, String body) {
        // Checks the HTML last loaded into the web view with a base URL, requiring the body text
        // wrapped in body tags. The video player must also be visible.
        assertTrue(shadowOf((WebView) a.findViewById(R.id.content_web_view)).getLastLoadDataWithBaseURL().data.contains("<body>" + body + "</body>"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.video_player).getVisibility());
    }

    @Test
    public void l3_readCommentAndCollectNews() {
        NewInfoActivity info = news("2");
        showsBodyAndVideo(info, "News 2");
        info.findViewById(R.id.news_info_share).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        TextView collect = info.findViewById(R.id.news_info_collect);
        assertEquals(info.getString(R.string.collect), collect.getText().toString());
        // While logged out, collect starts the login screen. After logIn, the same button on the
        // same page collects and its label turns to collect_2.
        collect.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        logIn();
        collect.performClick();
        waitFor(() -> info.getString(R.string.collect_2).equals(collect.getText().toString()));
        Dialog dialog = comment(info, "Good news");
        waitFor(() -> shows(info, "Good news"));
        assertFalse(dialog.isShowing());
        UserCollectActivity mine = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        waitFor(() -> shows(mine, "News 2"));
        // For user 2 a fresh page shows the plain collect label again, so collected state is kept
        // per user.
        logIn("2");
        assertEquals(info.getString(R.string.collect), ((TextView) news("2").findViewById(R.id.news_info_collect)).getText().toString());
    }

    @Test
    public void l3_emptyCommentToasts() {
        logIn();
        NewInfoActivity info = news("1");
        // A space-only comment is rejected with the hint toast, and the dialog stays open.
        Dialog dialog = comment(info, " ");
        assertEquals(info.getString(R.string.moment_comment_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void l4_readAllCommentsOfANewsItem() {
        NewInfoActivity info = news("1");
        assertTrue(shows(info, "News 3") && !shows(info, "News 2")); // recommended: the others of its class
        tapText(info, info.getString(R.string.comment_all_information));
        AllEvaluateListActivity all = open(AllEvaluateListActivity.class, shadowOf(info).getNextStartedActivity());
        waitFor(() -> shows(all, "Comment 2"));
        assertTrue(shows(all, "Comment 1"));
    }

    @Test
    public void l5_browseTheEncyclopedia() {
        TaiChiEncyclopediaActivity enc = Robolectric.buildActivity(TaiChiEncyclopediaActivity.class).setup().get();
        waitFor(() -> shows(enc, "Encyclopedia 1"));
        // The default list shows recommended entries, which leave out Encyclopedia 3; the "最新" tab
        // then brings it in, and the class 2 tab drops it again.
        assertFalse(shows(enc, "Encyclopedia 3")); // recommended
        tapText(enc, "最新");
        waitFor(() -> shows(enc, "Encyclopedia 3"));
        tapText(enc, "Encyclopedia class 2");
        waitFor(() -> shows(enc, "Encyclopedia 2") && !shows(enc, "Encyclopedia 3"));
        tapText(enc, "Encyclopedia 2");
        assertEquals("2", open(TaiJiNewsInfoActivity.class, shadowOf(enc).getNextStartedActivity()).getIntent().getStringExtra("encyclopediasID"));
    }

    @Test
    public void l6_searchTheEncyclopedia() {
        TaiChiEncyclopediaActivity enc = Robolectric.buildActivity(TaiChiEncyclopediaActivity.class).setup().get();
        waitFor(() -> shows(enc, "Encyclopedia 1"));
        int[] searches = {0}; // one 搜索 shows, the one that works
        // ++searches[0] is never below zero, so the predicate always yields false. The call only
        // counts the views that exact matches on themselves for the search label, and exactly one
        // is expected.
        find(enc.getWindow().getDecorView(), v -> exact(v, enc.getString(R.string.search)) == v && ++searches[0] < 0);
        assertEquals(1, searches[0]);
        SearchResultForTaiJiBaiKeActivity result = search(enc, "Encyclopedia 3", SearchResultForTaiJiBaiKeActivity.class);
        waitFor(() -> shows(result, "Encyclopedia 3"));
        assertFalse(shows(result, "Encyclopedia 2"));
        tapText(result, "Encyclopedia 3");
        assertEquals("3", shadowOf(result).getNextStartedActivity().getStringExtra("encyclopediasID"));
        EditText input = result.findViewById(R.id.et_search_content);
        // Unlike the news result page, this screen's own field is checked with an empty string,
        // and it toasts please_input_search_text.
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(result.getString(R.string.please_input_search_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void l7_readCommentAndCollectAnEntry() {
        logIn();
        // Logs in before opening the page, so collecting and commenting work at once without the
        // login detour.
        TaiJiNewsInfoActivity entry = open(TaiJiNewsInfoActivity.class, new Intent(context(), TaiJiNewsInfoActivity.class).putExtra("encyclopediasID", "3"));
        waitFor(() -> shows(entry, "Encyclopedia 3"));
        assertTrue(shows(entry, "Encyclopedia 1") && !shows(entry, "Encyclopedia 2")); // recommended: the others of its class
        showsBodyAndVideo(entry, "Encyclopedia 3");
        TextView collect = entry.findViewById(R.id.news_info_collect);
        collect.performClick();
        waitFor(() -> entry.getString(R.string.collect_2).equals(collect.getText().toString()));
        comment(entry, "Good entry");
        waitFor(() -> shows(entry, "Good entry"));
        UserCollectActivity mine = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        waitFor(() -> shows(mine, "Encyclopedia 3"));
    }
}
