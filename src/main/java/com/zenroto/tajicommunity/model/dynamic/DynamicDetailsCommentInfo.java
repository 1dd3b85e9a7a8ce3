/*
 * Holds one top-level comment on a dynamic: who wrote it, when, its text and ID, plus the replies
 * nested under it as DynamicDetailsCommentSecondInfo objects. Each accessor is a plain read or
 * write of its field with no checks, so values stay null until set and setters accept null or
 * empty strings.
 */
package com.zenroto.tajicommunity.model.dynamic;

import java.util.List;

public class DynamicDetailsCommentInfo {

    private String addTime;
    private String commentContent;
    private String headImg; // 发布评论人的头像
    private String nickName; // 发布评论人的昵称
    private String userID; // 发布评论人的用户ID
    private String userToken; // 发布评论人的用户token
    private String commentID; // 评论ID
    /**
     * Stored by reference: setSecCommentList keeps the caller's list and getSecCommentList hands
     * back that same list, so edits made through either side show up in this comment.
     */
    private List<DynamicDetailsCommentSecondInfo> secCommentList; // 二级评论列表

    public String getAddTime() {
        return addTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentID() {
        return commentID;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public List<DynamicDetailsCommentSecondInfo> getSecCommentList() {
        return secCommentList;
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

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSecCommentList(List<DynamicDetailsCommentSecondInfo> secCommentList) {
        this.secCommentList = secCommentList;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
