/*
 * Carries the full detail of a single dynamic: the poster's identity and follow state, location
 * and distance, text, counters, video data with its processing state, share text, and a gallery
 * list of GalleyInfo entries. Nearly every value is kept as a String exactly as set, including
 * counts and the 0/1 flags, so callers must parse or compare text themselves. The only primitive
 * is transState, which starts at 0 rather than null. Accessors just read or overwrite fields, so
 * the object holds whatever was last stored.
 */
package com.zenroto.tajicommunity.model.dynamic;

import com.zenroto.tajicommunity.model.GalleyInfo;

import java.util.List;

public class DynamicDetailsInfo {

    private String addTime;
    private String nickName;
    private String headImg; // 动态发布人的头像
    private String userID; // 动态发布人的用户ID
    private String userToken; // 发布者的用户Token
    /**
     * The flag is stored as text, so test it with "1".equals(isFollow) rather than a numeric
     * comparison; null or any other text matches neither listed state.
     */
    private String isFollow; // 是否关注了作者  0：未关注  1：已关注
    private String addressDetail; // 地址详情
    private String boxingCircleID; // 拳圈ID
    /**
     * Kept as an opaque String; nothing here derives it from latitude and longitude, so it only
     * changes when setDistanceNum is called.
     */
    private String distanceNum; // 距离
    private String dynamicAddress; // 动态发布地址
    private String dynamicContent; // 内容
    private String dynamicID; // 动态ID
    /**
     * Latitude and longitude are Strings, so turning them into coordinates needs
     * Double.parseDouble or similar. That call throws NumberFormatException on non-numeric text
     * and NullPointerException on null.
     */
    private String latitude; // 动态发布者当时的定位纬度
    private String longitude; // 动态发布者当时的定位经度
    private String openRange; // 可见范围
    /**
     * Counters such as commentNum, palyNum and praiseNum are Strings; to add one, parse, increment
     * and store back, e.g. "12" is parsed to 12, becomes 13 and is set as "13".
     */
    private String commentNum; // 评论次数
    private String isPraise; // 是否已点赞  0：没有  1：已点赞
    private String isMember; // 点赞用户是否是会员  0：非会员  1：是会员
    private String palyNum; // 播放次数
    private String praiseNum; // 点赞次数
    /**
     * As the only int field it defaults to 0 when never set, which matches the first listed state,
     * so an unset object reads as that state rather than as missing.
     */
    private int transState; // 视频状态  0：审核中  1：转码中  2：审核成功  3：转码失败  4：审核失败
    private String videoCoverImg; // 视频封面
    private String videoId; // 视频ID
    private String videoUrl; // 视频地址
    /**
     * The three share fields have their accessors grouped at the end of the class; like the rest
     * they are plain Strings with no defaults.
     */
    private String shareTitle;//分享标题
    private String shareContent;//分享内容
    private String shareUrl;//分享链接


    /**
     * The setter keeps the caller's list reference and the getter returns it unchanged, so it is
     * null if never set and shares mutations with the caller. Its element type is the separate
     * GalleyInfo class, not DynamicInfo.GalleryInfo.
     */
    private List<GalleyInfo> galleryList; // 图集列表

    public String getAddTime() {
        return addTime;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getBoxingCircleID() {
        return boxingCircleID;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getDistanceNum() {
        return distanceNum;
    }

    public String getDynamicAddress() {
        return dynamicAddress;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public String getDynamicID() {
        return dynamicID;
    }

    public List<GalleyInfo> getGalleryList() {
        return galleryList;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public String getIsMember() {
        return isMember;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenRange() {
        return openRange;
    }

    public String getPalyNum() {
        return palyNum;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public int getTransState() {
        return transState;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getVideoCoverImg() {
        return videoCoverImg;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setBoxingCircleID(String boxingCircleID) {
        this.boxingCircleID = boxingCircleID;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setDistanceNum(String distanceNum) {
        this.distanceNum = distanceNum;
    }

    public void setDynamicAddress(String dynamicAddress) {
        this.dynamicAddress = dynamicAddress;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public void setDynamicID(String dynamicID) {
        this.dynamicID = dynamicID;
    }

    public void setGalleryList(List<GalleyInfo> galleryList) {
        this.galleryList = galleryList;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenRange(String openRange) {
        this.openRange = openRange;
    }

    public void setPalyNum(String palyNum) {
        this.palyNum = palyNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setTransState(int transState) {
        this.transState = transState;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setVideoCoverImg(String videoCoverImg) {
        this.videoCoverImg = videoCoverImg;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
