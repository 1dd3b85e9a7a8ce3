/*
 * Holds one relationship reply entry: the record ID, the other user's IDs, token, nickname and
 * head image, and two relationship type names. All fields are strings, with getters and setters
 * that store and return them unchanged. Compared with MyIntiateRelationShipBean it has no status
 * or refusal reason, and it adds secondRelationTypeName.
 */
package com.zenroto.tajicommunity.model.main;

public class RelationShipReplyBean {

    private String recordID;
    private String relationHeadImg;
    private String relationNickName;
    /**
     * Paired with secondRelationTypeName below; the class does not enforce any link between the
     * two type names.
     */
    private String relationTypeName;
    /**
     * An ID distinct from relationUserID; both are stored separately and never cross-checked.
     */
    private String relationUserAccountID;
    private String relationUserID;
    private String relationUserToken;
    /**
     * Only this class has a second type name field; it stays null unless set, like every other
     * field here.
     */
    private String secondRelationTypeName;

    public String getRecordID() {
        return recordID;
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

    public String getSecondRelationTypeName() {
        return secondRelationTypeName;
    }

    public void setRecordID(String recordID) {
        this.recordID = recordID;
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

    public void setSecondRelationTypeName(String secondRelationTypeName) {
        this.secondRelationTypeName = secondRelationTypeName;
    }
}
