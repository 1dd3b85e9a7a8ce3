/*
 * Holds a bank's id and name as two strings, each exposed read-only through a getter and with no
 * setters.
 */
package com.zenroto.tajicommunity.model.usercenter;

/**
 * Function:银行（banklist）
 */
public class BankInfo {
    //银行ID
    private String bankId;
    //银行名称
    private String bankName;

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }
}
