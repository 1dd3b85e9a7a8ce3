/*
 * Holds an online course record whose fields are almost all strings, with getters and setters that
 * copy values through. The one method with logic is getPriceJson. It parses the raw priceJson text
 * with Gson into PriceJsonInfo entries, removes any entry whose market price, read as a float, is
 * zero or less, and returns what remains, or an empty list when there is nothing to return. Each
 * call parses the text again, so changes made to a returned list never reach the stored JSON.
 * PriceJsonInfo is the inner shape of one price entry.
 */
package com.zenroto.tajicommunity.model.main;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util.NumberUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainCourseBean {

    private String addTime;
    private String collectId;
    private String collectNum;
    private String commentNum;
    /**
     * Spelled with the digit 0 after "home"; getHome0nlineCourseImg and setHome0nlineCourseImg use
     * the same spelling, so all three must change together.
     */
    private String home0nlineCourseImg;
    private String isBoutique;
    private String isFree;
    /**
     * Like maxPrice, merberMinPrice and minprice, kept as text; nothing in this class parses or
     * compares these prices.
     */
    private String marketMinPrice;
    private String maxPrice;
    private String merberMinPrice;
    private String minprice;
    private String onlineClassId;
    private String onlineCourseDesc;
    /**
     * A separate field from onlineCourseId below, which differs only in letter case; each has its
     * own accessors, and nothing keeps the two in step.
     */
    private String onlineCourseID;
    private String onlineCourseId;
    private String onlineCourseImg;
    private String onlineCoursePalyNum;
    private String onlineCourseTitle;
    private String orderWeight;
    private String platformRatio;
    /**
     * Raw JSON text, read only by getPriceJson, which returns a parsed list instead of this
     * string; the class has no setter for it.
     */
    private String priceJson;
    private String releaseAdminId;
    private String releaseHeadImg;
    private String releaseIsMember;
    private String releaseNickName;
    private String releaseTime;
    private String releaseUserId;
    private String releaseUserToken;
    private String releaseUserType;
    private String userID;

    public String getAddTime() {
        return addTime;
    }

    public String getCollectId() {
        return collectId;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getHome0nlineCourseImg() {
        return home0nlineCourseImg;
    }

    public String getIsBoutique() {
        return isBoutique;
    }

    public String getIsFree() {
        return isFree;
    }

    public String getMarketMinPrice() {
        return marketMinPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMerberMinPrice() {
        return merberMinPrice;
    }

    public String getMinprice() {
        return minprice;
    }

    public String getOnlineClassId() {
        return onlineClassId;
    }

    public String getOnlineCourseDesc() {
        return onlineCourseDesc;
    }

    public String getOnlineCourseID() {
        return onlineCourseID;
    }

    public String getOnlineCourseId() {
        return onlineCourseId;
    }

    public String getOnlineCourseImg() {
        return onlineCourseImg;
    }

    public String getOnlineCoursePalyNum() {
        return onlineCoursePalyNum;
    }

    public String getOnlineCourseTitle() {
        return onlineCourseTitle;
    }

    public String getOrderWeight() {
        return orderWeight;
    }

    public String getPlatformRatio() {
        return platformRatio;
    }

    // Parses the price JSON and drops entries whose market price is not positive
    public List<PriceJsonInfo> getPriceJson() {
        // The anonymous TypeToken subclass keeps the generic List<PriceJsonInfo> type for Gson. A
        // null priceJson makes fromJson return null, while malformed JSON throws a Gson exception
        // that is not caught here.
        List<PriceJsonInfo> list = new Gson().fromJson(priceJson, new TypeToken<List<PriceJsonInfo>>() {
        }.getType());
        // Null or empty parse results become a new empty ArrayList, so callers never get null from
        // this method.
        if(list == null||list.size() == 0){
            return new ArrayList<>();
        }else{
            // Removing entries through the Iterator is what allows deletion during the loop;
            // calling list.remove inside a for-each loop would throw
            // ConcurrentModificationException.
            Iterator<PriceJsonInfo> iterator = list.iterator();
            while(iterator.hasNext()){
                PriceJsonInfo info = iterator.next();
                // The raw market_price text is parsed with 0f as the fallback argument;
                // member_price and price_type play no part in the filter.
                float marketPrice = NumberUtils.parseFloat(info.getMarket_price(),0f);
                // Keeps only entries whose price is strictly positive. For example, market prices
                // "30", "0" and "-5" leave just the "30" entry.
                if(marketPrice<=0){
                    iterator.remove();
                }
            }
            // Returns the same list Gson built, now with entries removed, in the order they
            // appeared in the JSON.
            return list;
        }

    }

    public String getReleaseAdminId() {
        return releaseAdminId;
    }

    public String getReleaseHeadImg() {
        return releaseHeadImg;
    }

    public String getReleaseIsMember() {
        return releaseIsMember;
    }

    public String getReleaseNickName() {
        return releaseNickName;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getReleaseUserId() {
        return releaseUserId;
    }

    public String getReleaseUserToken() {
        return releaseUserToken;
    }

    public String getReleaseUserType() {
        return releaseUserType;
    }

    public String getUserID() {
        return userID;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setHome0nlineCourseImg(String home0nlineCourseImg) {
        this.home0nlineCourseImg = home0nlineCourseImg;
    }

    public void setIsBoutique(String isBoutique) {
        this.isBoutique = isBoutique;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public void setMarketMinPrice(String marketMinPrice) {
        this.marketMinPrice = marketMinPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMerberMinPrice(String merberMinPrice) {
        this.merberMinPrice = merberMinPrice;
    }

    public void setMinprice(String minprice) {
        this.minprice = minprice;
    }

    public void setOnlineClassId(String onlineClassId) {
        this.onlineClassId = onlineClassId;
    }

    public void setOnlineCourseDesc(String onlineCourseDesc) {
        this.onlineCourseDesc = onlineCourseDesc;
    }

    public void setOnlineCourseID(String onlineCourseID) {
        this.onlineCourseID = onlineCourseID;
    }

    public void setOnlineCourseId(String onlineCourseId) {
        this.onlineCourseId = onlineCourseId;
    }

    public void setOnlineCourseImg(String onlineCourseImg) {
        this.onlineCourseImg = onlineCourseImg;
    }

    public void setOnlineCoursePalyNum(String onlineCoursePalyNum) {
        this.onlineCoursePalyNum = onlineCoursePalyNum;
    }

    public void setOnlineCourseTitle(String onlineCourseTitle) {
        this.onlineCourseTitle = onlineCourseTitle;
    }

    public void setOrderWeight(String orderWeight) {
        this.orderWeight = orderWeight;
    }

    public void setPlatformRatio(String platformRatio) {
        this.platformRatio = platformRatio;
    }

    public void setReleaseAdminId(String releaseAdminId) {
        this.releaseAdminId = releaseAdminId;
    }

    public void setReleaseHeadImg(String releaseHeadImg) {
        this.releaseHeadImg = releaseHeadImg;
    }

    public void setReleaseIsMember(String releaseIsMember) {
        this.releaseIsMember = releaseIsMember;
    }

    public void setReleaseNickName(String releaseNickName) {
        this.releaseNickName = releaseNickName;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setReleaseUserId(String releaseUserId) {
        this.releaseUserId = releaseUserId;
    }

    public void setReleaseUserToken(String releaseUserToken) {
        this.releaseUserToken = releaseUserToken;
    }

    public void setReleaseUserType(String releaseUserType) {
        this.releaseUserType = releaseUserType;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
    /**
     * Its snake_case field names are what Gson's default field mapping matches against the JSON
     * keys, so renaming a field would stop that key from being read.
     */
    public class PriceJsonInfo{
        private String price_type;
        private String member_price;
        /**
         * Stored as text and turned into a number only inside getPriceJson's filter.
         */
        private String market_price;

        public String getPrice_type() {
            return price_type;
        }

        public String getMember_price() {
            return member_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setPrice_type(String price_type) {
            this.price_type = price_type;
        }

        public void setMember_price(String member_price) {
            this.member_price = member_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }
    }
}
