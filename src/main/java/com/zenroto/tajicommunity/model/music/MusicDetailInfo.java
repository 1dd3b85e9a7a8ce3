/*
 * Holds the full description of one music item, covering title, URL, timing, play counters, share
 * texts, images, author and flags, as twenty-two String fields with one getter and one setter each
 * and no logic between them. Its fields match MusicInfo's exactly, but unlike MusicInfo it does
 * not implement Serializable, so it cannot go where a Serializable value is required, such as Java
 * object streams. Every field is null until set, and numbers and flags arrive as text.
 */
package com.zenroto.tajicommunity.model.music;

public class MusicDetailInfo {
    private String addTime;
    private String adminID;
    private String backgroundImg;
    private String headImg;
    private String hourTime;
    /**
     * Two separate play counters are kept, this one and playNum; the bean never combines them, so
     * whichever one a screen shows is chosen by the caller.
     */
    private String inventedPlayNum;
    /**
     * This and the three is-fields below are flags stored as Strings, so tests on them compare
     * text rather than booleans, and a null must be handled before calling methods on the value.
     */
    private String isCollect;
    private String isOfficial;
    private String isSelected;
    private String isShow;
    private String musicClassID;
    private String musicID;
    private String musicTitle;
    private String musicUrl;
    private String nickName;
    /**
     * Held as text; sorting by it as a String would order "10" before "9", so numeric ordering
     * needs a parse first.
     */
    private String orderWeight;
    private String playNum;
    private String shareContent;
    private String shareTitle;
    private String shareUrl;
    private String thumbImg;
    private String userID;

    public String getAddTime() {
        return addTime;
    }

    public String getAdminID() {
        return adminID;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getHourTime() {
        return hourTime;
    }

    public String getInventedPlayNum() {
        return inventedPlayNum;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getIsOfficial() {
        return isOfficial;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getMusicClassID() {
        return musicClassID;
    }

    public String getMusicID() {
        return musicID;
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderWeight() {
        return orderWeight;
    }

    public String getPlayNum() {
        return playNum;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public String getUserID() {
        return userID;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAdminID(String adminID) {
        this.adminID = adminID;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * Stores the value unparsed; any conversion to a duration happens in the caller.
     */
    public void setHourTime(String hourTime) {
        this.hourTime = hourTime;
    }

    public void setInventedPlayNum(String inventedPlayNum) {
        this.inventedPlayNum = inventedPlayNum;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsOfficial(String isOfficial) {
        this.isOfficial = isOfficial;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setMusicClassID(String musicClassID) {
        this.musicClassID = musicClassID;
    }

    public void setMusicID(String musicID) {
        this.musicID = musicID;
    }

    public void setMusicTitle(String musicTitle) {
        this.musicTitle = musicTitle;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderWeight(String orderWeight) {
        this.orderWeight = orderWeight;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    /**
     * As with every setter here, the value is stored without trimming or checking, so an empty
     * string stays distinct from null.
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }
}
