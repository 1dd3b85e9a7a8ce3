/*
 * Describes one withdrawal as seven String properties, set and read through plain accessors with
 * no validation. It has the same fields as WithdrawRecordInfo except paymentImg, but the two
 * classes share no supertype, so moving data between them means copying field by field.
 */
package com.zenroto.tajicommunity.model.center;

public class UserWithdrawInfo {

    private String withdrawalsId;
    /**
     * The amount is text, so it must be parsed before any arithmetic, and a non-numeric value is
     * stored without complaint.
     */
    private String withdrawalsAmount;
    private String withdrawalsAccount;
    private String dealState;
    /**
     * Nothing here ties dealStr to dealState; each is set on its own.
     */
    private String dealStr;
    private String addTime;
    private String accountType;

    public String getAccountType() {
        return accountType;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getDealState() {
        return dealState;
    }

    public String getDealStr() {
        return dealStr;
    }

    public String getWithdrawalsAccount() {
        return withdrawalsAccount;
    }

    public String getWithdrawalsAmount() {
        return withdrawalsAmount;
    }

    public String getWithdrawalsId() {
        return withdrawalsId;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setDealState(String dealState) {
        this.dealState = dealState;
    }

    public void setDealStr(String dealStr) {
        this.dealStr = dealStr;
    }

    public void setWithdrawalsAccount(String withdrawalsAccount) {
        this.withdrawalsAccount = withdrawalsAccount;
    }

    public void setWithdrawalsAmount(String withdrawalsAmount) {
        this.withdrawalsAmount = withdrawalsAmount;
    }

    public void setWithdrawalsId(String withdrawalsId) {
        this.withdrawalsId = withdrawalsId;
    }
}
