/*
 * Describes one activity in full: timing, address and coordinates, non-member and member prices,
 * the current user's membership and apply flags, apply limits and counts, content, share fields
 * and a distance. It also carries a gallery list and a list of recommended activities. Every
 * scalar value, including coordinates, counts and yes/no flags, is kept as a String with plain
 * accessors, so callers parse it themselves and must allow for null. The recommendation list holds
 * more ActivityInfo objects, so one instance can nest others of the same type, and nothing here
 * limits how deep that goes.
 */
package com.zenroto.tajicommunity.model.activity;

import com.zenroto.tajicommunity.model.GalleyInfo;

import java.util.List;

public class ActivityInfo {

    private String activityID;
    private String title;
    private String activityImg;
    private String startTime;	//活动开始时间词段
    private String endTime;   //活动结束时间词段
    private String address;   //活动地址
    private String addressDetails;//活动详细地址
    /**
     * Coordinates are stored as text. The distance field is set separately and is never computed
     * from them here.
     */
    private String latitude;
    private String longitude;
    /**
     * Both prices are held side by side, and this class never chooses between them. isMember is
     * only another stored string, so picking the price that applies is left to the caller.
     */
    private String price;     //非会员价格
    private String memberPrice;  //会员价格
    private String isMember;  //当前用户是否为会员
    private String isApply;	  //当前用户是否已报名
    /**
     * The limit and the applied count are both strings, so comparing them needs a numeric parse
     * first. As strings, "9".compareTo("10") is positive, which would rank 9 above 10.
     */
    private String canApplyCount;	//限制报名人数
    private String appliedCount;	   //已经报名人数
    /**
     * The status text is stored as received and is not mapped to any fixed set of values here.
     */
    private String status;			//活动状态
    private String activityContent; //活动内容
    private String isMemberActivity; //是否为会员专享活动
    private String shareTitle;		//分享标题
    private String shareContent;	//分享内容
    private String shareUrl;		//分享连接
    private String distance;	//距离
    private List<GalleyInfo> galleryList;		//画廊信息
    private List<ActivityInfo> recommendActivityList;	//推荐活动



    public String getActivityContent() {
        return activityContent;
    }

    public String getActivityID() {
        return activityID;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressDetails() {
        return addressDetails;
    }

    public String getAppliedCount() {
        return appliedCount;
    }

    public String getCanApplyCount() {
        return canApplyCount;
    }

    public String getDistance() {
        return distance;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through the result show
     * up in this object.
     */
    public List<GalleyInfo> getGalleryList() {
        return galleryList;
    }

    public String getIsApply() {
        return isApply;
    }

    public String getIsMember() {
        return isMember;
    }

    public String getIsMemberActivity() {
        return isMemberActivity;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Each entry is a full ActivityInfo that can hold its own recommendation list. The getter
     * returns the stored reference, as galleryList does.
     */
    public List<ActivityInfo> getRecommendActivityList() {
        return recommendActivityList;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressDetails(String addressDetails) {
        this.addressDetails = addressDetails;
    }

    public void setAppliedCount(String appliedCount) {
        this.appliedCount = appliedCount;
    }

    public void setCanApplyCount(String canApplyCount) {
        this.canApplyCount = canApplyCount;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGalleryList(List<GalleyInfo> galleryList) {
        this.galleryList = galleryList;
    }

    public void setIsApply(String isApply) {
        this.isApply = isApply;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public void setIsMemberActivity(String isMemberActivity) {
        this.isMemberActivity = isMemberActivity;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are seen
     * here.
     */
    public void setRecommendActivityList(List<ActivityInfo> recommendActivityList) {
        this.recommendActivityList = recommendActivityList;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
