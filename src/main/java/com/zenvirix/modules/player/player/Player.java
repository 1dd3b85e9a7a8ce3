package com.zenvirix.modules.player.player;

import media.audio.player.data.model.Music;
import media.audio.player.data.model.PlayList;

public interface Player {
    /**
     * Events raised by a player. In onCompletion, null means nothing plays next.
     */
    interface PlayerListener {

        void onPlayStateChanged(boolean isPlaying);

        /**
         * 播放完成
         *
         * @param music 播放完成后接着播放的歌曲，没有时为null
         */
        void onCompletion(Music music);

        /**
         * 切换成下一首歌曲
         *
         * @param music 下一首歌曲
         */
        void onNext(Music music);

        /**
         * 切换成上一首歌曲
         *
         * @param music 上一首歌曲
         */
        void onPrevious(Music music);
    }


    /**
     * 添加监听器
     *
     * @param listener 监听器
     */
    void addListener(PlayerListener listener);

    void setPlayList(PlayList playList);

    /**
     * 移除监听器
     *
     * @param listener 监听器
     */
    void removeListener(PlayerListener listener);

    /**
     * 获取当前播放的歌曲
     *
     * @return 当前的歌曲
     */
    Music getCurrentMusic();

    void setPlayMode(PlayMode playMode);

    /**
     * In MusicPlayer this is the MediaPlayer position in milliseconds.
     */
    int getProgress();

    boolean isPlaying();


    /**
     * In MusicPlayer this returns false, and notifies no one, when nothing was playing.
     */
    boolean pause();

    /**
     * 播放音乐
     *
     * @return 是否播放成功
     */
    boolean play();

    /**
     * 切换音频进度
     */
    boolean seekTo(int progress);
}
