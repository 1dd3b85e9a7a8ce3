/*
 * Holds one comment as plain String fields that are set and read through setters and getters, with
 * no logic of its own; unset fields read as null.
 */
package com.zenroto.tajicommunity.model.taijihome;

public class NewCommentInfo {

    private String addTime;
    private String commentContent;
    private String commentID;
    /**
     * A comment carries encyclopediasID and informationID as separate fields. Nothing here
     * requires either one to be set or forbids setting both, so readers must handle null in
     * either.
     */
    private String encyclopediasID;
    /**
     * headImg and nickName are stored on the comment itself, so they hold whatever was set on this
     * object and are not looked up from userID.
     */
    private String headImg;
    private String informationID;
    private String nickName;
    private String userID;
    private String userToken;

    public String getAddTime() {
        return addTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentID() {
        return commentID;
    }

    public String getEncyclopediasID() {
        return encyclopediasID;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getInformationID() {
        return informationID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentID(String commentID) {
        this.commentID = commentID;
    }

    public void setEncyclopediasID(String encyclopediasID) {
        this.encyclopediasID = encyclopediasID;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setInformationID(String informationID) {
        this.informationID = informationID;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
