/*
 * Carries one music item's twenty-two String fields through getters and setters, and implements
 * Serializable so whole instances can be written to Java object streams or passed where a
 * Serializable value is required. It has exactly the same fields as MusicDetailInfo, yet the two
 * types are unrelated, so moving data between them means copying each field. Counts, times and
 * flags are held as text and stay null until set.
 */
package com.zenroto.tajicommunity.model.music;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's structure; adding,
 * removing or retyping a field changes it, and instances serialized beforehand then fail to
 * deserialize.
 */
public class MusicInfo implements Serializable{
    /**
     *musicID:1,//音乐id
     *musicTitle:太极基础18式,//音乐标题名称
     * backgroundImg://音乐背景图片
     *headImg://作者头像
     *nickName://作者昵称
     *userID:2,//作者id
     *playNum:120,//音乐播放次数
     * musicUrl://音乐链接地址
     *addTime:1430352871,//音乐创建时间
     *hourTime:05:29,//音乐时长单位 分：秒
     *shareUrl:分享地址
     *shareTitle:太极基础18式,//分享出去标题名称
     *shareContent:,//分享出去描述
     *thumbImg://音乐缩略图路径
     *isCollect:1,//社区页面是否收藏掉操作
     *musicClassID:10,//音乐分类id
     */
    private String addTime;
    /**
     * Every field is a String, which is Serializable; a new field of a type that is not
     * Serializable would make writing the object throw NotSerializableException unless it is
     * marked transient.
     */
    private String adminID;
    private String backgroundImg;
    private String headImg;
    /**
     * Stays text here; "05:29" becomes 5 × 60 + 29 = 329 seconds only once a caller splits and
     * parses it.
     */
    private String hourTime;
    private String inventedPlayNum;
    /**
     * A flag stored as "1" is still a String, so code must use equals rather than ==, and must
     * handle null when the value was never set.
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
     * Not covered by the comment above; as text, "10" sorts before "9", so ordering by weight
     * requires parsing first.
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
     * Stored as given with no numeric check, so an empty string and null remain different values.
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }
}
