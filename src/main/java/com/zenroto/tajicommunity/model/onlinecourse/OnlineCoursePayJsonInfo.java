/*
 * Carries the five string values of a course payment request: course id, order type, pay type,
 * amount due and user coupon id. It implements Serializable, so default Java serialization writes
 * these five fields. The getters and setters copy values in and out unchecked.
 */
package com.zenroto.tajicommunity.model.onlinecourse;

import java.io.Serializable;

public class OnlineCoursePayJsonInfo implements Serializable {
    private String onlineCourseID;
    private String orderType;
    private String payType;
    /**
     * The amount is held as text, so any arithmetic needs parsing first.
     */
    private String shouldPayMoney;
    private String userCouponID;

    public String getOnlineCourseID() {
        return onlineCourseID;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayType() {
        return payType;
    }

    public String getShouldPayMoney() {
        return shouldPayMoney;
    }

    public String getUserCouponID() {
        return userCouponID;
    }

    public void setOnlineCourseID(String onlineCourseID) {
        this.onlineCourseID = onlineCourseID;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setShouldPayMoney(String shouldPayMoney) {
        this.shouldPayMoney = shouldPayMoney;
    }

    public void setUserCouponID(String userCouponID) {
        this.userCouponID = userCouponID;
    }
}
