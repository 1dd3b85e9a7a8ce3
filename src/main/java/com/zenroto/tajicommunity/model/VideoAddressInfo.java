/*
 * Pairs a playback address with a duration, both strings held and returned unchanged.
 */
package com.zenroto.tajicommunity.model;

public class VideoAddressInfo {

    /**
     * Kept as text, so its unit and format are not fixed here.
     */
    private String duration;
    private String playURL;

    public String getDuration() {
        return duration;
    }

    public String getPlayURL() {
        return playURL;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPlayURL(String playURL) {
        this.playURL = playURL;
    }
}
