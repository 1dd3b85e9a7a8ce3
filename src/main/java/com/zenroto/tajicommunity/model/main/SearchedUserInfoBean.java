/*
 * Holds one user's profile fields, all as Strings, together with a list of relationship types,
 * read and written through plain getters and setters with no checks or conversion. Each field
 * stays null until its setter runs.
 */
package com.zenroto.tajicommunity.model.main;

import java.util.List;

public class SearchedUserInfoBean {
    private String headImg;
    private String nickName;
    private String userAccountID;
    private String userID;
    private String userToken;
    /**
     * The list reference is stored and returned as given, so changes a caller makes to that list
     * after setting or getting it show up in this bean too.
     */
    private List<UserRelationShipTypeBean> userRelationShipTypeInfo;

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserAccountID() {
        return userAccountID;
    }

    public String getUserID() {
        return userID;
    }

    public List<UserRelationShipTypeBean> getUserRelationShipTypeInfo() {
        return userRelationShipTypeInfo;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserAccountID(String userAccountID) {
        this.userAccountID = userAccountID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserRelationShipTypeInfo(List<UserRelationShipTypeBean> userRelationShipTypeInfo) {
        this.userRelationShipTypeInfo = userRelationShipTypeInfo;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
