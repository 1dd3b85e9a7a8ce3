/*
 * Carries one message record as eight String fields with a getter and setter each; nothing here
 * parses, checks or links the fields, so what state or targetType mean is left to the code reading
 * them.
 */
package com.zenroto.tajicommunity.model.main;

public class SystemMsgBean {
    /**
     * Kept as text rather than a number or date, so sorting or formatting by it needs a parse
     * first; as Strings, "99" sorts after "100".
     */
    private String addTime;
    private String content;
    private String messageID;
    private String relationID;
    /**
     * Compared as text, so checks need equals rather than ==, and a null must be handled when the
     * setter was never called.
     */
    private String state;
    private String targetID;
    private String targetType;
    private String title;

    public String getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public String getMessageID() {
        return messageID;
    }

    public String getRelationID() {
        return relationID;
    }

    public String getState() {
        return state;
    }

    public String getTargetID() {
        return targetID;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTitle() {
        return title;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public void setRelationID(String relationID) {
        this.relationID = relationID;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTargetID(String targetID) {
        this.targetID = targetID;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
