/*
 * Carries the figures a payment step shows: the order ID and number, the money and points the
 * order needs, the user's money and points, and the user ID, all as strings. Nothing here compares
 * the user's balance with the order total.
 */
package com.zenroto.tajicommunity.model.center;

/**
 * Function:支付页面信息
 */

public class PaymentPageInfo {
    //用户累计积分
    private String accumulatePoints;
    //订单ID
    private String orderID;
    //订单编号
    private String orderSn;
    //订单需要付款金额
    private String orderTotalFees;
    //订单需要付款积分
    private String orderTotalIntegral;
    //用户拥有金额
    private String userFees;
    //用户ID
    private String userID;

    public String getAccumulatePoints() {
        return accumulatePoints;
    }

    public String getOrderID() {
        return orderID;
    }

    /**
     * The accessors are named OrderSN while the field is orderSn, so mapping by field name and
     * mapping by accessor name see different keys.
     */
    public String getOrderSN() {
        return orderSn;
    }

    public String getOrderTotalFees() {
        return orderTotalFees;
    }

    public String getOrderTotalIntegral() {
        return orderTotalIntegral;
    }

    public String getUserFees() {
        return userFees;
    }

    public String getUserID() {
        return userID;
    }

    public void setAccumulatePoints(String accumulatePoints) {
        this.accumulatePoints = accumulatePoints;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    /**
     * Writes the same orderSn field that getOrderSN reads.
     */
    public void setOrderSN(String orderSN) {
        this.orderSn = orderSN;
    }

    public void setOrderTotalFees(String orderTotalFees) {
        this.orderTotalFees = orderTotalFees;
    }

    public void setOrderTotalIntegral(String orderTotalIntegral) {
        this.orderTotalIntegral = orderTotalIntegral;
    }

    public void setUserFees(String userFees) {
        this.userFees = userFees;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
