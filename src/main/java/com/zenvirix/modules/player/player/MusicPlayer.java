/*
 * Keeps one process-wide MediaPlayer and a PlayList together as a singleton music player, and
 * reports track changes and play or pause to registered PlayerListeners. play() either resumes the
 * paused track or asks the list to prepare and loads the list's current Music into the
 * MediaPlayer; the navigation methods and completion move the list first and then call play(), so
 * the list decides what is loaded. release() tears everything down and clears the singleton so the
 * next getInstance() builds a new one. Only creation is synchronized.
 */
package com.zenvirix.modules.player.player;

import android.media.MediaPlayer;
import android.util.Log;

import media.audio.player.data.model.Music;
import media.audio.player.data.model.PlayList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MusicPlayer implements Player, MediaPlayer.OnCompletionListener {
    private List<PlayerListener> listeners;
    private MediaPlayer mediaPlayer;
    private PlayList playList;
    /**
     * volatile lets the double-checked creation in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile MusicPlayer instance;
    /**
     * paused and loaded let play() tell a resume of the same track from a switch; paused is set by
     * pause() and cleared by playNext and playPrevious, and loaded is the Music last passed to
     * setDataSource.
     */
    private boolean paused;
    private Music loaded;

    private MusicPlayer() {
        listeners = new ArrayList<>(2);
        mediaPlayer = new MediaPlayer();
        // Routes the end of every track to onCompletion below, which picks what plays next.
        mediaPlayer.setOnCompletionListener(this);
        playList = new PlayList();
    }

    public static MusicPlayer getInstance() {
        if (instance == null) {
            synchronized (MusicPlayer.class) {
                if (instance == null) {
                    instance = new MusicPlayer();
                }
            }
        }
        return instance;
    }

    private void notifyCompletion(Music music) {
        for (PlayerListener playerListener : listeners) {
            playerListener.onCompletion(music);
        }
    }

    private void notifyNext(Music music) {
        for (PlayerListener playerListener : listeners) {
            playerListener.onNext(music);
        }
    }

    private void notifyPrevious(Music music) {
        for (PlayerListener playerListener : listeners) {
            playerListener.onPrevious(music);
        }
    }

    private void notifyPlayStateChanged(boolean isPlaying) {
        for (PlayerListener playerListener : listeners) {
            playerListener.onPlayStateChanged(isPlaying);
        }
    }

    @Override
    public void addListener(PlayerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setPlayList(PlayList playList) {
        // A null list is replaced by an empty PlayList so later calls such as getCurrentMusic
        // never dereference null.
        this.playList = playList == null ? new PlayList() : playList;
    }

    @Override
    public void removeListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public Music getCurrentMusic() {
        return playList.getCurrentMusic();
    }

    @Override
    public void setPlayMode(PlayMode playMode) {
        playList.setPlayMode(playMode);
    }

    @Override
    public int getProgress() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * 播放下一首歌曲
     *
     * @return 是否有下一首歌
     */
    public boolean playNext() {
        paused = false;
        if (!playList.hasPrevious()) {
            return false;
        }
        // This moves the list with previous(). play() then loads whatever the list reports as current.
        Music nextMusic = playList.previous();
        play();
        notifyNext(nextMusic);
        return true;
    }

    /**
     * 播放上一首歌曲
     *
     * @return 是否有上一首歌
     */
    public boolean playPrevious() {
        paused = false;
        if (!playList.hasNext(false)) {
            return false;
        }
        Music previousMusic = playList.next();
        play();
        notifyPrevious(previousMusic);
        return true;
    }

    public void release() {
        // After this, mediaPlayer and playList are null, so this object must not be used again;
        // clearing instance makes getInstance create a fresh player.
        playList = null;
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
        instance = null;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Music music = null;
        // 当前播放的是列表的最后一首歌曲，播放完成之后不再继续播放
        if (playList.getPlayMode() == PlayMode.LIST && playList.getPlayingIndex() == playList.getSongCount() - 1) {

        } else if (playList.getPlayMode() == PlayMode.SINGLE) {
            music = playList.getCurrentMusic();
            play();
        } else if (playList.hasNext(true)) {
            music = playList.next();
            play();
        }
        notifyCompletion(music);

    }

    @Override
    public boolean pause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
            notifyPlayStateChanged(false);
            return true;
        }
        return false;
    }

    @Override
    public boolean play() {
        // Resumes the paused track in place without reloading it, unless the list has moved to another one.
        if (paused && loaded == playList.getCurrentMusic()) {
            // start() on a paused MediaPlayer continues from the paused position.
            mediaPlayer.start();
            notifyPlayStateChanged(true);
            return true;
        }
        // When the list cannot prepare, this returns false without touching the MediaPlayer or
        // notifying listeners.
        if (!playList.prepare()) {
            return false;
        }

        Music music = playList.getCurrentMusic();

        try {
            // reset returns the MediaPlayer to idle so setDataSource is allowed on a player that
            // already held a track; loaded is recorded before prepare, so it names the track even
            // if prepare throws.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(music.getPath());
            loaded = music;
            // prepare() is synchronous and blocks the calling thread until the source is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
            notifyPlayStateChanged(true);
            return true;
        } catch (IOException e) {
            Log.e("Player", "play: ", e);
        }
        // Reached only after an IOException, so listeners learn that playback did not start.
        notifyPlayStateChanged(false);
        return false;
    }

    @Override
    public boolean seekTo(int progress) {
        Log.i("dev","seekTo1===="+progress);
        // An empty song list returns false before any current track is read.
        if (playList.getSongs().isEmpty()) {
            return false;
        }
        Music music = playList.getCurrentMusic();
        if (music != null) {
            // A progress at or past getDuration() (e.g. 180000 for a duration of 180000) runs the
            // completion logic instead of seeking.
            if (music.getDuration() <= progress) {
                onCompletion(mediaPlayer);
            } else {
                Log.i("dev","seekTo===="+progress);
                mediaPlayer.seekTo(progress);
            }
            return true;
        }
        return false;
    }
}
