/*
 * Holds the details of one online course order as thirty-three string fields, among them amounts,
 * fees, times and ids. Most accessors just read or replace a field. getPriceJson is the exception:
 * the priceJson text has no setter and is turned into a list of PriceJsonHasLineInfo with Gson on
 * every call. The stored text therefore stays the single source, and each call yields new objects.
 */
package com.zenroto.tajicommunity.model.onlinecourse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenroto.tajicommunity.model.PriceJsonHasLineInfo;

import java.lang.reflect.Type;
import java.util.List;

public class OnlineCourseOrderDetailInfo {
    /**
     * Amounts such as actualPayAmount, couponAmount, coursePrice, orderAmount and platformFees are
     * strings. Sums or comparisons need the caller to parse them, and a null or non-numeric value
     * has to be handled there.
     */
    private String actualPayAmount;
    private String adminId;
    private String couponAmount;
    private String coursePrice;
    private String expireTime;
    private String isRebate;
    private String onlineClassId;
    private String onlineCourseDesc;
    private String onlineCourseId;
    private String onlineCourseImg;
    private String onlineCourseOrderId;
    private String onlineCoursePalyNum;
    private String onlineCourseTitle;
    private String onlineCourseUserFees;
    private String onlineCourseUserId;
    /**
     * Time fields such as orderAddTime, payTime, expireTime and rebateTime are kept as the raw
     * strings received, with no parsing to a date type.
     */
    private String orderAddTime;
    private String orderAmount;
    private String orderSn;
    /**
     * orderState, orderType, payType and isRebate are strings, and this class attaches no fixed
     * set of values to them.
     */
    private String orderState;
    private String orderType;
    private String payTime;
    private String payType;
    private String platformFees;
    private String platformRatio;
    /**
     * Raw JSON text for the price list. There is no setter, so within this class only getPriceJson
     * reads it, and it can be filled only by code that sets fields directly, such as reflection.
     */
    private String priceJson;
    private String rebateTime;
    private String releaseHeadImg;
    private String releaseIsMember;
    private String releaseNickName;
    private String userCouponId;
    private String userId;
    /**
     * pRebateCoin and pUserId have accessors named getpRebateCoin, setpRebateCoin, getpUserId and
     * setpUserId, with the field name kept unchanged after get or set; callers bind to these exact
     * names.
     */
    private String pRebateCoin;
    private String pUserId;

    public String getActualPayAmount() {
        return actualPayAmount;
    }

    public String getAdminId() {
        return adminId;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getIsRebate() {
        return isRebate;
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

    public String getOnlineCourseOrderId() {
        return onlineCourseOrderId;
    }

    public String getOnlineCoursePalyNum() {
        return onlineCoursePalyNum;
    }

    public String getOnlineCourseTitle() {
        return onlineCourseTitle;
    }

    public String getOnlineCourseUserFees() {
        return onlineCourseUserFees;
    }

    public String getOnlineCourseUserId() {
        return onlineCourseUserId;
    }

    public String getOrderAddTime() {
        return orderAddTime;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getPlatformFees() {
        return platformFees;
    }

    public String getPlatformRatio() {
        return platformRatio;
    }

    /**
     * Parses priceJson afresh on each call with a new Gson and TypeToken. The empty anonymous
     * subclass captures List<PriceJsonHasLineInfo> at runtime, which a plain class literal cannot
     * do because of type erasure. A null priceJson makes fromJson return null, so callers must
     * check before iterating. Text that is not a JSON array of matching objects makes Gson throw a
     * JsonSyntaxException. Because a new list is built each time, edits to it are not kept, and
     * calls in a loop repeat the parse.
     */
    public List<PriceJsonHasLineInfo> getPriceJson() {
        Type type = new TypeToken<List<PriceJsonHasLineInfo>>() {
        }.getType();
        Gson gson = new Gson();
        // Gson builds each element from matching JSON keys. Keys absent from the text leave the
        // matching element fields at their defaults.
        List<PriceJsonHasLineInfo> PriceJsonList = gson.fromJson(priceJson, type);
        return PriceJsonList;
    }

    public String getRebateTime() {
        return rebateTime;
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

    public String getUserCouponId() {
        return userCouponId;
    }

    public String getUserId() {
        return userId;
    }

    public String getpRebateCoin() {
        return pRebateCoin;
    }

    public String getpUserId() {
        return pUserId;
    }

    /**
     * Setters store the value as given, with no trimming or validation.
     */
    public void setActualPayAmount(String actualPayAmount) {
        this.actualPayAmount = actualPayAmount;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCoursePrice(String coursePrice) {
        this.coursePrice = coursePrice;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setIsRebate(String isRebate) {
        this.isRebate = isRebate;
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

    public void setOnlineCourseOrderId(String onlineCourseOrderId) {
        this.onlineCourseOrderId = onlineCourseOrderId;
    }

    public void setOnlineCoursePalyNum(String onlineCoursePalyNum) {
        this.onlineCoursePalyNum = onlineCoursePalyNum;
    }

    public void setOnlineCourseTitle(String onlineCourseTitle) {
        this.onlineCourseTitle = onlineCourseTitle;
    }

    public void setOnlineCourseUserFees(String onlineCourseUserFees) {
        this.onlineCourseUserFees = onlineCourseUserFees;
    }

    public void setOnlineCourseUserId(String onlineCourseUserId) {
        this.onlineCourseUserId = onlineCourseUserId;
    }

    public void setOrderAddTime(String orderAddTime) {
        this.orderAddTime = orderAddTime;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPlatformFees(String platformFees) {
        this.platformFees = platformFees;
    }

    public void setPlatformRatio(String platformRatio) {
        this.platformRatio = platformRatio;
    }

    public void setRebateTime(String rebateTime) {
        this.rebateTime = rebateTime;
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

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setpRebateCoin(String pRebateCoin) {
        this.pRebateCoin = pRebateCoin;
    }

    public void setpUserId(String pUserId) {
        this.pUserId = pUserId;
    }
}
