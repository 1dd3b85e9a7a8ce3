/*
 * Holds one withdrawal record as eight String properties reached through plain accessors. Its
 * fields are those of UserWithdrawInfo plus paymentImg, yet neither class extends the other, so
 * code that handles both must treat them as separate types.
 */
package com.zenroto.tajicommunity.model.center;

public class WithdrawRecordInfo {

    private String accountType;
    private String addTime;
    private String dealState;
    private String dealStr;
    /**
     * paymentImg is kept as a plain string; nothing here loads or checks what it refers to, and it
     * may be null.
     */
    private String paymentImg;
    private String withdrawalsAccount;
    /**
     * The amount and addTime are strings, so sorting or summing records requires parsing them
     * first; string order differs from numeric order, e.g. "9" sorts after "10".
     */
    private String withdrawalsAmount;
    private String withdrawalsId;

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

    public String getPaymentImg() {
        return paymentImg;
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

    public void setPaymentImg(String paymentImg) {
        this.paymentImg = paymentImg;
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
