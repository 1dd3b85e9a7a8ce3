/*
 * Holds the user data returned on login: names, access, refresh and user tokens, avatar, an access
 * code and a phone binding flag. Every field is a String with a matching getter and setter and no
 * checks, so any unset field reads as null. Implementing Serializable lets Java serialization
 * write and restore a whole instance.
 */
package com.zenroto.tajicommunity.model;

import java.io.Serializable;

/**
 * 描述：登录返回用户信息的json数据解析
 */
public class LoginInfo implements Serializable {

    /*
     * nickName 昵称
     * loginName 登录名
     * accessToken 访问令牌
     * refreshToken 刷新令牌
     * userToken用户TOKEN
     * headImg用户头像
     * accessTokenCode 访问码
     * */
    private String nickName;
    private String loginName;
    /**
     * The token fields are plain strings and belong to the serialized form, since none is marked
     * transient.
     */
    private String accessToken;
    private String refreshToken;
    private String userToken;
    private String headImg;
    private String accessTokenCode;
    /**
     * Not covered by the field note above; it is a flag kept as text, and its values are not
     * checked here.
     */
    private String isBindTel;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccessTokenCode() {
        return accessTokenCode;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIsBindTel() {
        return isBindTel;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccessTokenCode(String accessTokenCode) {
        this.accessTokenCode = accessTokenCode;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIsBindTel(String isBindTel) {
        this.isBindTel = isBindTel;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
