/*
 * Holds one relationship entry: its ID, type name, ordering weight, and the related user's ID,
 * token, head image and nickname. Every field is a string passed through plain getters and
 * setters, with no checks or derived values.
 */
package com.zenroto.tajicommunity.model.main;

public class MainRelationShipBean {

    /**
     * A string, so sorting by this value as text would order "10" before "9"; callers must parse
     * it to sort by number.
     */
    private String orderWeight;
    private String relationID;
    private String relationHeadImg;
    private String relationNickName;
    /**
     * Free text; this class places no limit on which relationship types may appear.
     */
    private String relationTypeName;
    private String relationUserID;
    /**
     * Stored like the other fields, with no checks or changes.
     */
    private String relationUserToken;

    public String getOrderWeight() {
        return orderWeight;
    }

    public String getRelationID() {
        return relationID;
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

    public String getRelationUserID() {
        return relationUserID;
    }

    public String getRelationUserToken() {
        return relationUserToken;
    }

    public void setOrderWeight(String orderWeight) {
        this.orderWeight = orderWeight;
    }

    public void setRelationID(String relationID) {
        this.relationID = relationID;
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

    public void setRelationUserID(String relationUserID) {
        this.relationUserID = relationUserID;
    }

    public void setRelationUserToken(String relationUserToken) {
        this.relationUserToken = relationUserToken;
    }
}
