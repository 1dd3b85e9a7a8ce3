/*
 * Holds the summary of one offline course order as a mutable bean of strings: ID and order number,
 * status and type, prices, coupon, due time, cover image, title and publisher. Each accessor only
 * reads or writes its own field, with no checks. It covers fewer values than
 * OutlineCourseOrderDetailInfo2 and names some of them differently: offlineCourseOrderSn and
 * publishUserID here match orderSn and userID there. Copying between the two classes must
 * therefore map those names by hand.
 */
package com.zenroto.tajicommunity.model.outlinecourse;

/**
 * 线下课订单
 */
public class OutlineCourseOrderInfo {

    /**
     * Price values, including courseOriginalPrice and orderTotalPrice, are text. Nothing here
     * computes one from another, so the caller must parse them and keep them consistent.
     */
    private String actualPayAmount;//实付金额
    private String couponID;//优惠券ID
    private String courseOriginalPrice;//课程价格
    private String coverImg;//课程封面
    private String dueTime;//订单到期时间
    private String headImg;//发布人头像
    private String offlineCourseOrderID;//订单ID
    private String offlineCourseOrderSn;//订单编号
    /**
     * Status and type are free strings; no allowed values are defined in this class.
     */
    private String offlineCourseOrderStatus;//订单状态
    private String offlineCourseOrderType;//订单类型
    /**
     * Unlike its neighbours this field has no note. It is a string like the other prices and is
     * set only through setOrderTotalPrice.
     */
    private String orderTotalPrice;
    private String publishUserID;//发布人ID
    private String publishUserName;//发布人名称
    private String title;//课程标题

    public String getActualPayAmount() {
        return actualPayAmount;
    }

    public String getCouponID() {
        return couponID;
    }

    public String getCourseOriginalPrice() {
        return courseOriginalPrice;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getDueTime() {
        return dueTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getOfflineCourseOrderID() {
        return offlineCourseOrderID;
    }

    public String getOfflineCourseOrderSn() {
        return offlineCourseOrderSn;
    }

    public String getOfflineCourseOrderStatus() {
        return offlineCourseOrderStatus;
    }

    public String getOfflineCourseOrderType() {
        return offlineCourseOrderType;
    }

    public String getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public String getPublishUserID() {
        return publishUserID;
    }

    public String getPublishUserName() {
        return publishUserName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters keep the value as passed, null included, and getters return null for anything never
     * set.
     */
    public void setActualPayAmount(String actualPayAmount) {
        this.actualPayAmount = actualPayAmount;
    }

    public void setCouponID(String couponID) {
        this.couponID = couponID;
    }

    public void setCourseOriginalPrice(String courseOriginalPrice) {
        this.courseOriginalPrice = courseOriginalPrice;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setOfflineCourseOrderID(String offlineCourseOrderID) {
        this.offlineCourseOrderID = offlineCourseOrderID;
    }

    public void setOfflineCourseOrderSn(String offlineCourseOrderSn) {
        this.offlineCourseOrderSn = offlineCourseOrderSn;
    }

    public void setOfflineCourseOrderStatus(String offlineCourseOrderStatus) {
        this.offlineCourseOrderStatus = offlineCourseOrderStatus;
    }

    public void setOfflineCourseOrderType(String offlineCourseOrderType) {
        this.offlineCourseOrderType = offlineCourseOrderType;
    }

    public void setOrderTotalPrice(String orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public void setPublishUserID(String publishUserID) {
        this.publishUserID = publishUserID;
    }

    public void setPublishUserName(String publishUserName) {
        this.publishUserName = publishUserName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
