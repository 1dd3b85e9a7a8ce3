/*
 * Describes one application to join a boxing circle. It holds the applicant's nickname, head
 * image, user ID and token, the order ID and order number with their add and pay times, and the
 * audit state, audit time and no-pass reason. All fields are Strings with plain accessors and no
 * checks.
 */
package com.zenroto.tajicommunity.model.boxingcircle;

public class BoxingCircleApplyInfo {

    private String nickName;
    private String headImg;
    private String payTime;
    private String addTime;
    private String orderID;
    /**
     * The audit state, audit time and no-pass reason are set independently. Changing the state
     * never clears an earlier reason, which stays until its own setter runs again.
     */
    private String auditState;
    private String noPassReason;
    private String auditTime;
    private String userID;
    /**
     * The token is held as plain text next to userID, and nothing here checks that the two belong
     * together.
     */
    private String userToken;
    private String orderSn;

    public String getAddTime() {
        return addTime;
    }

    public String getAuditState() {
        return auditState;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNoPassReason() {
        return noPassReason;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNoPassReason(String noPassReason) {
        this.noPassReason = noPassReason;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
