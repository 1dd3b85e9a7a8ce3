package core.common.player.music.service;

/** Handle of a binding to the PlaybackService. */
public interface PlaybackHandle {
    void unbind();
}
