/*
 * Plain data holder for one offline course: ID, title, introduction, details, cover image, add
 * time, applied count, free and recommend flags, lowest market and member prices, and a raw price
 * JSON string. Every value is a String with a getter and setter that pass it through unchanged,
 * with no parsing, defaults or validation.
 */
package com.zenroto.tajicommunity.model.coach;

//线下课程信息
public class CoachOutlineCourseInfo {

    private String addTime;
    /**
     * Count kept as a String, so the caller must parse it and handle null before doing any
     * arithmetic on it.
     */
    private String appliedCount;
    private String courseDetails;
    private String coverImg;
    private String introduction;
    private String isFree;//是否免费
    private String isRecommend;//是否推荐
    /**
     * Prices are strings, so ordering them as text is not numeric; for example "100" sorts before
     * "20".
     */
    private String minMarketPrice;//课程线下最低市场价
    private String minMemberPrice;//课程线下最低会员价
    private String offlineCourseID;
    /**
     * Unparsed JSON text; nothing in this class reads it, so the minimum prices above are not
     * derived from it here.
     */
    private String priceJson;
    private String title;
    private String userID;

    public String getAddTime() {
        return addTime;
    }

    public String getAppliedCount() {
        return appliedCount;
    }

    public String getCourseDetails() {
        return courseDetails;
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

    public String getIsRecommend() {
        return isRecommend;
    }

    public String getMinMarketPrice() {
        return minMarketPrice;
    }

    public String getMinMemberPrice() {
        return minMemberPrice;
    }

    public String getOfflineCourseID() {
        return offlineCourseID;
    }

    public String getPriceJson() {
        return priceJson;
    }

    public String getTitle() {
        return title;
    }

    public String getUserID() {
        return userID;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAppliedCount(String appliedCount) {
        this.appliedCount = appliedCount;
    }

    public void setCourseDetails(String courseDetails) {
        this.courseDetails = courseDetails;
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

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setMinMarketPrice(String minMarketPrice) {
        this.minMarketPrice = minMarketPrice;
    }

    public void setMinMemberPrice(String minMemberPrice) {
        this.minMemberPrice = minMemberPrice;
    }

    public void setOfflineCourseID(String offlineCourseID) {
        this.offlineCourseID = offlineCourseID;
    }

    public void setPriceJson(String priceJson) {
        this.priceJson = priceJson;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
