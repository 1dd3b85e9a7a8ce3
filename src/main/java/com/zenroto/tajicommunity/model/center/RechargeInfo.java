/*
 * One top-up record holding a record ID, amount, method and payment time as strings, which the
 * getters return unchanged.
 */
package com.zenroto.tajicommunity.model.center;

/**
 * Function:充值信息
 */

public class RechargeInfo {
    //支付成功时间
    private String payTime;

    //充值金额
    private String rechargeAmount;

    //充值方式
    private String rechargeType;

    //记录ID
    private String recordId;

    public String getPayTime() {
        return payTime;
    }

    /**
     * The amount is text that callers must parse, and this class fixes no currency or precision.
     */
    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public String getRecordId() {
        return recordId;
    }

    /**
     * Stored as given, with no time format enforced.
     */
    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
