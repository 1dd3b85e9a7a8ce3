/*
 * Holds one comment on an offline course as plain strings. They are filled through its setters and
 * read back through its getters, with no checks or conversion in between. OutLineCourseDetailInfo
 * keeps a list of these objects for a course's comments.
 */
package com.zenroto.tajicommunity.model.outlinecourse;

public class OutLineCommentInfo {
    // "addTime": string,              //评论时间
    // "commentContent": string,       //评论内容
    // "headImg": string,              //用户头像
    // "nickName": string,             //用户昵称
    // "offlineCourseCommentID": int,  //离线课程评论ID

    private String addTime;
    private String commentContent;
    private String headImg;
    private String nickName;
    /**
     * The key list calls this ID an int, but it is kept as a String, so compare it as text or
     * parse it before any numeric use.
     */
    private String offlineCourseCommentID;

    public String getAddTime() {
        return addTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOfflineCourseCommentID() {
        return offlineCourseCommentID;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOfflineCourseCommentID(String offlineCourseCommentID) {
        this.offlineCourseCommentID = offlineCourseCommentID;
    }
}
