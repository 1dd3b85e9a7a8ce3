/*
 * Pairs a music category's id and display name as two Strings with plain accessors and no checks.
 */
package com.zenroto.tajicommunity.model.music;

public class MusicTypeInfo {
    /**
     * musicClassID:3,//音乐分类id
     musicClassName:八法五步,//音乐分类名称
     */
    private String musicClassID;
    /**
     * Stored unvalidated, so a null or empty name reaches whatever displays it.
     */
    private String musicClassName;

    public String getMusicClassID() {
        return musicClassID;
    }

    public String getMusicClassName() {
        return musicClassName;
    }

    public void setMusicClassID(String musicClassID) {
        this.musicClassID = musicClassID;
    }

    public void setMusicClassName(String musicClassName) {
        this.musicClassName = musicClassName;
    }
}
