/*
 * Describes one entry in a user's points history: when it happened, the change, a description, a
 * record id, a title, an income flag and a balance. All seven values are strings, stored and
 * returned without parsing, so any arithmetic or date handling has to happen in the caller.
 */
package com.zenroto.tajicommunity.model;

public class UserIntegralDetailInfo {
    /*
     * addTime: 发生时间
     integralChangeFees 变化详情
     integralDesc 变动说明
     integralRecordID 记录ID
     integralTitle 标题
     totalBalance 余额
     * */
    private String addTime;
    /**
     * Kept as text even though it holds a change amount, so summing entries means parsing each
     * one; nothing here checks that it is numeric.
     */
    private String integralChangeFees;
    private String integralDesc;
    private String integralRecordID;
    private String integralTitle;
    /**
     * Not covered by the field note above; it is kept as text, so callers decide which values mean
     * income.
     */
    private String isIncome;
    /**
     * Also text, so comparing balances needs parsing first.
     */
    private String totalBalance;

    public String getAddTime() {
        return addTime;
    }

    public String getIntegralChangeFees() {
        return integralChangeFees;
    }

    public String getIntegralDesc() {
        return integralDesc;
    }

    public String getIntegralRecordID() {
        return integralRecordID;
    }

    public String getIntegralTitle() {
        return integralTitle;
    }

    public String getIsIncome() {
        return isIncome;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setIntegralChangeFees(String integralChangeFees) {
        this.integralChangeFees = integralChangeFees;
    }

    public void setIntegralDesc(String integralDesc) {
        this.integralDesc = integralDesc;
    }

    public void setIntegralRecordID(String integralRecordID) {
        this.integralRecordID = integralRecordID;
    }

    public void setIntegralTitle(String integralTitle) {
        this.integralTitle = integralTitle;
    }

    public void setIsIncome(String isIncome) {
        this.isIncome = isIncome;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }
}
