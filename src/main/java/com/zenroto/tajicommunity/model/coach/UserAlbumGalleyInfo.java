/*
 * Holds one image inside a user album: gallery and album IDs, add time, source, big and thumbnail
 * image strings, plus a mutable clicked flag. The strings pass through paired accessors unchanged,
 * while the flag is set and read through setClicked and isClicked.
 */
package com.zenroto.tajicommunity.model.coach;

public class UserAlbumGalleyInfo {

    private String addTime;
    /**
     * Links the image to its album by ID only; nothing here checks that the album exists.
     */
    private String albumID;
    private String bigImg;
    private String galleryID;
    /**
     * A primitive with no initializer, so it reads false until setClicked is called, the same as
     * the explicit false in CoachSubjectTypeInfo.
     */
    private boolean isClicked;
    private String sourceImg;
    private String thumbImg;

    public String getAddTime() {
        return addTime;
    }

    public String getAlbumID() {
        return albumID;
    }

    public String getBigImg() {
        return bigImg;
    }

    public String getGalleryID() {
        return galleryID;
    }

    public String getSourceImg() {
        return sourceImg;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAlbumID(String albumID) {
        this.albumID = albumID;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setGalleryID(String galleryID) {
        this.galleryID = galleryID;
    }

    public void setSourceImg(String sourceImg) {
        this.sourceImg = sourceImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }
}
