/*
 * Mutable holder for one album image entry: three image address strings (big, source and
 * thumbnail) plus the gallery ID and album ID, each read and written through a plain getter and
 * setter pair that performs no checks.
 */
package com.zenroto.tajicommunity.model.center;

/**
 * Function:图集信息
 */

public class AlbumGalleyInfo {
    //图片地址
    private String bigImg;

    //图集ID
    private String galleryID;

    //原始图片
    private String sourceImg;

    //略图图片地址
    private String thumbImg;

    //相册ID
    private String albumID;

    /**
     * Returns null until setAlbumID is called, because no default value is assigned.
     */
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

    /**
     * Stores the reference as given, so null or empty strings are kept unchanged.
     */
    public void setAlbumID(String albumID) {
        this.albumID = albumID;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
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
