/*
 * Carries one payment account's details as nine independent String properties. Each getter and
 * setter pair stores or returns its field with no checking or conversion. Because the class
 * implements Serializable and every field is a String, Java serialization can write the whole
 * object as it stands.
 */
package com.zenroto.tajicommunity.model.center;

import java.io.Serializable;

public class UserAccountInfo implements Serializable {

    private String accountType;
    private String bankId;
    private String bankName;
    private String cardMaster;
    private String cardNum;
    /**
     * isDefault is text rather than a boolean, so callers must compare its string value; the
     * setter accepts anything, null and an empty string included.
     */
    private String isDefault;
    private String openBank;
    /**
     * paymentImg is kept as a plain string; nothing here loads, checks or resolves what it refers
     * to.
     */
    private String paymentImg;
    private String userAccountId;

    public String getAccountType() {
        return accountType;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardMaster() {
        return cardMaster;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getOpenBank() {
        return openBank;
    }

    public String getPaymentImg() {
        return paymentImg;
    }

    public String getUserAccountId() {
        return userAccountId;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardMaster(String cardMaster) {
        this.cardMaster = cardMaster;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public void setPaymentImg(String paymentImg) {
        this.paymentImg = paymentImg;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }
}
