/*
 * Holds the detail of one activity record. This covers the order and activity statuses, the
 * record, order and activity identifiers, the image, title and time window, the add, pay and
 * cancel times, the pay type, and three price figures. Every value is a String behind a plain
 * getter and setter with no checks, so unset fields read as null and any time or price arithmetic
 * needs parsing first.
 */
package com.zenroto.tajicommunity.model.activity;

public class MyActivityDetailInfo {

    private String orderStatus;
    private String activityStatus;
    private String recordID;
    private String orderSn;
    private String activityID;
    private String activityImg;
    private String title;
    private String startTime;
    private String endTime;
    /**
     * The three timestamps are independent. Nothing here orders them or requires payTime or
     * cancelTime to be present, so either may be null for a given record.
     */
    private String addTime;
    private String payTime;
    private String cancelTime;
    /**
     * Stored as received text and not mapped to any fixed set of pay methods here.
     */
    private String payType;
    /**
     * originalPrice, memberPrice and actualPrice are each stored as given, and actualPrice is
     * never derived here. A caller showing a saving must compute it, for example parsing "100" and
     * "80" to get 20.
     */
    private String originalPrice;
    private String memberPrice;
    private String actualPrice;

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

    public String getAddTime() {
        return addTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayType() {
        return payType;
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

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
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
