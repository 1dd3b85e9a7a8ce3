/*
 * Holds one activity the user has applied for. It pairs order fields (order status, order number,
 * price paid) with activity fields (image, title, start and end time, activity status) and two
 * separate identifiers. Every field is a String behind a plain getter and setter, with no checks,
 * conversion or defaults, so a getter returns null until its setter has run.
 */
package com.zenroto.tajicommunity.model.activity;

public class ActivityApplyedInfo {

    private String orderStatus;
    private String orderSn;
    private String activityImg;
    private String title;
    private String startTime;
    private String endTime;
    /**
     * Kept as text, so any price arithmetic or formatting must parse it first; null or non-numeric
     * input is stored unchanged.
     */
    private String actualPrice;
    private String activityStatus;
    /**
     * activityID and recordID are independent fields; setting one never fills the other.
     */
    private String activityID;
    private String recordID;

    public String getActivityID() {
        return activityID;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getRecordID() {
        return recordID;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
