/*
 * Holds one advert record as plain string fields and exposes it through the image-browser
 * interface so an image viewer can show it. The single imgUrl value answers all three image
 * requests, big, source and thumbnail, so every size shows the same picture. The other interface
 * answers are fixed: no image type, not a GIF, no size map and no video path. The setters store
 * their values as given, with no checks.
 */
package com.zenroto.tajicommunity.model.main;

import com.zenvirix.imp.IImageBrower;

import java.util.Map;

public class AdvertInfo implements IImageBrower {

    private String advertContent;
    private String advertID;
    private String advertTitle;
    private String advertType;
    private String imgUrl;
    private String keyID;
    private String linkUrl;


    /**
     * Returns imgUrl unchanged; sourceImage and thumbImage return this same field, so changing
     * imgUrl changes all three at once.
     */
    @Override
    public String bigImage() {
        return imgUrl;
    }

    public String getAdvertContent() {
        return advertContent;
    }

    public String getAdvertID() {
        return advertID;
    }

    public String getAdvertTitle() {
        return advertTitle;
    }

    public String getAdvertType() {
        return advertType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getKeyID() {
        return keyID;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setAdvertContent(String advertContent) {
        this.advertContent = advertContent;
    }

    public void setAdvertID(String advertID) {
        this.advertID = advertID;
    }

    public void setAdvertTitle(String advertTitle) {
        this.advertTitle = advertTitle;
    }

    public void setAdvertType(String advertType) {
        this.advertType = advertType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setKeyID(String keyID) {
        this.keyID = keyID;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public String sourceImage() {
        return imgUrl;
    }

    @Override
    public String thumbImage() {
        return imgUrl;
    }

    /**
     * Always null, so callers must handle a missing image type for adverts.
     */
    @Override
    public String imageType() {
        return null;
    }

    /**
     * Hard-coded to false, whatever imgUrl points to.
     */
    @Override
    public boolean isGif() {
        return false;
    }

    /**
     * Returns null rather than an empty map, so any caller reading the size must check for null
     * first.
     */
    @Override
    public Map<String, Integer> widthAndHeight() {
        return null;
    }

    /**
     * Always null, so an advert never carries a video.
     */
    @Override
    public String videoPath() {
        return null;
    }

}
