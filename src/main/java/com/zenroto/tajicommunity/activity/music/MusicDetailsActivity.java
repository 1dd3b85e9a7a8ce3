/*
 * Shows a single track's details and playback controls on top of a bound playback service.
 * onCreate starts the bind through ServiceBinder. onServiceBound then stores the Player, turns the
 * intent's MusicInfo list and start position into a PlayList, and fills the header from the
 * matching MusicInfo, so controls that touch player or playList depend on that callback having
 * run. Playback starts from a local file under the app's external Music directory: when the file
 * is absent, downloadAndPlay fetches it first and then calls play. Player callbacks and a
 * self-rescheduling Runnable keep the play button, rotating cover, seek bar and elapsed-time label
 * in step with the player.
 */
package com.zenroto.tajicommunity.activity.music;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.third.Event;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.modules.player.player.PlayMode;
import com.zenvirix.modules.player.player.Player;
import com.zenvirix.modules.player.player.PlaybackService;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.center.UserMemberActivity;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.api.MusicApi;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.binding.PlayerControlBinding;
import com.zenroto.tajicommunity.config.PrefKeys;
import com.zenroto.tajicommunity.model.music.MusicInfo;
import com.zenroto.tajicommunity.utils.MediaUtils;
import com.zenroto.tajicommunity.utils.PictureUtils;
import com.zenroto.tajicommunity.utils.ShareUtils;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import net.rentarex.FileDownloader;

import media.audio.player.data.model.Music;
import media.audio.player.data.model.PlayList;
import core.common.player.music.service.PlaybackHandle;
import core.common.player.music.service.ServiceBinder;
import core.common.player.music.service.ServiceCallback;

import app.util.AppPrefs;
import app.util.DialogHelper;
import app.util.NumberUtils;
import app.util.RequestErrorHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts at once as the Player's listener, the service binder's callback and the click listener for
 * the controls in the binding.
 */
public class MusicDetailsActivity extends BaseLoadActivity implements Player.PlayerListener, ServiceCallback, View.OnClickListener {
    private PlayerControlBinding viewBinding;
    /**
     * Track details from the intent's "list" extra, set in onServiceBound and replaced in
     * onNewIntent; findMusicInfo searches it by ID, so it is null until the service is bound.
     */
    private List<MusicInfo> musicList;
    /**
     * Player-side list built from musicList in the same order; the previous and next buttons move
     * its position directly.
     */
    private PlayList playList;
    private Player player;
    /**
     * Starts as SINGLE; the mode button toggles it between SINGLE and SHUFFLE and pushes it to the
     * player, and both playlist builders reapply it.
     */
    private PlayMode playMode = PlayMode.SINGLE;
    /**
     * Set through setPlaybackHandle and used by onDestroy to unbind from the service.
     */
    private PlaybackHandle playbackHandle;//播放控制句柄

    /**
     * Returns the current track's duration, or 0 when the player has no current track; it reads
     * player, so onServiceBound must have run.
     */
    private int getDurationMs() {
        Music music = player.getCurrentMusic();
        return music != null ? music.getDuration() : 0;
    }

    /**
     * Maps a seek-bar position to a track position by the fraction progress/max; for example a
     * duration of 200000 with max 100 and progress 25 gives 200000 × 0.25 = 50000. The float cast
     * keeps the fraction from truncating to 0.
     */
    private int progressToDuration(int progress) {
        return (int) (getDurationMs() * ((float) progress / viewBinding.progressBar.getMax()));
    }

    /**
     * Builds the download path for a track, named from its ID inside the app-specific external
     * Music directory; isMusicDownloaded builds the same path, so the two must change together.
     */
    private String getLocalPath(String musicid) {
        File externalDownloadsDir = HuahanApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        File localFile = new File(externalDownloadsDir, "music_id_" + musicid + ".mp3");
        return localFile.getPath();
    }

    /**
     * Linear search of musicList by ID that returns null when nothing matches; id must be non-null
     * because equals is called on it.
     */
    private MusicInfo findMusicInfo(String id) {
        for (MusicInfo musicInfo : musicList) {
            if (id.equals(musicInfo.getMusicID()))
                return musicInfo;
        }
        return null;
    }

    private void initListeners() {
        viewBinding.imageTwo.setOnClickListener(this);
        viewBinding.imageSix.setOnClickListener(this);
        viewBinding.controlsLayout.setOnClickListener(this);
        // While dragging, only the time label follows the thumb; the player seeks once on release,
        // and the periodic updater is stopped during the drag so it cannot pull the thumb back.
        viewBinding.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    updateSeekText(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(progressUpdater);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekTo2(progressToDuration(seekBar.getProgress()));
                // The updater is restarted only while playing, so a paused player leaves the thumb
                // where the user released it.
                if (player.isPlaying()) {
                    handler.removeCallbacks(progressUpdater);
                    handler.post(progressUpdater);
                }
            }
        });
        viewBinding.imageFour.setOnClickListener(this);
        viewBinding.imageFive.setOnClickListener(this);
        viewBinding.imageSeven.setOnClickListener(this);
        viewBinding.imageTwo.setOnClickListener(this);
        viewBinding.imageOne.setOnClickListener(this);
        viewBinding.imageEight.setOnClickListener(this);
    }
    /**
     * Fills the header from the MusicInfo matching the ID and changes nothing when none matches.
     */
    private void updateMusicInfo(String musicid) {
        MusicInfo info = findMusicInfo(musicid);
        if (info != null) {
            viewBinding.labelFive.setText(info.getMusicTitle());
            viewBinding.labelTwo.setText(info.getNickName());
            ImageUtils.loadImage(getPageContext(), R.drawable.ph_avatar, info.getHeadImg(), viewBinding.imageThree);
            ImageUtils.loadImage(getPageContext(), R.drawable.ph_music_cover, info.getBackgroundImg(), viewBinding.rotateImage);
            // The shown play count is the sum of both counters, each taken as 0 when it does not
            // parse; for example "120" and "30" display 150.
            int inventedPlayNum = NumberUtils.parseInt(info.getInventedPlayNum(), 0);
            int playNum = NumberUtils.parseInt(info.getPlayNum(), 0);
            viewBinding.labelOne.setText(String.format(getString(R.string.label_one), String.valueOf(inventedPlayNum + playNum)));
            // The collect icon is on only for the value "1"; toggleCollect stores either "1" or
            // "0".
            viewBinding.imageOne.setImageResource("1".equals(info.getIsCollect()) ? R.drawable.ic_collect_on : R.drawable.ic_collect_off);
            viewBinding.labelSix.setText(MediaUtils.formatDuration(NumberUtils.parseLong(info.getHourTime(),0L)));
            // Elapsed time restarts at 00:00 for each newly shown track, and the updater
            // overwrites it while playing.
            viewBinding.labelFour.setText("00:00");
        }
    }

    /**
     * Moves the seek bar and elapsed-time label once per second while playing. It reschedules
     * itself only while the player is playing and the computed position lies within 0..max, so a
     * pause or an out-of-range value ends the loop; callers remove any pending run before posting
     * so only one loop is active.
     */
    private Runnable progressUpdater = new Runnable() {


        @Override
        public void run() {
            if (isFinishing())
                return;
            if (player.isPlaying()) {
                // Converts the player's position to seek-bar units, the inverse of
                // progressToDuration; for example max 100, position 30000 and duration 120000 give
                // 25. With a duration of 0 the float division yields Infinity or NaN, which the
                // int cast turns into Integer.MAX_VALUE or 0.
                int duration = getDurationMs();
                //实时更新scheduleSeekBar位置的代码写在这里...
                int progress = (int) (viewBinding.progressBar.getMax() *
                        ((float) player.getProgress() / duration));
                updateProgressText(player.getProgress());
                if (progress >= 0 && progress <= viewBinding.progressBar.getMax()) {
                    // The animated setProgress overload exists only from API 24 (Android N), so
                    // older devices move the thumb without animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        viewBinding.progressBar.setProgress(progress, true);
                    else
                        viewBinding.progressBar.setProgress(progress);
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    /**
     * Binding is asynchronous: player and playList exist only after onServiceBound, and the handle
     * used to unbind arrives through setPlaybackHandle.
     */
    private void initPlayer() {
        new ServiceBinder(getPageContext(), this).bind();

    }

    /**
     * True when a file exists at the path getLocalPath builds for this ID.
     */
    private boolean isMusicDownloaded(String musicId) {
        File localFolder = HuahanApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        return (new File(localFolder, "music_id_" + musicId + ".mp3")).exists();
    }

    /**
     * Sends the opposite collect state for the current track, "1" to collect and "2" when it is
     * already collected, and updates the stored flag and icon only when the server replies with
     * code 100. On success the flag becomes "1" or "0", which updateMusicInfo and the next toggle
     * read; the toast shows the server's message whatever the code.
     */
    private void toggleCollect() {

        MusicInfo musicInfo = findMusicInfo(player.getCurrentMusic().getId());
        if (musicInfo != null) {
            String isCollect = musicInfo.getIsCollect();
            String collectState = "1";
            if ("1".equals(isCollect)) {
                collectState = "2";
            }
            ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
            // The lambda needs an effectively final copy of the chosen state.
            final String finalCollectState = collectState;
            addRequestCallToMap("musicCollect", MusicApi.collectMusic(musicInfo.getMusicID(), collectState, (call, response) -> {
                        ToastUtils.getInstance().dismissProgressDialog();
                        ToastUtils.getInstance().showToast(getPageContext(), response.message);
                        //code=100 收藏/取消收藏成功
                        if (response.code == 100) {
                            if ("1".equals(finalCollectState)) {
                                musicInfo.setIsCollect("1");
                            } else {
                                musicInfo.setIsCollect("0");
                            }
                            viewBinding.imageOne.setImageResource("1".equals(musicInfo.getIsCollect()) ? R.drawable.ic_collect_on : R.drawable.ic_collect_off);
                        }
                    }, (call, error) -> {
                        RequestErrorHandler.handleError(getPageContext(), call);
                    })
            );

        }

    }

    private void loadMusicDetail() {
        Intent intent = getIntent();
        String musicid = intent.getStringExtra("musicID");
        addRequestCallToMap("musicdetail", MusicApi.getMusicDetail(musicid, (call, response) -> {
                }, (call, error) -> {
                })
        );
    }



    /**
     * Takes a position in track units, not seek-bar units; seek-bar callers convert with
     * progressToDuration first.
     */
    private void seekTo2(int progress) {
        player.seekTo(progress);
    }

    /**
     * Shows an absolute player position as elapsed time.
     */
    private void updateProgressText(int progress) {
        Log.i("dev","duration=="+progress);
        viewBinding.labelFour.setText(MediaUtils.formatDuration(progress));
    }

    /**
     * Shows the time a seek-bar position would seek to, converting it first.
     */
    private void updateSeekText(int progress2) {
        int progress = progressToDuration(progress2);
        Log.i("dev","targetDuration=="+progress);
        viewBinding.labelFour.setText(MediaUtils.formatDuration(progress));
    }

    /**
     * The previous, next and completion callbacks all route into setCurrentMusic.
     */
    @Override
    public void onPrevious(Music prev) {
        setCurrentMusic(prev);
    }

    /**
     * Detaches this listener and clears player; onStart and the play/pause button check for null
     * before using it.
     */
    @Override
    public void onServiceUnbound() {
        player.removeListener(this);
        player = null;
    }

    /**
     * Keeps the button icon, cover rotation and updater in step with the player: playing restarts
     * the updater after removing any pending run, pausing removes it.
     */
    @Override
    public void onPlayStateChanged(boolean playing) {
        viewBinding.imageSeven.setImageResource(playing ? R.drawable.ic_music_pause : R.drawable.ic_music_play);
        if (playing) {
            viewBinding.rotateImage.resumeRotateAnimation();
            handler.removeCallbacks(progressUpdater);
            handler.post(progressUpdater);
        } else {
            viewBinding.rotateImage.pauseRotateAnimation();
            handler.removeCallbacks(progressUpdater);
        }
    }

    /**
     * With null the screen returns to a stopped state: rotation stops, bar and label go to 0 and
     * the player seeks to the start. Otherwise the header switches to the new track, and only when
     * the player is already playing are the cover animation and updater restarted and the pause
     * icon shown.
     */
    @Override
    public void setCurrentMusic(Music song) {
        if (song == null) {
            viewBinding.rotateImage.stopRotateAnimation();
            viewBinding.imageSeven.setImageResource(R.drawable.ic_music_play);
            viewBinding.progressBar.setProgress(0);
            updateSeekText(0);
            seekTo2(0);
            handler.removeCallbacks(progressUpdater);
        }else {
            Log.i("dev", "song==" + song.getId());
            updateMusicInfo(song.getId());
            viewBinding.rotateImage.pauseRotateAnimation();
            handler.removeCallbacks(progressUpdater);
            if (player.isPlaying()) {
                viewBinding.rotateImage.restartRotateAnimation();
                handler.post(progressUpdater);
                viewBinding.imageSeven.setImageResource(R.drawable.ic_music_pause);
            }
        }
    }

    @Override
    public void onNext(Music next) {
        setCurrentMusic(next);
    }

    /**
     * Dispatches by view ID; most branches read player or playList, so they rely on onServiceBound
     * having run, and only the play button checks player for null.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(R.id.controls_layout==id){
            // Forwards the query extras this screen was started with so the play list fragment is
            // built from the same values.
            Intent intent = new Intent(getPageContext(), MusicPlayListActivity.class);
            intent.putExtra("from",getIntent().getStringExtra("from"));
            intent.putExtra("keywords",getIntent().getStringExtra("keywords"));
            intent.putExtra("musicClassID",getIntent().getStringExtra("musicClassID"));
            startActivity(intent);
            return;
        }
        if (R.id.image_two == id) {
            // Downloads are offered only when the stored member flag is "1" (default "0"); others
            // get a confirm dialog that opens the membership screen on the positive action.
            if ("1".equals(AppPrefs.getStringOrDefault(getPageContext(), PrefKeys.isMemberKey, "0"))) {
                String localPath = getLocalPath(player.getCurrentMusic().getId());
                if (isMusicDownloaded(player.getCurrentMusic().getId())) {
                    ToastUtils.getInstance().showToast(getPageContext(), getString(R.string.please_try_again_20) + localPath);
                } else {
                    // Type 4 means download only: on success the saved path is shown instead of
                    // playing.
                    downloadAndPlay(player.getCurrentMusic(), 4);
                }
            } else {
                DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.are_you_sure_15), (dialog1, which) -> {
                    dialog1.dismiss();
                    if (which == HHSoftDialogActionEnum.POSITIVE) {
                        startActivity(new Intent(getPageContext(), UserMemberActivity.class));
                    }
                });
            }
        } else if (R.id.image_one == id) {
            if (UserSessionUtils.isLoggedIn(getPageContext()))
                toggleCollect();
            else
                startActivity(new Intent(getPageContext(), LoginActivity.class));
        }else if (R.id.image_four == id) {
            // Steps the playlist back, then plays from the local file or downloads it first with
            // type 3.
            if (playList.hasPrevious()) {
                Music music = playList.previous();
                if (isMusicDownloaded(music.getId())) {
                    updateMusicInfo(music.getId());
                    player.play();
                } else {
                    downloadAndPlay(music, 3);
                }
            }
        } else if (R.id.image_seven == id) {
            if (player == null)
                return;
            if (player.isPlaying()) {
                player.pause();
            } else {
                if (isMusicDownloaded(player.getCurrentMusic().getId())) {
                    player.play();
                } else
                    downloadAndPlay(player.getCurrentMusic(), 1);
            }
        } else if (R.id.image_six == id) {
            // Toggles between SINGLE and SHUFFLE; the icon and label are picked from the new mode.
            this.playMode = this.playMode == PlayMode.SINGLE ? PlayMode.SHUFFLE : PlayMode.SINGLE;
            this.player.setPlayMode(playMode);
            viewBinding.imageSix.setImageResource(playMode == PlayMode.SINGLE ? R.drawable.ic_play_mode_list : R.drawable.ic_play_mode_single);
            viewBinding.labelThree.setText(playMode == PlayMode.SINGLE ? R.string.label_three : R.string.label_three_2);
        } else if (R.id.image_eight == id) {
            // Sharing needs the current track's MusicInfo, so nothing happens when it is not
            // found.
            MusicInfo musicInfo = findMusicInfo(player.getCurrentMusic().getId());
            if (musicInfo != null) {
                HHSoftShareInfo hhSoftShareInfo = new HHSoftShareInfo();
                hhSoftShareInfo.setActivity(this);
                hhSoftShareInfo.setLocalImagePath(PictureUtils.createImageFilePath());
                hhSoftShareInfo.setShareTitle(musicInfo.getShareTitle());
                hhSoftShareInfo.setShareDesc(musicInfo.getShareContent());
                hhSoftShareInfo.setLinkUrl(musicInfo.getShareUrl());
                ShareUtils.showShareDialog(getPageContext(), getParentLayout(), hhSoftShareInfo);
            }
        } else if (R.id.image_five == id) {
            // Same flow as the previous button in the forward direction, downloading with type 2
            // when the file is absent.
            if (playList.hasNext(false)) {
                Music music = playList.next();
                if (isMusicDownloaded(music.getId())) {
                    updateMusicInfo(music.getId());
                    player.play();
                } else {
                    downloadAndPlay(music, 2);
                }
            }
        }
    }

    /**
     * Registers for share events, inflates the controls into the base container, starts the
     * asynchronous service bind and wires the controls; the page is marked loaded at once, not
     * after any request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids a double registration; onDestroy unregisters under the same check.
        if (!EventBus.getDefault().isRegistered(this)) {//订阅事件
            EventBus.getDefault().register(this);
        }
        viewBinding = PlayerControlBinding.inflate(getLayoutInflater());
        getContainerView().addView(viewBinding.getRoot());
        initPlayer();
        initListeners();
        loadMusicDetail();
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
    }

    @Override
    public void onDestroy() {
        // Unbinds through the handle received in setPlaybackHandle before dropping the event
        // registration.
        playbackHandle.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onPageLoad() {

    }

    /**
     * Rebuilds musicList and the playlist from the new intent's "list" and "position" extras, as
     * onServiceBound does, and starts playback right away; player must already be bound.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i("dev", "zhixing onNewIntent");
        musicList = (List<MusicInfo>) intent.getSerializableExtra("list");
        List<Music> musics = new ArrayList<>();
        for (MusicInfo info : musicList) {
            // Each MusicInfo becomes a Music whose duration parses the hour-time string (0 when it
            // does not parse) and whose local path is the download path for its ID.
            Music music = new Music();
            music.setDuration(NumberUtils.parseInt(info.getHourTime(), 0));
            music.setUrl(info.getMusicUrl());
            music.setId(info.getMusicID());
            music.setLocalPath(getLocalPath(info.getMusicID()));
            musics.add(music);
        }
        playList = new PlayList();
        playList.setMusicList(musics);
        playList.setPosition(intent.getIntExtra("position", 0));
        player.setPlayList(playList);
        player.setPlayMode(playMode);

        Music song = playList.getCurrentMusic();

        // Plays when the file is local; otherwise downloads first with type 2, which plays on
        // success.
        if (isMusicDownloaded(song.getId())) {
            updateMusicInfo(song.getId());
            player.play();
        } else {
            downloadAndPlay(playList.getCurrentMusic(), 2);
        }
    }

    /**
     * Resumes the updater when the screen returns while music is playing; onStop removes it so it
     * does not run while hidden.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (player != null && player.isPlaying()) {
            handler.removeCallbacks(progressUpdater);
            handler.post(progressUpdater);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onCompletion(Music song) {
        setCurrentMusic(song);
    }


    /**
     * Receives share results on the main thread; result 1, result 3 and any other value each show
     * a different toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdShareEvent(Event.ThirdShareEvent thirdShareEvent) {
        if (1 == thirdShareEvent.getShareResult()) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_5);
        } else if (3 == thirdShareEvent.getShareResult()) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_6);
        } else {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_7);
        }
    }

    /**
     * Shows a blocking progress dialog, downloads the song's URL and reacts by type: 4 only
     * reports the saved path, while other types refresh the header for the song and start
     * playback. Errors use one message for type 4 and another for the rest; progress is only
     * logged.
     */
    private void downloadAndPlay(Music song, int type) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        String localPath = getLocalPath(player.getCurrentMusic().getId());
        FileDownloader.downloadFile(song.getUrl(), localPath,
                new com.zenvirix.hhsoftsdkkit.proxy.DownloadCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.getInstance().dismissProgressDialog();
                        if (type == 4) {
                            ToastUtils.getInstance().showToast(getPageContext(), getString(R.string.please_try_again_20) + localPath);
                        } else {
                            updateMusicInfo(song.getId());
                            player.play();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.getInstance().dismissProgressDialog();
                        if (type == 4) {
                            ToastUtils.getInstance().showToast(getPageContext(), R.string.failed_please_try_again_4);
                        } else {
                            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_21);
                        }
                    }

                    @Override
                    public void onProgress(int percent) {
                        Log.i("dev", "progress==" + percent);
                    }
                });
    }

    /**
     * Called by the binder with the handle onDestroy uses to unbind.
     */
    @Override
    public void setPlaybackHandle(PlaybackHandle playbackHandle) {
        this.playbackHandle = playbackHandle;
    }

    /**
     * Runs once the binding completes: stores the player, registers this listener and builds the
     * PlayList from the intent's "list" extra positioned at the "position" extra (default 0), then
     * shows the current track's details without starting playback.
     */
    @Override
    public void onServiceBound(PlaybackService playbackService) {
        Log.i("dev", "zhixing onPlaybackServiceBound");
        player = playbackService;
        player.addListener(this);
        musicList = (List<MusicInfo>) getIntent().getSerializableExtra("list");
        List<Music> musics = new ArrayList<>();
        for (MusicInfo info : musicList) {
            // Same MusicInfo-to-Music conversion as in onNewIntent.
            Music music = new Music();
            music.setDuration(NumberUtils.parseInt(info.getHourTime(), 0));
            music.setUrl(info.getMusicUrl());
            music.setId(info.getMusicID());
            music.setLocalPath(getLocalPath(info.getMusicID()));
            musics.add(music);
        }
        playList = new PlayList();
        playList.setMusicList(musics);
        playList.setPosition(getIntent().getIntExtra("position", 0));
        player.setPlayList(playList);
        player.setPlayMode(playMode);
        updateMusicInfo(playList.getCurrentMusic().getId());
    }
}
