/*
 * Represents one course comment as nine String fields and implements Android's Parcelable so it
 * can travel inside a Parcel, for example through an Intent or Bundle. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. The getters and setters only return or replace single fields.
 */
package com.zenroto.tajicommunity.model.onlinecourse;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe 课程评论信息
 */

public class OnlineCourseCommentInfo implements Parcelable  {
    /**
     * onlineCourseCommentId : 课程评论id
     * commentUserId : 评论人id
     * commentContent : 评论内容
     * commenTime : 评论时间
     * commentUserToken : 评论人token
     * commentHeadImg : 评论人头像
     * commentNickName : 评论人昵称
     * commentIsMember : 评论人是否为vip
     * commentUserType :评论人类型
     */

    public static final Creator<OnlineCourseCommentInfo> CREATOR = new Creator<OnlineCourseCommentInfo>() {
        // CREATOR is the static field the Parcelable contract requires. createFromParcel delegates
        // to the protected Parcel constructor, which must consume exactly what writeToParcel
        // produced.
        @Override
        public OnlineCourseCommentInfo createFromParcel(Parcel in) {
            return new OnlineCourseCommentInfo(in);
        }

        // Only allocates an array of the requested size with every slot null; filling the slots is
        // left to whoever asked for the array.
        @Override
        public OnlineCourseCommentInfo[] newArray(int size) {
            return new OnlineCourseCommentInfo[size];
        }
    };
    public String getCommenTime() {
        return commenTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentHeadImg() {
        return commentHeadImg;
    }

    public String getCommentIsMember() {
        return commentIsMember;
    }

    public String getCommentNickName() {
        return commentNickName;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public String getCommentUserToken() {
        return commentUserToken;
    }

    public String getCommentUserType() {
        return commentUserType;
    }

    public String getOnlineCourseCommentId() {
        return onlineCourseCommentId;
    }

    public void setCommenTime(String commenTime) {
        this.commenTime = commenTime;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentHeadImg(String commentHeadImg) {
        this.commentHeadImg = commentHeadImg;
    }

    public void setCommentIsMember(String commentIsMember) {
        this.commentIsMember = commentIsMember;
    }

    public void setCommentNickName(String commentNickName) {
        this.commentNickName = commentNickName;
    }

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    public void setCommentUserToken(String commentUserToken) {
        this.commentUserToken = commentUserToken;
    }

    public void setCommentUserType(String commentUserType) {
        this.commentUserType = commentUserType;
    }

    public void setOnlineCourseCommentId(String onlineCourseCommentId) {
        this.onlineCourseCommentId = onlineCourseCommentId;
    }

    private String onlineCourseCommentId;
    private String commentUserId;
    private String commentContent;
    private String commenTime;
    private String commentUserToken;
    private String commentHeadImg;
    private String commentNickName;
    private String commentIsMember;
    private String commentUserType;
    /**
     * Reads nine strings in the exact order writeToParcel writes them. Adding, removing or
     * reordering a field on one side without the other shifts every later value into the wrong
     * field. readString gives back null for a null that was written, so unset fields survive the
     * round trip as null.
     */
    protected OnlineCourseCommentInfo(Parcel in) {
        onlineCourseCommentId = in.readString();
        commentUserId = in.readString();
        commentContent = in.readString();
        commenTime = in.readString();
        commentUserToken = in.readString();
        commentHeadImg = in.readString();
        commentNickName = in.readString();
        commentIsMember = in.readString();
        commentUserType = in.readString();
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. Every field goes through writeString, which also accepts null, so unset
     * fields need no special handling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(onlineCourseCommentId);
        dest.writeString(commentUserId);
        dest.writeString(commentContent);
        dest.writeString(commenTime);
        dest.writeString(commentUserToken);
        dest.writeString(commentHeadImg);
        dest.writeString(commentNickName);
        dest.writeString(commentIsMember);
        dest.writeString(commentUserType);
    }
}
