/*
 * Holds the order number and pay amount for a join order, both as Strings, so the amount must be
 * parsed before any arithmetic.
 */
package com.zenroto.tajicommunity.model.boxingcircle;

public class BoxingCircleApplyJoinOrderInfo {

    private String orderSN;
    private String payAmount;

    public String getOrderSN() {
        return orderSN;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }
}
