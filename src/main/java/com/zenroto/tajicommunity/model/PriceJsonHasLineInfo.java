/*
 * Holds the same three price strings as PriceJsonInfo (member price, market price and price type),
 * but without Parcelable support, so it cannot be written to a Parcel directly.
 */
package com.zenroto.tajicommunity.model;

public class PriceJsonHasLineInfo {

    private String member_price;
    private String market_price;
    private String price_type;

    public String getMarket_price() {
        return market_price;
    }

    public String getMember_price() {
        return member_price;
    }

    public String getPrice_type() {
        return price_type;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setMember_price(String member_price) {
        this.member_price = member_price;
    }

    public void setPrice_type(String price_type) {
        this.price_type = price_type;
    }
}
