/*
 * Holds the same seven advert fields as AdvertInfo, stored and returned unchanged. Unlike
 * AdvertInfo, it does not implement the image-browser interface, so it cannot be handed to code
 * that expects one.
 */
package com.zenroto.tajicommunity.model.main;

public class MainAdviceBean {

    /**
     * Each field starts as null and keeps whatever string its setter is given, with no checks.
     */
    private String advertContent;
    private String advertID;
    private String advertTitle;
    private String advertType;
    /**
     * Kept as plain text, with no URL checks.
     */
    private String imgUrl;
    private String keyID;
    /**
     * Stored as a string only; nothing here opens or validates it.
     */
    private String linkUrl;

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
}
