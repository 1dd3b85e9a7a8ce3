/*
 * Describes one entry of the coin change history that BoxingCurrencyDetailInfo holds in its list.
 * An entry records when the change happened, its kind, title and note, the amount changed, the
 * balance afterwards and an increase flag. Every field is a String, so callers parse numbers and
 * flags themselves.
 */
package com.zenroto.tajicommunity.model.center;

/**
 * Function: 拳币信息
 */

public class BoxingCurrencyInfo {
    //拳币添加时间
    private String addTime;
    //拳币变化方式
    private String changeType;
    //当前账户拳币
    private String fistCoinBalance;
    //拳币变化数量
    private String fistCoinChangeFees;
    //拳币账户备注描述
    private String fistCoinDesc;
    //拳币记录ID
    private String fistCoinRecordId;
    //拳币变化名称
    private String fistCoinTitle;
    //是否增加
    private String isIncome;

    public String getAddTime() {
        return addTime;
    }

    public String getChangeType() {
        return changeType;
    }

    /**
     * Returned as stored and not recomputed from the change amount, so the balance and the change
     * agree only if whatever set them made them agree.
     */
    public String getFistCoinBalance() {
        return fistCoinBalance;
    }

    public String getFistCoinChangeFees() {
        return fistCoinChangeFees;
    }

    public String getFistCoinDesc() {
        return fistCoinDesc;
    }

    public String getFistCoinRecordId() {
        return fistCoinRecordId;
    }

    public String getFistCoinTitle() {
        return fistCoinTitle;
    }

    /**
     * The flag is kept as text and no value is checked, so callers decide which strings mean an
     * increase.
     */
    public String getIsIncome() {
        return isIncome;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public void setFistCoinBalance(String fistCoinBalance) {
        this.fistCoinBalance = fistCoinBalance;
    }

    public void setFistCoinChangeFees(String fistCoinChangeFees) {
        this.fistCoinChangeFees = fistCoinChangeFees;
    }

    public void setFistCoinDesc(String fistCoinDesc) {
        this.fistCoinDesc = fistCoinDesc;
    }

    public void setFistCoinRecordId(String fistCoinRecordId) {
        this.fistCoinRecordId = fistCoinRecordId;
    }

    public void setFistCoinTitle(String fistCoinTitle) {
        this.fistCoinTitle = fistCoinTitle;
    }

    public void setIsIncome(String isIncome) {
        this.isIncome = isIncome;
    }
}
