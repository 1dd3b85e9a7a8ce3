/*
 * Drives the music screens under Robolectric: the music home list, keyword search, the details
 * player, downloads and collecting. Before each test a real PlaybackService is created, and its
 * binder is registered for any bind to that component, so the details screen uses the same
 * instance the tests read through service.get(). The media-info provider records the last data
 * source handed to a shadow media player and reports every track as 180000 ms long. Helpers find
 * the first list in a window, locate a track row by title and tap it once loaded; next() builds
 * whatever activity the previous screen started, so a test walks from screen to screen by chaining
 * it.
 */
package com.zenroto.tajicommunity.activity.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenroto.tajicommunity.AppTest;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.searchresult.SearchResultForMusicActivity;
import com.zenroto.tajicommunity.config.PrefKeys;
import com.zenroto.tajicommunity.model.music.MusicInfo;
import com.zenvirix.modules.player.player.PlaybackService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import app.util.AppPrefs;

/** Jobs M1-M5: browse, search, play, download and collect music, with the player bound to PlaybackService. */
public class MusicTest extends AppTest {
    /**
     * Controller for the service built in bindPlayer; releasePlayer destroys it after every test,
     * so each test gets a fresh service.
     */
    private ServiceController<PlaybackService> service;
    /**
     * Last data source passed to a shadow media player, set by the provider below; tests compare
     * it with file(id), and clear it to null to prove a new source was set.
     */
    private DataSource played;

    @Before
    public void bindPlayer() {
        // create() runs onCreate only; the binder comes from calling onBind directly and is handed
        // to the shadow application, so bindService on this component connects to this instance.
        service = Robolectric.buildService(PlaybackService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), PlaybackService.class), service.get().onBind(null));
        // The provider runs when a shadow media player is given a data source; 180000 ms is the
        // duration every track reports, which is the span m3_trackThatEndsPlaysAgain idles through
        // to reach the end of a track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played = source;
            return new ShadowMediaPlayer.MediaInfo(180000, 0);
        });
    }

    @After
    public void releasePlayer() {
        // Runs the service's onDestroy so nothing it started carries into the next test.
        service.destroy();
    }

    /**
     * Takes the next intent the shadow recorded for from and builds that class with the same
     * intent through setup(); if nothing was started the intent is null and the call throws.
     */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** The first list under the view. */
    private static AbsListView list(View v) {
        // Depth first: the loop descends only into view groups that are not lists and returns the
        // first list found in a child; a list is returned as itself, so lists nested inside a list
        // are never searched; null when the tree has none.
        for (int i = 0; v instanceof ViewGroup && !(v instanceof AbsListView) && i < ((ViewGroup) v).getChildCount(); i++) {
            AbsListView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return v instanceof AbsListView ? (AbsListView) v : null;
    }

    /** The row of the list that holds the track, or -1. */
    private static int row(AbsListView list, String title) {
        // The loop conditions return -1 for a null list or adapter; items that are not MusicInfo
        // are skipped, and the first exact title match gives the adapter position, which is what
        // performItemClick expects.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MusicInfo && title.equals(((MusicInfo) item).getMusicTitle())) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the track's row in the screen's first list, once loaded. */
    private static void tapRow(Activity a, String title) {
        // Rows appear only after the screen's data arrives, so this waits until the title's row
        // exists.
        waitFor(() -> row(list(a.getWindow().getDecorView()), title) >= 0);
        // The list is looked up again here because the lookup in the wait ran inside the lambda
        // and its result was not kept.
        AbsListView list = list(a.getWindow().getDecorView());
        // Passes a null view and id 0, so the screen's item listener must work from the position
        // alone.
        list.performItemClick(null, row(list, title), 0);
    }

    /** The music home, its first tab listing every track, and the player opened on the tapped one. */
    private MusicDetailsActivity openTrack(String title) throws Exception {
        Activity main = Robolectric.buildActivity(MusicMainActivity.class).setup().get();
        tapRow(main, title);
        MusicDetailsActivity player = (MusicDetailsActivity) next(main);
        // Returns only once the details screen shows the tapped title.
        waitFor(() -> shows(player, title));
        return player;
    }

    /** The data source of the track's downloaded file. */
    private static DataSource file(String musicID) {
        // Path of music_id_<id>.mp3 in the app's external music directory, for example
        // music_id_2.mp3 for id "2"; the tests expect playback from this local file, and
        // DataSource equality compares the path.
        return DataSource.toDataSource(new File(context().getExternalFilesDir(Environment.DIRECTORY_MUSIC), "music_id_" + musicID + ".mp3").getPath());
    }

    private void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void m1_browseMusic() throws Exception {
        Activity main = Robolectric.buildActivity(MusicMainActivity.class).setup().get();
        tapRow(main, "Music 3");
        // The tapped row leaves the home screen showing the class name and the 03:00 duration
        // text.
        assertTrue(shows(main, "Music class 2") && shows(main, "03:00"));
        Intent details = shadowOf(main).getNextStartedActivity();
        // The details intent carries the tapped track's id plus the whole list of three tracks,
        // which the player steps through.
        assertEquals("3", details.getStringExtra("musicID"));
        assertEquals(3, ((java.util.List<?>) details.getSerializableExtra("list")).size());
    }

    @Test
    public void m2_searchMusic() throws Exception {
        Activity main = Robolectric.buildActivity(MusicMainActivity.class).setup().get();
        tapText(main, main.getString(R.string.search));
        Activity search = next(main);
        EditText input = search.findViewById(R.id.et_search);
        input.setText("Music 2");
        // Submitting with the search action starts the result screen, which next(search) then
        // builds.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = next(search);
        tapRow(result, "Music 2");
        // Music 1 has no row, so the results are filtered by the keyword and not the full list.
        assertEquals(-1, row(list(result.getWindow().getDecorView()), "Music 1"));
        MusicDetailsActivity player = (MusicDetailsActivity) next(result);
        waitFor(() -> shows(player, "Music 2"));
    }

    @Test
    public void m2_emptyKeywordIsRefused() {
        Activity result = Robolectric.buildActivity(SearchResultForMusicActivity.class,
                new Intent(context(), SearchResultForMusicActivity.class).putExtra("keyWord", "")).setup().get();
        // The result screen has its own keyword box; with an empty keyWord extra, submitting only
        // shows the hint toast.
        EditText input = result.findViewById(R.id.et_top_search);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(context().getString(R.string.hint_search_keyword), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void m3_playPauseNext() throws Exception {
        MusicDetailsActivity a = openTrack("Music 1");
        assertTrue(shows(a, a.getString(R.string.label_three)));
        // the mode picture is the one the code gives the mode the label reads, from the start and after a tap
        ImageView mode = a.findViewById(R.id.image_six);
        assertEquals(R.drawable.ic_play_mode_list, shadowOf(mode.getDrawable()).getCreatedFromResId());
        tap(a, R.id.image_six);
        assertTrue(shows(a, a.getString(R.string.label_three_2)) && shadowOf(mode.getDrawable()).getCreatedFromResId() == R.drawable.ic_play_mode_single);
        // A second tap moves the mode on again; nothing here asserts which mode follows.
        tap(a, R.id.image_six);
        PlaybackService player = service.get();
        // The play button toggles: the first tap starts the first track, and playing is reached
        // asynchronously, hence the wait.
        tap(a, R.id.image_seven);
        waitFor(player::isPlaying);
        assertEquals(file("1"), played);
        // Pausing takes effect at once, so it is asserted without waiting.
        tap(a, R.id.image_seven);
        assertFalse(player.isPlaying());
        // The next button moves to Music 2, which both the player source and the screen title must
        // reflect.
        tap(a, R.id.image_five);
        waitFor(() -> player.isPlaying() && shows(a, "Music 2"));
        assertEquals(file("2"), played);
        tapText(a, "播放列表");
        // The playlist screen reports a tapped row by starting an activity with that track's
        // musicID.
        Activity playList = next(a);
        tapRow(playList, "Music 3");
        assertEquals("3", shadowOf(playList).getNextStartedActivity().getStringExtra("musicID"));
    }

    @Test
    public void m3_trackThatEndsPlaysAgain() throws Exception {
        MusicDetailsActivity a = openTrack("Music 2");
        assertTrue(shows(a, a.getString(R.string.label_three)));
        PlaybackService player = service.get();
        tap(a, R.id.image_seven);
        waitFor(player::isPlaying);
        // left alone in the mode the screen starts in (单曲循环), the ended track starts again, not Music 3
        played = null;
        // Idling the main looper for the full reported duration lets the shadow player complete;
        // played was cleared just before, so a match proves Music 2 was set as the source again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(180000));
        assertEquals(file("2"), played);
        assertTrue(player.isPlaying() && shows(a, "Music 2"));
    }

    @Test
    public void m4_downloadAsNonMemberLeadsToMembership() throws Exception {
        MusicDetailsActivity a = openTrack("Music 1");
        tap(a, R.id.image_two);
        // Confirming the dialog that a download opens for a user who is not a member leads to the
        // membership screen.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), context().getString(R.string.sure)).performClick();
        assertEquals("com.zenroto.tajicommunity.activity.center.UserMemberActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void m4_downloadAsMember() throws Exception {
        // The member flag is stored before the screen opens so the download goes ahead instead of
        // showing the dialog.
        AppPrefs.putAll(context(), Map.of(PrefKeys.isMemberKey, "1"));
        MusicDetailsActivity a = openTrack("Music 1");
        tap(a, R.id.image_two);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("music_id_1.mp3"));
        // The toast text is the please_try_again_20 string followed by text ending in
        // music_id_1.mp3, the name file("1") uses.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(context().getString(R.string.please_try_again_20)));
    }

    @Test
    public void m5_collectTrack() throws Exception {
        logIn();
        MusicDetailsActivity a = openTrack("Music 2");
        ImageView collect = a.findViewById(R.id.image_one);
        tap(a, R.id.image_one);
        // The reply toast reads "ok", and the collect icon switches to ic_collect_on.
        waitFor(() -> "ok".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(R.drawable.ic_collect_on, shadowOf(collect.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void m5_collectNeedsLogin() throws Exception {
        MusicDetailsActivity a = openTrack("Music 2");
        // Without a login, the collect tap starts LoginActivity instead of calling the server.
        tap(a, R.id.image_one);
        assertEquals("com.zenroto.tajicommunity.activity.login.LoginActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
