/*
 * Represents one dynamic as a summary entry: poster identity, location, text, counters, 0/1 flags,
 * a type code, a single indexed image and a gallery of nested GalleryInfo objects. Each value is a
 * String held as set, so comparisons and arithmetic on counts or flags need parsing by the caller.
 * The getters and setters only read and overwrite fields. The gallery entries are inner-class
 * objects, so each one is bound to an instance of this class.
 */
package com.zenroto.tajicommunity.model.dynamic;

import java.util.List;

public class DynamicInfo {

    private String addTime;
    private String nickName;
    private String headImg; // 动态发布人的头像
    private String userID; // 动态发布人的用户ID
    private String userToken; // 发布者的用户Token
    private String boxingCircleID; // 拳圈ID
    private String videoUrl; // 视频地址
    private String videoCoverImg; // 视频封面图
    private String addressDetail; // 地址详情
    private String latitude; // 动态发布者当时的定位纬度
    private String longitude; // 动态发布者当时的定位经度
    private String dynamicAddress; // 动态发布地址
    /**
     * Distance is a String supplied from outside; it is not computed here from latitude and
     * longitude.
     */
    private String distanceNum; // 距离
    private String dynamicContent; // 内容
    private String dynamicID; // 动态ID
    private String commentNum; // 评论次数
    private String praiseNum; // 点赞次数
    /**
     * Flags are Strings; check them with "1".equals(isMember), since null or any text other than
     * the listed values matches neither state.
     */
    private String isMember; // 发布用户是否是会员  0：不是会员  1：是会员
    private String isPraise; // 当前用户是否已点赞  0：没有  1：已点赞
    private String openRange; // 可见范围
    /**
     * Counts like commentNum, praiseNum and palyNum are text, e.g. "7"; to increment one, call
     * Integer.parseInt, add one, then set the result back as a String.
     */
    private String palyNum; // 播放次数
    /**
     * dynamicIndex and dynamicImg are stored as separate Strings; nothing here ties the index to a
     * position in galleryList, so whoever sets them must keep them consistent.
     */
    private String dynamicIndex; // 图片索引
    private String dynamicImg; // 索引对应的图片
    /**
     * Type codes are text, so branch on "1".equals(dynamicType) or "2".equals(dynamicType); null
     * or any other value fits neither case.
     */
    private String dynamicType; // 动态类型  1：文字-图片视频  2：文字-多图片
    /**
     * Held like any other String; this class does no searching or matching with it.
     */
    private String keyID; // 模糊搜索内容

    /**
     * Uses the nested GalleryInfo below, unlike DynamicDetailsInfo, which uses the top-level
     * GalleyInfo. The two types are not interchangeable, so moving a gallery between these classes
     * needs a conversion. The list reference is stored and returned as given.
     */
    private List<GalleryInfo> galleryList; // 图集列表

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

    public String getDynamicImg() {
        return dynamicImg;
    }

    public String getDynamicIndex() {
        return dynamicIndex;
    }

    public String getDynamicType() {
        return dynamicType;
    }

    public List<GalleryInfo> getGalleryList() {
        return galleryList;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIsMember() {
        return isMember;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public String getKeyID() {
        return keyID;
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

    public String getUserID() {
        return userID;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getVideoCoverImg() {
        return videoCoverImg;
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

    public void setDynamicImg(String dynamicImg) {
        this.dynamicImg = dynamicImg;
    }

    public void setDynamicIndex(String dynamicIndex) {
        this.dynamicIndex = dynamicIndex;
    }

    public void setDynamicType(String dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setGalleryList(List<GalleryInfo> galleryList) {
        this.galleryList = galleryList;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public void setKeyID(String keyID) {
        this.keyID = keyID;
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

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setVideoCoverImg(String videoCoverImg) {
        this.videoCoverImg = videoCoverImg;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * 图集列表
     */
    public class GalleryInfo {
        /**
         * Because GalleryInfo is a non-static inner class, each instance keeps a hidden reference
         * to an enclosing DynamicInfo. It must be created as outer.new GalleryInfo() and cannot be
         * built without one.
         */
        private String bigImg; // 大图
        private String galleryID; // 图集ID
        private String sourceImg; // 原图
        /**
         * The four image variants are independent Strings; a null thumbImg is not filled in from
         * bigImg or sourceImg.
         */
        private String thumbImg; // 缩略图

        public String getBigImg() {
            return bigImg;
        }

        public String getGalleryID() {
            return galleryID;
        }

        public String getSourceImg() {
            return sourceImg;
        }

        public String getThumbImg() {
            return thumbImg;
        }

        public void setBigImg(String bigImg) {
            this.bigImg = bigImg;
        }

        public void setGalleryID(String galleryID) {
            this.galleryID = galleryID;
        }

        public void setSourceImg(String sourceImg) {
            this.sourceImg = sourceImg;
        }

        public void setThumbImg(String thumbImg) {
            this.thumbImg = thumbImg;
        }
    }
}
