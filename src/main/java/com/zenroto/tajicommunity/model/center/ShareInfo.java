/*
 * Data for composing an image share: a background image, the user's avatar and nickname, a QR code
 * address, and the user's account ID, user ID and token, each a String with a plain getter and
 * setter.
 */
package com.zenroto.tajicommunity.model.center;

/**
 * Function: 图片分享信息
 */

public class ShareInfo {
    //背景图
    private String backGroudImg;

    //用户头像
    private String headImg;

    //用户昵称
    private String nickName;

    //二维码地址
    private String qrCodeUrl;

    //用户帐号ID
    private String userAccountId;

    //用户ID
    private String userId;

    //用户令牌
    private String userToken;

    public String getBackGroudImg() {
        return backGroudImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    /**
     * userAccountId and userId are separate fields, and no link is kept between them.
     */
    public String getUserAccountId() {
        return userAccountId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The token is returned as stored, so whoever receives this object can read it, and nothing
     * here masks or expires it.
     */
    public String getUserToken() {
        return userToken;
    }

    public void setBackGroudImg(String backGroudImg) {
        this.backGroudImg = backGroudImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
