/*
 * Holds one interaction message: who acted, who was replied to, the message text and description,
 * and its read state. Every field is a string, and the getters and setters pass values through
 * unchanged. readTime comes after the block listed in the comment above the fields, and its
 * accessors sit at the end of the class.
 */
package com.zenroto.tajicommunity.model.main;

public class InteractiveMsgBean {
    /**
     * beRepliedUserID
     * beRepliedUserName
     * interactHeadImg
     * interactTime
     * interactUserID
     * interactUserName
     * keyID
     * messageDesc
     * messagecontent
     * readState
     * recordID
     * targetType
     */
    private String beRepliedUserID;
    /**
     * Paired with beRepliedUserID; the class does not check that the two refer to the same user.
     */
    private String beRepliedUserName;
    private String interactHeadImg;
    /**
     * A plain string, with no date parsing or format check in this class.
     */
    private String interactTime;
    private String interactUserID;
    private String interactUserName;
    private String keyID;
    private String messageDesc;
    /**
     * Spelled with a lowercase c, and the accessors getMessagecontent and setMessagecontent match
     * it, so a rename must change all three together.
     */
    private String messagecontent;
    /**
     * A string, not a boolean, so callers compare its text to decide whether the message is read.
     */
    private String readState;
    private String recordID;
    /**
     * A free string; this class does not limit which values are allowed.
     */
    private String targetType;
    /**
     * Missing from the field list in the comment above, but handled like the others through
     * getReadTime and setReadTime.
     */
    private String readTime;

    public String getBeRepliedUserID() {
        return beRepliedUserID;
    }

    public String getBeRepliedUserName() {
        return beRepliedUserName;
    }

    public String getInteractHeadImg() {
        return interactHeadImg;
    }

    public String getInteractTime() {
        return interactTime;
    }

    public String getInteractUserID() {
        return interactUserID;
    }

    public String getInteractUserName() {
        return interactUserName;
    }

    public String getKeyID() {
        return keyID;
    }

    public String getMessageDesc() {
        return messageDesc;
    }

    public String getMessagecontent() {
        return messagecontent;
    }

    public String getReadState() {
        return readState;
    }

    public String getRecordID() {
        return recordID;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setBeRepliedUserID(String beRepliedUserID) {
        this.beRepliedUserID = beRepliedUserID;
    }

    public void setBeRepliedUserName(String beRepliedUserName) {
        this.beRepliedUserName = beRepliedUserName;
    }

    public void setInteractHeadImg(String interactHeadImg) {
        this.interactHeadImg = interactHeadImg;
    }

    public void setInteractTime(String interactTime) {
        this.interactTime = interactTime;
    }

    public void setInteractUserID(String interactUserID) {
        this.interactUserID = interactUserID;
    }

    public void setInteractUserName(String interactUserName) {
        this.interactUserName = interactUserName;
    }

    public void setKeyID(String keyID) {
        this.keyID = keyID;
    }

    public void setMessageDesc(String messageDesc) {
        this.messageDesc = messageDesc;
    }

    public void setMessagecontent(String messagecontent) {
        this.messagecontent = messagecontent;
    }

    public void setReadState(String readState) {
        this.readState = readState;
    }

    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }
}
