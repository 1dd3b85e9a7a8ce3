/*
 * Holds one notice record: ID, title, description, time added and ordering weight, all as strings
 * copied by plain getters and setters. No parsing or checks happen here.
 */
package com.zenroto.tajicommunity.model.main;

public class NoticeInfo {

    /**
     * Time as text, with no format enforced.
     */
    private String addTime;
    private String noticeDesc;
    private String noticeID;
    private String noticeTitle;
    /**
     * Numeric order kept as a string; callers must parse it to sort by number.
     */
    private String orderWeight;

    public String getAddTime() {
        return addTime;
    }

    public String getNoticeDesc() {
        return noticeDesc;
    }

    public String getNoticeID() {
        return noticeID;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getOrderWeight() {
        return orderWeight;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setNoticeDesc(String noticeDesc) {
        this.noticeDesc = noticeDesc;
    }

    public void setNoticeID(String noticeID) {
        this.noticeID = noticeID;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public void setOrderWeight(String orderWeight) {
        this.orderWeight = orderWeight;
    }
}
