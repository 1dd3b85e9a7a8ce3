/*
 * Exposes the MusicPlayer singleton as an Android Service: bound clients reach the service through
 * LocalBinder and call the Player methods, each of which forwards to the singleton, while started
 * intents carry actions for toggling, changing track and stopping. The service registers itself as
 * a PlayerListener in onCreate, and each callback rebuilds and posts the same foreground
 * notification. The stop action and stopService drop the foreground state and unregister the
 * listener; onDestroy releases the shared player.
 */
package com.zenvirix.modules.player.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.zenroto.tajicommunity.R;

import media.audio.player.data.model.Music;
import media.audio.player.data.model.PlayList;

public class PlaybackService extends Service implements Player, Player.PlayerListener {

    private MusicPlayer player;
    /**
     * Returned from onBind; a client in the same process casts it to LocalBinder and calls
     * getService for direct method calls.
     */
    private final Binder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public PlaybackService getService() {
            return PlaybackService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The player is shared process-wide, so state set by other code through
        // MusicPlayer.getInstance() is the same state this service controls.
        player = MusicPlayer.getInstance();
        player.addListener(this);

    }

    private void showNotification() {
        // Notification channels exist only from API 26; creating a channel again with the same id
        // does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "example.app.audio",
                    "Channel One",NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
        // FLAG_IMMUTABLE sets the intent's mutability explicitly, which newer Android versions
        // require when creating a PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Log.i("dev", "contentIntent==" + (contentIntent == null));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.mipmap.round_logo);
        builder.setChannelId("example.app.audio");
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(contentIntent);
        builder.setContentText(getString(R.string.app_name)+"APP正在使用您的音频功能");
        // 2 is NotificationCompat.PRIORITY_MAX, which applies on devices before API 26 where
        // channel importance is not used.
        builder.setPriority(2);
        builder.setOngoing(true);
        Notification notification = builder.build();
        // Reusing id 1 replaces the same notification on every call instead of adding new ones;
        // the first call promotes the service to the foreground.
        this.startForeground(1, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it recreates a sticky service, and that case does
        // nothing here.
        if (intent != null) {
            final String action = intent.getAction();
            if ("example.player.music.ACTION.PLAY_TOGGLE".equals(action)) {
                if (isPlaying()) {
                    pause();
                } else {
                    play();
                }
            } else if ("example.player.music.ACTION.PLAY_NEXT".equals(action)) {
                playPrevious();
            } else if ("example.player.music.ACTION.PLAY_LAST".equals(action)) {
                playNext();
            } else if ("example.player.music.ACTION.STOP_SERVICE".equals(action)) {
                // Stopping pauses rather than releasing, removes the notification and unregisters
                // this listener so later player events no longer re-post it; stopSelf is not
                // called, so the service itself keeps running.
                if (isPlaying()) {
                    pause();
                }
                stopForeground(true);
                removeListener(this);
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, then call
        // onStartCommand with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // releasePlayer clears the shared instance, so the next getInstance() anywhere in the
        // process creates a new MediaPlayer.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void addListener(PlayerListener listener) {
        player.addListener(listener);
    }

    @Override
    public void setPlayList(PlayList playList) {
        player.setPlayList(playList);
    }

    @Override
    public void removeListener(PlayerListener listener) {
        player.removeListener(listener);
    }

    @Override
    public Music getCurrentMusic() {
        return player.getCurrentMusic();
    }

    @Override
    public void setPlayMode(PlayMode playMode) {
        player.setPlayMode(playMode);
    }

    @Override
    public int getProgress() {
        return player.getProgress();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean playNext() {
        return player.playNext();
    }

    public boolean playPrevious() {
        return player.playPrevious();
    }

    public void releasePlayer() {
        player.release();
        super.onDestroy();
    }

    @Override
    public boolean pause() {
        return player.pause();
    }

    @Override
    public boolean play() {
        return player.play();
    }

    @Override
    public boolean seekTo(int progress) {
        return player.seekTo(progress);
    }

    @Override
    public void onPlayStateChanged(boolean isPlaying) {
        // The notification content does not depend on the event, so each callback only keeps the
        // foreground notification posted.
        showNotification();

    }

    @Override
    public void onCompletion(Music music) {
        showNotification();

    }

    @Override
    public void onNext(Music music) {
        showNotification();

    }

    @Override
    public void onPrevious(Music music) {
        showNotification();

    }

    @Override
    public boolean stopService(Intent name) {
        // Repeats the cleanup of the stop action before asking Context.stopService to stop the
        // service named by the intent.
        stopForeground(true);
        removeListener(this);
        return super.stopService(name);
    }
}
