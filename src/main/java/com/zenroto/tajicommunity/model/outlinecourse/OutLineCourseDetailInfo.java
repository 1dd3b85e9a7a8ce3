/*
 * Models the full detail of one offline course as a mutable bean. It has flat String fields for
 * place, counts, text and share data, nested objects for the price, the publishing coach and the
 * publishing venue, and lists of comments, gallery images and recommended courses. Nothing is
 * derived or checked: each getter returns exactly what the matching setter last stored, or null if
 * it was never set. The three nested types are inner, non-static classes, so Java code that
 * creates one needs an enclosing instance, as in detail.new PublishCoachInfo().
 */
package com.zenroto.tajicommunity.model.outlinecourse;

import java.util.List;

/**
 * Every scalar field is a String, including those the key list marks as int (IDs, counts, lat,
 * lng) and the numeric 0 shown for isCollect. Any numeric or flag check must therefore parse or
 * compare text.
 */
public class OutLineCourseDetailInfo {
    // "addressDetails": string,               //活动地址详细地址
    // "addressDistance": string,              //地图距离
    // "appliedCount": int,                    //报名人数
    // "canApplyCount": int,                   //可报名人数
    // "cityID": int,                          //城市ID
    // "cityName": string,                     //城市名称
    // "commentCount": int,                    //评论人数
    // "courseDetails": string,                //课程详情
    // "courseNotice": string,                 //课程通知
    // "coverImg": string,                     //封面图片
    // "districtID": int,                      //区/县ID
    // "districtName": string,                 //区/县名称
    // "introduction": string,                 //简介
    // "isCollect": 0,                         //是否收藏
    // "isFree": string,                       //是否免费
    // "isMember": "",                         //是否是会员
    // "lat": int,                             //地址纬度
    // "lng": int,                             //地址经度
    // "offlineClassID": int,                  //离线课程分类ID
    // "offlineClassName": string,             //离线课程分类名称
    // "offlineCourseComment": [{}],           //离线课程评论数组
    // "offlineCourseGallery": [{}],           //离线课程画廊图片
    // "offlineCourseID": int,                 //离线课程ID
    // "offlineCourseRecommend": [{}],         //离线推荐课程
    // "offlineCourseState": string,           //离线课程状态
    // "priceInfo": {},                        //报名费用
    // "provinceID": int,                      //省ID
    // "provinceName": string,                 //省名称
    // "publishCoachInfo": {},                 //发布教练信息
    // "publishStoreInfo": {},                 //发布场馆信息
    // "shareContent": "",
    // "shareTitle": string,                   //分享标题
    // "shareUrl": string,                     //分享地址
    // "title": string,                        //课程标题
    // "userID": int,                          //用户ID
    // "userType": string

    private String addressDetails;
    /**
     * Kept as ready-made text with no unit or format enforced, and nothing in this class computes
     * it from lat and lng.
     */
    private String addressDistance;
    /**
     * Counts are text, and comparing them as strings misorders them: "9" compares greater than
     * "10". Parse both with Integer.parseInt before comparing appliedCount with canApplyCount.
     */
    private String appliedCount;
    private String canApplyCount;
    /**
     * The region is stored as three separate ID and name pairs for province, city and district.
     * Nothing checks that a name matches its ID, or that the three agree with each other.
     */
    private String cityID;
    private String cityName;
    private String commentCount;
    private String courseDetails;
    private String courseNotice;
    private String coverImg;
    private String districtID;
    private String districtName;
    private String introduction;
    /**
     * The key list shows a numeric 0 here, but the value is stored as text. Reading it as a yes or
     * no needs an explicit string comparison, since no boolean conversion exists in this class.
     */
    private String isCollect;
    /**
     * This flag is not derived from priceInfo anywhere in this class, so the two can hold
     * conflicting values without any error.
     */
    private String isFree;
    private String isMember;
    /**
     * Latitude and longitude are plain strings even though the key list calls them int. Parse them
     * before passing them to any map or distance code, and expect null if they were never set.
     */
    private String lat;
    private String lng;
    /**
     * Has the same name as the ID in OutLineTypeInfo, but this class does not look anything up
     * from it. offlineClassName is stored separately and is never checked against the ID.
     */
    private String offlineClassID;
    private String offlineClassName;
    /**
     * Null, not empty, until its setter runs. The list is held by the reference given to the
     * setter, so a caller that changes that list changes what this object returns.
     */
    private List<OutLineCommentInfo> offlineCourseComment;
    /**
     * Same reference rule as the comment list: the stored list is the caller's own, and it stays
     * null until set.
     */
    private List<OfflineCourseGalleryInfo> offlineCourseGallery;
    private String offlineCourseID;
    /**
     * Recommended courses use the summary type OutLineCourseInfo, so each entry offers only that
     * type's seven fields, not this full detail.
     */
    private List<OutLineCourseInfo> offlineCourseRecommend;
    private String offlineCourseState;
    /**
     * Held here as a PriceInfo object, whereas OutLineCourseOrderDetailInfo stores its price as
     * JSON text and parses it on each read.
     */
    private PriceInfo priceInfo;
    private String provinceID;
    private String provinceName;
    /**
     * Both publisher objects are null until set. A course may carry either one, both or neither,
     * since nothing here requires one of them.
     */
    private PublishCoachInfo publishCoachInfo;
    private PublishStoreInfo publishStoreInfo;
    private String shareContent;
    private String shareTitle;
    private String shareUrl;
    private String title;
    /**
     * Independent of the userID fields inside PublishCoachInfo and PublishStoreInfo. The three are
     * separate values, and no code keeps them equal.
     */
    private String userID;
    private String userType;

    public String getAddressDetails() {
        return addressDetails;
    }

    public String getAddressDistance() {
        return addressDistance;
    }

    public String getAppliedCount() {
        return appliedCount;
    }

    public String getCanApplyCount() {
        return canApplyCount;
    }

    public String getCityID() {
        return cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getCourseDetails() {
        return courseDetails;
    }

    public String getCourseNotice() {
        return courseNotice;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getDistrictID() {
        return districtID;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getIsFree() {
        return isFree;
    }

    public String getIsMember() {
        return isMember;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getOfflineClassID() {
        return offlineClassID;
    }

    public String getOfflineClassName() {
        return offlineClassName;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through the returned list change this
     * object's data.
     */
    public List<OutLineCommentInfo> getOfflineCourseComment() {
        return offlineCourseComment;
    }

    public List<OfflineCourseGalleryInfo> getOfflineCourseGallery() {
        return offlineCourseGallery;
    }

    public String getOfflineCourseID() {
        return offlineCourseID;
    }

    public List<OutLineCourseInfo> getOfflineCourseRecommend() {
        return offlineCourseRecommend;
    }

    public String getOfflineCourseState() {
        return offlineCourseState;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public String getProvinceID() {
        return provinceID;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public PublishCoachInfo getPublishCoachInfo() {
        return publishCoachInfo;
    }

    public PublishStoreInfo getPublishStoreInfo() {
        return publishStoreInfo;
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

    public String getTitle() {
        return title;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserType() {
        return userType;
    }

    public void setAddressDetails(String addressDetails) {
        this.addressDetails = addressDetails;
    }

    public void setAddressDistance(String addressDistance) {
        this.addressDistance = addressDistance;
    }

    public void setAppliedCount(String appliedCount) {
        this.appliedCount = appliedCount;
    }

    public void setCanApplyCount(String canApplyCount) {
        this.canApplyCount = canApplyCount;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setCourseDetails(String courseDetails) {
        this.courseDetails = courseDetails;
    }

    public void setCourseNotice(String courseNotice) {
        this.courseNotice = courseNotice;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setDistrictID(String districtID) {
        this.districtID = districtID;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setOfflineClassID(String offlineClassID) {
        this.offlineClassID = offlineClassID;
    }

    public void setOfflineClassName(String offlineClassName) {
        this.offlineClassName = offlineClassName;
    }

    /**
     * Stores the caller's list reference as is, with no copy and no null check.
     */
    public void setOfflineCourseComment(List<OutLineCommentInfo> offlineCourseComment) {
        this.offlineCourseComment = offlineCourseComment;
    }

    public void setOfflineCourseGallery(List<OfflineCourseGalleryInfo> offlineCourseGallery) {
        this.offlineCourseGallery = offlineCourseGallery;
    }

    public void setOfflineCourseID(String offlineCourseID) {
        this.offlineCourseID = offlineCourseID;
    }

    /**
     * Replaces the whole recommendation list. Entries are not merged with or checked against any
     * list stored before.
     */
    public void setOfflineCourseRecommend(List<OutLineCourseInfo> offlineCourseRecommend) {
        this.offlineCourseRecommend = offlineCourseRecommend;
    }

    public void setOfflineCourseState(String offlineCourseState) {
        this.offlineCourseState = offlineCourseState;
    }

    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setPublishCoachInfo(PublishCoachInfo publishCoachInfo) {
        this.publishCoachInfo = publishCoachInfo;
    }

    public void setPublishStoreInfo(PublishStoreInfo publishStoreInfo) {
        this.publishStoreInfo = publishStoreInfo;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * One image in a course gallery: three image strings plus an ID, none of them validated or
     * related to each other by code.
     */
    public class OfflineCourseGalleryInfo {
        // "bigImg": string,                 //大图片
        // "offlineCourseGalleryID": int,    //离线课程画廊ID
        // "sourceImg": string,              //原图
        // "thumbImg": string                //缩略图

        private String bigImg;
        /**
         * Listed as int in the key list but kept as text, like the other IDs in this file.
         */
        private String offlineCourseGalleryID;
        private String sourceImg;
        private String thumbImg;

        public String getBigImg() {
            return bigImg;
        }

        public String getOfflineCourseGalleryID() {
            return offlineCourseGalleryID;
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

        public void setOfflineCourseGalleryID(String offlineCourseGalleryID) {
            this.offlineCourseGalleryID = offlineCourseGalleryID;
        }

        public void setSourceImg(String sourceImg) {
            this.sourceImg = sourceImg;
        }

        public void setThumbImg(String thumbImg) {
            this.thumbImg = thumbImg;
        }
    }

    /**
     * Coach who published the course. Each field is stored and returned unchanged, and an instance
     * needs an enclosing OutLineCourseDetailInfo to be created from Java code.
     */
    public class PublishCoachInfo {
        // "coachID": int,             //教练ID
        // "coachIntroduce": string,   //教练简介
        // "coachLabel": null,         //教练标签
        // "coachName": string,        //教练名称
        // "headImg": string,          //用户头像
        // "userID": int,              //用户ID
        // "userToken": string         //用户令牌

        private String coachID;
        private String coachIntroduce;
        /**
         * The key list shows null as its sample, so getCoachLabel returns null until a label is
         * set. Check it before calling methods on the result.
         */
        private String coachLabel;
        private String coachName;
        private String headImg;
        private String userID;
        private String userToken;

        public String getCoachID() {
            return coachID;
        }

        public String getCoachIntroduce() {
            return coachIntroduce;
        }

        public String getCoachLabel() {
            return coachLabel;
        }

        public String getCoachName() {
            return coachName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getUserID() {
            return userID;
        }

        public String getUserToken() {
            return userToken;
        }

        public void setCoachID(String coachID) {
            this.coachID = coachID;
        }

        public void setCoachIntroduce(String coachIntroduce) {
            this.coachIntroduce = coachIntroduce;
        }

        public void setCoachLabel(String coachLabel) {
            this.coachLabel = coachLabel;
        }

        public void setCoachName(String coachName) {
            this.coachName = coachName;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }
    }

    /**
     * Venue that published the course, with its own address, distance and user fields that are
     * kept apart from the outer class's fields.
     */
    public class PublishStoreInfo {
        // "addressDetail": string,    //地址详情
        // "addressDistance": string,  //地址距离
        // "addressName": string,      //地址名称
        // "storeID": int,             //场馆 ID
        // "storeLogo": string,        //场馆 LOGO
        // "storeName": string,        //场馆名称
        // "userID": int,              //用户ID
        // "userToken": string         //用户令牌

        private String addressDetail;
        /**
         * Separate from the outer class's addressDistance, and nothing copies one into the other,
         * so a reader must choose which value to use.
         */
        private String addressDistance;
        private String addressName;
        private String storeID;
        private String storeLogo;
        private String storeName;
        /**
         * Like the coach's userID, this is unrelated in code to the outer userID or to storeID.
         */
        private String userID;
        private String userToken;

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getAddressDistance() {
            return addressDistance;
        }

        public String getAddressName() {
            return addressName;
        }

        public String getStoreID() {
            return storeID;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getUserID() {
            return userID;
        }

        public String getUserToken() {
            return userToken;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public void setAddressDistance(String addressDistance) {
            this.addressDistance = addressDistance;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public void setStoreID(String storeID) {
            this.storeID = storeID;
        }

        public void setStoreLogo(String storeLogo) {
            this.storeLogo = storeLogo;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }
    }
}
