/*
 * Holds nine String properties for a withdrawal application, among them an account, a limit, a fee
 * and a rate, each stored and returned as given. No method here compares an amount with
 * limitamount or applies withdrawalsrate or userFees; the object only carries these values for
 * other code to use.
 */
package com.zenroto.tajicommunity.model.center;

public class WithdrawApplyInfo {

    private String accountType;
    private String cardMaster;
    private String cardNum;
    /**
     * ishave is a String flag, so its meaning rests on whatever text it holds; the class defines
     * no accepted values.
     */
    private String ishave;
    private String limitamount;
    /**
     * userAccountId has the same name as the field in UserAccountInfo, but nothing in this class
     * links the two objects.
     */
    private String userAccountId;
    private String userFees;
    private String withdrawalsrate;
    private String withdrawalstip;

    public String getAccountType() {
        return accountType;
    }

    public String getCardMaster() {
        return cardMaster;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getIshave() {
        return ishave;
    }

    public String getLimitamount() {
        return limitamount;
    }

    public String getUserAccountId() {
        return userAccountId;
    }

    public String getUserFees() {
        return userFees;
    }

    public String getWithdrawalsrate() {
        return withdrawalsrate;
    }

    public String getWithdrawalstip() {
        return withdrawalstip;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setCardMaster(String cardMaster) {
        this.cardMaster = cardMaster;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setIshave(String ishave) {
        this.ishave = ishave;
    }

    public void setLimitamount(String limitamount) {
        this.limitamount = limitamount;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }

    public void setUserFees(String userFees) {
        this.userFees = userFees;
    }

    public void setWithdrawalsrate(String withdrawalsrate) {
        this.withdrawalsrate = withdrawalsrate;
    }

    public void setWithdrawalstip(String withdrawalstip) {
        this.withdrawalstip = withdrawalstip;
    }
}
