/*
 * Records one membership purchase as four strings (effective time, order id, pay time and start
 * time), each with a getter and setter.
 */
package com.zenroto.tajicommunity.model;

public class UserMemberOpenRecordInfo {

    /**
     * effictiveTime 有效时间
     * orderId 订单ID
     * payTime 支付时间
     * startTime 开始时间
     */
    private String effictiveTime;
    private String orderId;
    private String payTime;
    /**
     * All times are unparsed text, so comparing or ordering records by time needs parsing first.
     */
    private String startTime;

    public String getEffictiveTime() {
        return effictiveTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEffictiveTime(String effictiveTime) {
        this.effictiveTime = effictiveTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
