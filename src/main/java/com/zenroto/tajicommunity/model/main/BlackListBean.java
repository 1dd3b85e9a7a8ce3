/*
 * Holds one blocked-user entry as six string fields, read and written only through plain getters
 * and setters. The class does no parsing, defaulting or checking, so each field stays null until
 * it is set.
 */
package com.zenroto.tajicommunity.model.main;

public class BlackListBean {

    /**
     * Kept as a string, so no time format is enforced here.
     */
    private String addTime;
    private String shieldHeadImg;
    private String shieldID;
    private String shieldNickName;
    private String shieldUserID;
    /**
     * Stored like the other fields, with no checks or changes on set or get.
     */
    private String shieldUserToken;

    public String getAddTime() {
        return addTime;
    }

    public String getShieldHeadImg() {
        return shieldHeadImg;
    }

    public String getShieldID() {
        return shieldID;
    }

    public String getShieldNickName() {
        return shieldNickName;
    }

    public String getShieldUserID() {
        return shieldUserID;
    }

    public String getShieldUserToken() {
        return shieldUserToken;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setShieldHeadImg(String shieldHeadImg) {
        this.shieldHeadImg = shieldHeadImg;
    }

    public void setShieldID(String shieldID) {
        this.shieldID = shieldID;
    }

    public void setShieldNickName(String shieldNickName) {
        this.shieldNickName = shieldNickName;
    }

    public void setShieldUserID(String shieldUserID) {
        this.shieldUserID = shieldUserID;
    }

    public void setShieldUserToken(String shieldUserToken) {
        this.shieldUserToken = shieldUserToken;
    }
}
