/*
 * Summary of one offline course, used for the course list in OutLineHomeInfo and for the
 * recommendations in OutLineCourseDetailInfo. Its seven fields share names with the detail model
 * but form a smaller set. Each getter returns what its setter stored, or null if it was never set.
 */
package com.zenroto.tajicommunity.model.outlinecourse;

public class OutLineCourseInfo {
    // "appliedCount": int,        //报名人数
    // "coverImg": string,         //封面图片
    // "introduction": string,     //简介
    // "isFree": string,           //是否免费
    // "offlineCourseID": int,     //离线课程ID
    // "priceInfo": {},            //报名费用
    // "title": string             //标题

    private String appliedCount;
    private String coverImg;
    private String introduction;
    /**
     * A flag stored as text, with nothing linking it to priceInfo.
     */
    private String isFree;
    private String offlineCourseID;
    /**
     * The only non-String field here. It is null until setPriceInfo is called, so check it before
     * reading any price from it.
     */
    private PriceInfo priceInfo;
    private String title;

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

    public String getOfflineCourseID() {
        return offlineCourseID;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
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

    public void setOfflineCourseID(String offlineCourseID) {
        this.offlineCourseID = offlineCourseID;
    }

    public void setPriceInfo(PriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
