/*
 * Carries the fields of a coach's card as twelve String properties, each stored and returned
 * unchanged by its setter and getter. Several names match fields of CoachDetailInfo. There,
 * though, thumbImg and cityName are Object fields with getters only, so copying those two from
 * this card into a CoachDetailInfo has no setter to call.
 */
package com.zenroto.tajicommunity.model.coach;

/**
 * 功能:教练名片信息
 */
public class CoachCardInfo {

    private String cityName;
    private String headImg;
    /**
     * isMember and isStarCoach are strings, not booleans, so checks must compare text.
     */
    private String isMember;
    private String isStarCoach;
    private String nickName;
    /**
     * qrCodeUrl is stored as given; nothing here builds or checks it.
     */
    private String qrCodeUrl;
    /**
     * sex is a string too, with no fixed set of values defined here.
     */
    private String sex;
    private String thumbImg;
    private String userAccountID;
    private String userID;
    private String userToken;
    /**
     * userType is a free string; no set of allowed values is defined here.
     */
    private String userType;

    public String getCityName() {
        return cityName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIsMember() {
        return isMember;
    }

    public String getIsStarCoach() {
        return isStarCoach;
    }

    public String getNickName() {
        return nickName;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getSex() {
        return sex;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public String getUserAccountID() {
        return userAccountID;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getUserType() {
        return userType;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public void setIsStarCoach(String isStarCoach) {
        this.isStarCoach = isStarCoach;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public void setUserAccountID(String userAccountID) {
        this.userAccountID = userAccountID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
