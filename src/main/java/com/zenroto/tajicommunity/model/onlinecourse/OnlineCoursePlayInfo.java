/*
 * Holds the data for playing one online course: course and publisher fields as strings, share
 * texts, and a typed list of OnlineCourseChapterInfo chapters. Most accessors read or replace a
 * field. getPriceJson differs: the raw priceJson text has no setter and is parsed by Gson into a
 * list of PriceJsonInfo on every call. The order detail model parses the same kind of text into
 * PriceJsonHasLineInfo instead.
 */
package com.zenroto.tajicommunity.model.onlinecourse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenroto.tajicommunity.model.PriceJsonInfo;

import java.lang.reflect.Type;
import java.util.List;

public class OnlineCoursePlayInfo {
    private String adminId;
    /**
     * Unlike the other fields, the chapters are already typed. The getter returns this same list
     * and the setter stores the given reference, so a change made to the list through either side
     * is seen by both. The field is null when never set.
     */
    private List<OnlineCourseChapterInfo> chepterList;
    /**
     * Counts such as collectNum, commentNum and onlineCoursePalyNum are strings, so showing or
     * comparing them as numbers needs a parse by the caller.
     */
    private String collectNum;
    private String commentNum;
    private String isBoutique;
    /**
     * Flags such as isFree and isBoutique are strings, so their meaning comes from the values the
     * caller compares against.
     */
    private String isFree;
    private String onlineClassId;
    private String onlineCourseDesc;
    private String onlineCourseId;
    private String onlineCourseImg;
    private String onlineCoursePalyNum;
    private String onlineCourseTitle;
    private String orderWeight;
    private String platformRatio;
    /**
     * JSON text for the price list. With no setter, only getPriceJson reads it.
     */
    private String priceJson;
    private String releaseHeadImg;
    private String releaseIsMember;
    private String releaseNickName;
    private String releaseTime;
    private String releaseUserToken;
    private String releaseUserType;
    private String shareContent;
    private String shareTitle;
    /**
     * shareTitle, shareContent and shareURL are plain strings; nothing here checks that shareURL
     * is well formed.
     */
    private String shareURL;
    private String userId;

    public String getAdminId() {
        return adminId;
    }

    public List<OnlineCourseChapterInfo> getChepterList() {
        return chepterList;
    }

    public String getCollectNum() {
        return collectNum;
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

    public String getOnlineClassId() {
        return onlineClassId;
    }

    public String getOnlineCourseDesc() {
        return onlineCourseDesc;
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

    /**
     * Builds a new Gson and parses priceJson on each call. The anonymous TypeToken subclass keeps
     * the element type PriceJsonInfo at runtime despite erasure. A null priceJson gives a null
     * list, and text that is not a JSON array of matching objects makes Gson throw. The result is
     * a fresh list each time, so edits to it do not flow back into priceJson.
     */
    public List<PriceJsonInfo> getPriceJson() {
        Type type = new TypeToken<List<PriceJsonInfo>>() {
        }.getType();
        Gson gson = new Gson();
        List<PriceJsonInfo> PriceJsonList = gson.fromJson(priceJson, type);
        return PriceJsonList;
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

    public String getReleaseUserToken() {
        return releaseUserToken;
    }

    public String getReleaseUserType() {
        return releaseUserType;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareURL() {
        return shareURL;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters store values as given; there is none for priceJson.
     */
    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public void setChepterList(List<OnlineCourseChapterInfo> chepterList) {
        this.chepterList = chepterList;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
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

    public void setOnlineClassId(String onlineClassId) {
        this.onlineClassId = onlineClassId;
    }

    public void setOnlineCourseDesc(String onlineCourseDesc) {
        this.onlineCourseDesc = onlineCourseDesc;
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

    public void setReleaseUserToken(String releaseUserToken) {
        this.releaseUserToken = releaseUserToken;
    }

    public void setReleaseUserType(String releaseUserType) {
        this.releaseUserType = releaseUserType;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
