/*
 * Plain data holder for one online course: IDs, title, description, image, add time, comment and
 * play counts, free and boutique flags, lowest market and member prices, and a raw price JSON
 * string. Every value is a String, stored and returned unchanged by paired getters and setters,
 * with no parsing, validation or shared state.
 */
package com.zenroto.tajicommunity.model.coach;

//线上课程信息
public class CoachOnlineCourseInfo {

    private String addTime;
    /**
     * Counts are kept as Strings, so sorting or summing them needs a parse step, and a null or
     * non-numeric value has to be handled by the caller.
     */
    private String commentNum;
    private String isBoutique;//是否是精品课程
    private String isFree;//是否免费
    /**
     * Prices are text, not numbers, so comparing them as strings gives wrong orderings; for
     * example "10" sorts before "9".
     */
    private String minMarketPrice;//课程线上最低市场价
    private String minMemberPrice;//课程线上最低会员价
    private String onlineCourseDesc;//课程描述
    private String onlineCourseID;
    private String onlineCourseImg;
    private String onlineCoursePalyNum;
    private String onlineCourseTitle;
    /**
     * Held as unparsed text; this class never reads its contents, so any price breakdown must be
     * decoded by the caller.
     */
    private String priceJson;
    /**
     * The user who owns the course; it is stored as given, with no link checked against any other
     * record.
     */
    private String userID;

    public String getAddTime() {
        return addTime;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getIsBoutique() {
        return isBoutique;
    }

    public String getIsFree() {
        return isFree;
    }

    public String getMinMarketPrice() {
        return minMarketPrice;
    }

    public String getMinMemberPrice() {
        return minMemberPrice;
    }

    public String getOnlineCourseDesc() {
        return onlineCourseDesc;
    }

    public String getOnlineCourseID() {
        return onlineCourseID;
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

    public String getPriceJson() {
        return priceJson;
    }

    public String getUserID() {
        return userID;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setIsBoutique(String isBoutique) {
        this.isBoutique = isBoutique;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public void setMinMarketPrice(String minMarketPrice) {
        this.minMarketPrice = minMarketPrice;
    }

    public void setMinMemberPrice(String minMemberPrice) {
        this.minMemberPrice = minMemberPrice;
    }

    public void setOnlineCourseDesc(String onlineCourseDesc) {
        this.onlineCourseDesc = onlineCourseDesc;
    }

    public void setOnlineCourseID(String onlineCourseID) {
        this.onlineCourseID = onlineCourseID;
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

    public void setPriceJson(String priceJson) {
        this.priceJson = priceJson;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
