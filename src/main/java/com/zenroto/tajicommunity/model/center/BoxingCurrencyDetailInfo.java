/*
 * Bundles a user's coin summary: the current coin count, the point total, the two exchange rates
 * as text, and the list of coin change records held as BoxingCurrencyInfo objects. Values are only
 * stored and returned, and nothing in this class converts between points and coins.
 */
package com.zenroto.tajicommunity.model.center;

import java.util.List;

/**
 * Function: 拳币查看信息
 */

public class BoxingCurrencyDetailInfo {
    //多少积分兑换1拳币
    private String feesToFistRate;
    //用户当前拳币数
    private String fistCoin;
    //1拳币兑换多少积分
    private String fistToFeesRate;
    //拳币变化记录
    private List<BoxingCurrencyInfo> lsFistCoinChangeRecord;
    //用户积分数
    private String userFees;

    public String getFeesToFistRate() {
        return feesToFistRate;
    }

    public String getFistCoin() {
        return fistCoin;
    }

    public String getFistToFeesRate() {
        return fistToFeesRate;
    }

    /**
     * Returns the same list object that was set, or null if none was set, so a change made through
     * it is seen by every other holder of this instance.
     */
    public List<BoxingCurrencyInfo> getLsFistCoinChangeRecord() {
        return lsFistCoinChangeRecord;
    }

    public String getUserFees() {
        return userFees;
    }

    public void setFeesToFistRate(String feesToFistRate) {
        this.feesToFistRate = feesToFistRate;
    }

    public void setFistCoin(String fistCoin) {
        this.fistCoin = fistCoin;
    }

    public void setFistToFeesRate(String fistToFeesRate) {
        this.fistToFeesRate = fistToFeesRate;
    }

    public void setLsFistCoinChangeRecord(List<BoxingCurrencyInfo> lsFistCoinChangeRecord) {
        this.lsFistCoinChangeRecord = lsFistCoinChangeRecord;
    }

    public void setUserFees(String userFees) {
        this.userFees = userFees;
    }
}
