/*
 * Receives the lifecycle of a ServiceBinder connection: first the handle, then the service once it
 * is bound, and a notice when it is unbound. It also takes the current Music.
 */
package core.common.player.music.service;

import com.zenvirix.modules.player.player.PlaybackService;

import media.audio.player.data.model.Music;

/** A screen bound to the PlaybackService. */
public interface ServiceCallback {
    void setPlaybackHandle(PlaybackHandle handle);

    void onServiceBound(PlaybackService service);

    void onServiceUnbound();

    void setCurrentMusic(Music music);
}
