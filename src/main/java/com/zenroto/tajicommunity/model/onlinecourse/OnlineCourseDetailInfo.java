/*
 * Holds the detail data for the course play screen: course, coach, store, order, login and
 * publisher values as raw Strings, plus lists for courseList, comments and recommended courses.
 * Most accessors only read or replace a field. The exceptions are getGalleryImgJsonArr and
 * getPriceJson, which keep their data as JSON text and decode it with Gson on every call. Each
 * call returns a fresh list, so changes to that list never reach the stored text. getPriceJson
 * also drops entries without a positive market price and never returns null.
 */
package com.zenroto.tajicommunity.model.onlinecourse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenroto.tajicommunity.model.PriceJsonInfo;
import com.zenroto.tajicommunity.model.main.MainCourseBean;

import app.util.NumberUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @describe 课程播放界面详情信息
 */

public class OnlineCourseDetailInfo {
    /**
     * courseList : [{"onlineCourseId":"课程id","onlineCourseImg":"课程图片","playTime":"课程播放时间","isDel":" 是否删除  0-否  1-是","onlineCourseTitle":"课程标题","onlineCourseDesc":"课程描述","onlineClassId":" 课程地点","onlineCoursePalyNum":"课程播放次数","expireTime":"课程过期时间","orderWeight":"订单权重 越大越靠前","magnitude":"","onlineCourseAddTime":"课程添加时间"}]
     * platformRatio : 平台分成比例
     * storeName : 门店名称
     * businessTime : 营业时间
     * onlineClassIcon : 课程地点icon
     * coachName : 老师昵称
     * onlineCourseImg : 课程icon
     * commentNum : 评论数量
     * expireTime : 课程过期时间
     * onlineCourseId : 课程id
     * coachId : 老师id
     * coachIntroduce : 老师简介
     * storeId : 门店id
     * isBoutique : 是否精品课程 0-否 1-是
     * courseTotal : 课程数量
     * releaseUserId : 发布人id
     * onlineClassName : 课程名称
     * addressDetail : 详细地址
     * galleryImgJsonArr : [{"bigImg":"课程大图","galleryId":"课程图库id","sourceImg":"原图","thumbImg":"缩略图"}]
     * addressName : 具体地址
     * priceJson : [{"market_price":"市场价格","product_price":"活动价"}]
     * releaseNickName : 发布人昵称
     * isStarCach : 是否明星老师 0-否 1-是
     * orderState : 订单是否支付，0-未支付，1-已支付，2-已全部退款，3-已部分退款，4-已全部提现，5-已部分提现
     * orderEscapeState : 订单是否逾期，0-未逾期，1-已逾期
     * isFree : 该课程是否为免费课程 0-否 1-是
     * commentTotal : 评论数量
     * onlineCourseOrderId : 课程订单id
     * releaseUserToken : 发布人token
     * releaseIsMember : 发布人是否会员
     * releaseTime : 发布时间
     * recommend : [{"magnitude":"冲击力10","courseDesc":"简介","courseTitle":"课程标题","onlineCoursePlayNum":"课程浏览量 ","courseImg":"课程图片","magnitudePic":"威力图标","courseUrl":"课程链接","onlineCourseId":"课程id"}]
     * course_details_url : 课程协议链接
     * orderWeight : 订单权重
     * onlineCourseDesc : 课程描述
     * releaseAdminId : 发布人id
     * releaseHeadImg : 发布人头像
     */

    private String platformRatio;
    private String storeName;
    private String businessTime;
    private String onlineClassIcon;
    private String coachName;
    private String onlineCourseImg;
    private String commentNum;
    private String collectId;
    private String expireTime;
    private String onlineCourseId;
    private String coachId;
    private String coachIntroduce;
    private String storeId;
    /**
     * The login* fields are independent Strings with plain accessors. Nothing here ties them to
     * the release* publisher fields or to each other.
     */
    private String loginFistCoin;
    private String loginHeadImg;
    private String collectNum;
    private String loginIsMember;
    private String isBoutique;
    private String loginNikeName;
    private String courseTotal;
    private String releaseUserId;
    private String onlineClassName;
    private String addressDetail;
    /**
     * course_details_url and courseDetailsUrl are two separate fields with their own getters and
     * setters. Setting one leaves the other unchanged, so readers must know which of the two was
     * filled.
     */
    private String course_details_url;
    private String addressName;
    private String coachLabel;
    private String releaseNickName;
    private String isStarCach;
    /**
     * orderState, orderEscapeState and isFree are text flags with no parsing here. Comparing in
     * the form "1".equals(value) avoids a NullPointerException when a field is unset.
     */
    private String orderState;
    private String orderEscapeState;
    private String isFree;
    private String coachTel;
    /**
     * commentNum and commentTotal are independent fields. Neither is derived from commentList, so
     * a count shown from them can differ from the list's size.
     */
    private String commentTotal;
    private String distance;
    private String onlineCourseOrderId;
    private String releaseUserToken;
    private String releaseIsMember;
    private String releaseTime;
    private String courseDetailsUrl;
    private String orderWeight;
    private String onlineCourseDesc;
    private String onlineClassId;
    private String releaseAdminId;
    private String releaseHeadImg;
    private String onlineCoursePalyNum;
    private String storeLogo;
    /**
     * Holds the price list as JSON text rather than objects. No setter in this class writes it,
     * and while it is null getPriceJson returns an empty list.
     */
    private String priceJson;
    /**
     * Unlike priceJson and galleryImgJsonArr, courseList, commentList and recommend are stored as
     * objects and returned as the same instances. Changes a caller makes to a returned list show
     * up in this object.
     */
    private List<OnlineCourseListInfo> courseList;
    /**
     * JSON text for the gallery images. The setter takes the raw string while the getter returns
     * decoded GalleyImgJsonInfo objects, so the getter and setter types differ.
     */
    private String galleryImgJsonArr;
    private List<OnlineCourseCommentInfo> commentList;
    private List<MainCourseBean> recommend;

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public String getCoachId() {
        return coachId;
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

    public String getCoachTel() {
        return coachTel;
    }

    public String getCollectId() {
        return collectId;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public List<OnlineCourseListInfo> getCourseList() {
        return courseList;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public List<OnlineCourseCommentInfo> getCommentList() {
        return commentList;
    }

    public String getCommentTotal() {
        return commentTotal;
    }

    public String getCourseDetailsUrl() {
        return courseDetailsUrl;
    }

    public String getCourseTotal() {
        return courseTotal;
    }

    public String getCourse_details_url() {
        return course_details_url;
    }

    public String getDistance() {
        return distance;
    }

    public String getExpireTime() {
        return expireTime;
    }

    /**
     * Decodes galleryImgJsonArr with a new Gson instance on each call and returns a new list each
     * time. Unlike getPriceJson it applies no filter or null check, so a null field gives null
     * back.
     */
    public List<GalleyImgJsonInfo> getGalleryImgJsonArr() {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the full List<GalleyImgJsonInfo> type. Without
        // it Gson would not know the element type and would build generic maps instead of
        // GalleyImgJsonInfo objects.
        List<GalleyImgJsonInfo> galleyImgJsonInfos = gson.fromJson(galleryImgJsonArr, new TypeToken<List<GalleyImgJsonInfo>>() {
        }.getType());
        return galleyImgJsonInfos;
    }

    public String getIsBoutique() {
        return isBoutique;
    }

    public String getIsFree() {
        return isFree;
    }

    public String getIsStarCach() {
        return isStarCach;
    }

    public String getLoginFistCoin() {
        return loginFistCoin;
    }

    public String getLoginHeadImg() {
        return loginHeadImg;
    }

    public String getLoginIsMember() {
        return loginIsMember;
    }

    public String getLoginNikeName() {
        return loginNikeName;
    }

    public String getLoginUserToken() {
        return loginUserToken;
    }

    public String getOnlineClassIcon() {
        return onlineClassIcon;
    }

    public String getOnlineClassId() {
        return onlineClassId;
    }

    public String getOnlineClassName() {
        return onlineClassName;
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

    public String getOnlineCourseOrderId() {
        return onlineCourseOrderId;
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

    public String getOrderState() {
        return orderState;
    }

    public String getOrderEscapeState() {
        return orderEscapeState;
    }

    public String getPlatformRatio() {
        return platformRatio;
    }

    /**
     * Parses priceJson into PriceJsonInfo objects and keeps only those whose market price is above
     * zero. For example, entries with market prices "199" and "0" give a one-element list holding
     * the "199" entry. The list is rebuilt from the stored text on every call, so removals here
     * never alter priceJson itself.
     */
    public List<PriceJsonInfo> getPriceJson() {
        Gson gson = new Gson();
        // When priceJson is null, Gson returns null rather than throwing, and the check below
        // turns that into an empty list. Malformed text throws Gson's JsonSyntaxException, which
        // this method does not catch.
        List<PriceJsonInfo> priceJsonInfos = gson.fromJson(priceJson, new TypeToken<List<PriceJsonInfo>>() {
        }.getType());
        // A null or empty result becomes a new empty ArrayList, so callers can iterate without a
        // null check.
        if (priceJsonInfos == null || priceJsonInfos.size() == 0) {
            return new ArrayList<>();
        }
        // Removal goes through the Iterator, because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        Iterator<PriceJsonInfo> iterator = priceJsonInfos.iterator();
        while (iterator.hasNext()) {
            // next() is called once per pass, so each entry is tested exactly once.
            // NumberUtils.parseFloat receives 0 as its second argument, and any result at or below
            // zero, such as for "0", removes the entry.
            if (NumberUtils.parseFloat(iterator.next().getMarket_price(), 0) <= 0) {
                iterator.remove();
            }

        }
        // May be empty if every entry was removed, but it is never null on this path.
        return priceJsonInfos;
    }

    public List<MainCourseBean> getRecommend() {
        return recommend;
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

    public String getStoreId() {
        return storeId;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public void setCoachId(String coachId) {
        this.coachId = coachId;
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

    public void setCoachTel(String coachTel) {
        this.coachTel = coachTel;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    /**
     * Stores the caller's list reference as is. Later changes the caller makes to that list are
     * visible through getCourseList.
     */
    public void setCourseList(List<OnlineCourseListInfo> courseList) {
        this.courseList = courseList;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setCommentList(List<OnlineCourseCommentInfo> commentList) {
        this.commentList = commentList;
    }

    public void setCommentTotal(String commentTotal) {
        this.commentTotal = commentTotal;
    }

    public void setCourseDetailsUrl(String courseDetailsUrl) {
        this.courseDetailsUrl = courseDetailsUrl;
    }

    public void setCourseTotal(String courseTotal) {
        this.courseTotal = courseTotal;
    }

    public void setCourse_details_url(String course_details_url) {
        this.course_details_url = course_details_url;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Takes raw JSON text, not a list, and does not check it here. Malformed text only fails
     * later, when getGalleryImgJsonArr parses it.
     */
    public void setGalleryImgJsonArr(String galleryImgJsonArr) {
        this.galleryImgJsonArr = galleryImgJsonArr;
    }

    public void setIsBoutique(String isBoutique) {
        this.isBoutique = isBoutique;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public void setIsStarCach(String isStarCach) {
        this.isStarCach = isStarCach;
    }

    public void setLoginFistCoin(String loginFistCoin) {
        this.loginFistCoin = loginFistCoin;
    }

    public void setLoginHeadImg(String loginHeadImg) {
        this.loginHeadImg = loginHeadImg;
    }

    public void setLoginIsMember(String loginIsMember) {
        this.loginIsMember = loginIsMember;
    }

    public void setLoginNikeName(String loginNikeName) {
        this.loginNikeName = loginNikeName;
    }

    public void setLoginUserToken(String loginUserToken) {
        this.loginUserToken = loginUserToken;
    }

    public void setOnlineClassIcon(String onlineClassIcon) {
        this.onlineClassIcon = onlineClassIcon;
    }

    public void setOnlineClassId(String onlineClassId) {
        this.onlineClassId = onlineClassId;
    }

    public void setOnlineClassName(String onlineClassName) {
        this.onlineClassName = onlineClassName;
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

    public void setOnlineCourseOrderId(String onlineCourseOrderId) {
        this.onlineCourseOrderId = onlineCourseOrderId;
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

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public void setOrderEscapeState(String orderEscapeState) {
        this.orderEscapeState = orderEscapeState;
    }

    public void setPlatformRatio(String platformRatio) {
        this.platformRatio = platformRatio;
    }

    public void setRecommend(List<MainCourseBean> recommend) {
        this.recommend = recommend;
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

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * releaseUserType, onlineCourseTitle and loginUserToken are declared after the accessors that
     * use them. Java resolves fields used in methods regardless of declaration order, so they
     * behave like the fields above.
     */
    private String releaseUserType;
    private String onlineCourseTitle;
    private String loginUserToken;
    /**
     * Non-static inner class holding one gallery image entry as four String fields;
     * getGalleryImgJsonArr decodes into it. Code that creates one with new needs an enclosing
     * OnlineCourseDetailInfo instance.
     */
    public class GalleyImgJsonInfo {
        /**
         * Prints all four fields with each value in single quotes. String concatenation turns a
         * null field into the text null inside the quotes.
         */
        @Override
        public String toString() {
            return "GalleyImgJsonInfo{" +
                    "galleryId='" + galleryId + '\'' +
                    ", bigImg='" + bigImg + '\'' +
                    ", thumbImg='" + thumbImg + '\'' +
                    ", sourceImg='" + sourceImg + '\'' +
                    '}';
        }

        /**
         * galleryId : 课程图库id
         * bigImg : 课程大图
         * thumbImg : 缩略图
         * sourceImg : 原图
         */


        private String galleryId;
        private String bigImg;
        private String thumbImg;
        private String sourceImg;

        public String getBigImg() {
            return bigImg;
        }

        public String getGalleryId() {
            return galleryId;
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

        public void setGalleryId(String galleryId) {
            this.galleryId = galleryId;
        }

        public void setSourceImg(String sourceImg) {
            this.sourceImg = sourceImg;
        }

        public void setThumbImg(String thumbImg) {
            this.thumbImg = thumbImg;
        }
    }
}
