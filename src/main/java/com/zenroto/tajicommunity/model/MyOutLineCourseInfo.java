/*
 * Describes one offline course entry: title, cover image, introduction, applied count, free flag,
 * market and member prices, price type, id and a nested price object. The flat price fields and
 * the nested object carry the same three kinds of value, and nothing here keeps them in step, so
 * code reading prices has to choose one source. All values are strings that the class only stores
 * and returns.
 */
package com.zenroto.tajicommunity.model;

public class MyOutLineCourseInfo {

    private String appliedCount;
    private String coverImg;
    private String introduction;
    /**
     * Kept as text rather than a boolean; its accepted values are not checked here.
     */
    private String isFree;
    private String marketPrice;
    private String memberPrice;
    private String offlineCourseID;
    private String priceType;
    private String title;
    /**
     * This type is the inner class declared below, not the top-level PriceJsonInfo in this
     * package, because the member class shadows that name inside this class.
     */
    private PriceJsonInfo priceInfo;


    public String getAppliedCount() {
        return appliedCount;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIsFree() {
        return isFree;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getOfflineCourseID() {
        return offlineCourseID;
    }

    public PriceJsonInfo getPriceInfo() {
        return priceInfo;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getTitle() {
        return title;
    }

    public void setAppliedCount(String appliedCount) {
        this.appliedCount = appliedCount;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setOfflineCourseID(String offlineCourseID) {
        this.offlineCourseID = offlineCourseID;
    }

    public void setPriceInfo(PriceJsonInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing MyOutLineCourseInfo. Code
     * outside must create it as outer.new PriceJsonInfo(), and anything building it by reflection
     * needs an outer instance.
     */
    public class PriceJsonInfo {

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
}
