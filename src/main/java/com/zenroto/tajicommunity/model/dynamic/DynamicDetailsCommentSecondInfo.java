/*
 * Describes one reply under a top-level comment. It pairs the replier's identity with a second set
 * of p-prefixed identity fields, and holds the IDs that tie the reply to its parent comment,
 * dynamic and post. It is a flat holder: each getter returns its field as stored and each setter
 * overwrites it. There are no defaults, no validation and no links between fields, so a null stays
 * null.
 */
package com.zenroto.tajicommunity.model.dynamic;

public class DynamicDetailsCommentSecondInfo {

    private String addTime;
    private String commentContent;
    private String headImg; // 发布评论人的头像
    private String nickName; // 发布评论人的昵称
    private String userID; // 发布评论人的用户ID
    private String userToken; // 发布评论人的用户token

    /**
     * These four p-prefixed fields match headImg, nickName, userID and userToken in type and
     * access but are set and read on their own; filling one group does not fill the other.
     */
    private String pheadImg;
    private String pnickName;
    private String puserID;
    private String puserToken;

    /**
     * All IDs here are Strings, so compare them with equals rather than ==; commentID and
     * pcommentID are separate fields and nothing in this class checks that they differ.
     */
    private String commentID; // 评论ID
    private String pcommentID; //上一个评论ID
    private String dynamicID; // 动态ID
    private String postID; // 回复帖子ID

    public String getAddTime() {
        return addTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentID() {
        return commentID;
    }

    public String getDynamicID() {
        return dynamicID;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPcommentID() {
        return pcommentID;
    }

    public String getPheadImg() {
        return pheadImg;
    }

    public String getPnickName() {
        return pnickName;
    }

    public String getPostID() {
        return postID;
    }

    public String getPuserID() {
        return puserID;
    }

    public String getPuserToken() {
        return puserToken;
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

    public void setDynamicID(String dynamicID) {
        this.dynamicID = dynamicID;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPcommentID(String pcommentID) {
        this.pcommentID = pcommentID;
    }

    public void setPheadImg(String pheadImg) {
        this.pheadImg = pheadImg;
    }

    public void setPnickName(String pnickName) {
        this.pnickName = pnickName;
    }

    public void setPostID(String postID) {
        this.postID = postID;
    }

    public void setPuserID(String puserID) {
        this.puserID = puserID;
    }

    public void setPuserToken(String puserToken) {
        this.puserToken = puserToken;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
