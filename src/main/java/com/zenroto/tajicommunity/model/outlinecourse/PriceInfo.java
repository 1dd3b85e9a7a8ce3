/*
 * Holds an offline course's market price, member price and price type as strings. It implements
 * Serializable so it can go through Java serialization, and OutlineCourseOrderDetailInfo2 keeps
 * one as its priceInfo.
 */
package com.zenroto.tajicommunity.model.outlinecourse;

import java.io.Serializable;

/**
 * 线下课价格信息
 */
public  class PriceInfo implements Serializable {

    private String marketPrice;//市场价
    private String memberPrice;//会员价
    /**
     * Any text is accepted, because no allowed price types are defined here.
     */
    private String priceType;//价格类型

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }
}
