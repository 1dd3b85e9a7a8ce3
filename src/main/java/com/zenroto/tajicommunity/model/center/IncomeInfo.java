/*
 * Holds one line of an account balance history as strings that are stored and returned without
 * checks. A line has a change amount, the balance after the change, a time, a title, a
 * description, a type, an income flag and a record ID.
 */
package com.zenroto.tajicommunity.model.center;

/**
 * Function:收入信息
 */

public class IncomeInfo {
    //变更后账户余额
    private String accountBalance;

    //变更时间
    private String addTime;

    //变更金额
    private String changeAmount;

    //修改描述
    private String changeDesc;

    //变化名称
    private String changeTitle;
    //变化类型
    private String changeType;
    //是否收入
    private String isIncome;

    //记录ID
    private String recordId;

    /**
     * The balance after the change is stored as given and is not computed from changeAmount.
     */
    public String getAccountBalance() {
        return accountBalance;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getChangeAmount() {
        return changeAmount;
    }

    public String getChangeDesc() {
        return changeDesc;
    }

    public String getChangeTitle() {
        return changeTitle;
    }

    public String getChangeType() {
        return changeType;
    }

    /**
     * Whether the change counts as income is a text flag, and changeAmount carries no sign rule
     * here, so callers combine the two.
     */
    public String getIsIncome() {
        return isIncome;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setChangeAmount(String changeAmount) {
        this.changeAmount = changeAmount;
    }

    public void setChangeDesc(String changeDesc) {
        this.changeDesc = changeDesc;
    }

    public void setChangeTitle(String changeTitle) {
        this.changeTitle = changeTitle;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public void setIsIncome(String isIncome) {
        this.isIncome = isIncome;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
