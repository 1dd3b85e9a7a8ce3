/*
 * Holds one relationship request from the current user: the target user's IDs, token, nickname,
 * head image and type name, plus the request's status and any refusal reason. Every field is a
 * string passed through unchanged. RelationShipReplyBean shares most of these fields but has no
 * status or refusal reason, and adds a second relationship type name.
 */
package com.zenroto.tajicommunity.model.main;

public class MyIntiateRelationShipBean {

    private String recordID;
    /**
     * Nothing here ties this field to status, so it may hold text whatever the status is.
     */
    private String refusedReason;
    private String relationHeadImg;
    private String relationNickName;
    private String relationTypeName;
    /**
     * Kept separate from relationUserID; the class does not link the two IDs in any way.
     */
    private String relationUserAccountID;
    private String relationUserID;
    private String relationUserToken;
    /**
     * A string whose allowed values are not enforced here; callers compare its text.
     */
    private String status;

    public String getRecordID() {
        return recordID;
    }

    public String getRefusedReason() {
        return refusedReason;
    }

    public String getRelationHeadImg() {
        return relationHeadImg;
    }

    public String getRelationNickName() {
        return relationNickName;
    }

    public String getRelationTypeName() {
        return relationTypeName;
    }

    public String getRelationUserAccountID() {
        return relationUserAccountID;
    }

    public String getRelationUserID() {
        return relationUserID;
    }

    public String getRelationUserToken() {
        return relationUserToken;
    }

    public String getStatus() {
        return status;
    }

    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    public void setRefusedReason(String refusedReason) {
        this.refusedReason = refusedReason;
    }

    public void setRelationHeadImg(String relationHeadImg) {
        this.relationHeadImg = relationHeadImg;
    }

    public void setRelationNickName(String relationNickName) {
        this.relationNickName = relationNickName;
    }

    public void setRelationTypeName(String relationTypeName) {
        this.relationTypeName = relationTypeName;
    }

    public void setRelationUserAccountID(String relationUserAccountID) {
        this.relationUserAccountID = relationUserAccountID;
    }

    public void setRelationUserID(String relationUserID) {
        this.relationUserID = relationUserID;
    }

    public void setRelationUserToken(String relationUserToken) {
        this.relationUserToken = relationUserToken;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
