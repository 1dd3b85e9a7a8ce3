/*
 * Models one offline course order as a mutable bean of String fields. The fields cover the course,
 * its place, the contact, money amounts, order status and type, and a series of timestamps. Every
 * getter except getPriceInfo returns its stored field unchanged. getPriceInfo instead parses the
 * stored priceInfo text into a PriceInfo object with Gson on each call. Unlike
 * OutLineCourseDetailInfo, which holds PriceInfo as an object, this class keeps price data as JSON
 * text and declares no setter for it.
 */
package com.zenroto.tajicommunity.model.outlinecourse;

import com.google.gson.Gson;

/**
 * Fields the key list gives as int, such as couponID, offlineCourseOrderStatus and
 * offlineCourseOrderType, are Strings here. Status or type checks must compare text or parse it
 * first; compared as text, "10" sorts before "9".
 */
public class OutLineCourseOrderDetailInfo {
    // "actualPayAmount": string,      //实际支付费用
    // "addTime": string,              //添加时间
    // "addressDetails": string,       //详细地址
    // "addressDistance": string,      //地图距离
    // "cancelTime": string,           //取消时间
    // "cityID": int,                  //城市ID
    // "cityName": string,             //城市名称
    // "contactName": string,          //联系人名称
    // "contactTel": string,           //联系人电话
    // "couponID": int,                //优惠券ID
    // "courseNotice": string,         //课程通知
    // "coverImg": string,             //封面图片
    // "discountAmount": string,       //优惠券金额
    // "districtID": int,              //区/县ID
    // "districtName": string,         //区/县名称
    // "dueTime": string,              //到期时间
    // "headImg": string,              //用户头像
    // "isFree": string,               //是否免费
    // "lat": int,                     //地址纬度
    // "lng": int,                     //地址经度
    // "offlineCourseID": int,         //离线课程ID
    // "offlineCourseOrderID": int,    //离线课程订单ID
    // "offlineCourseOrderStatus": int,//离线课程订单状态
    // "offlineCourseOrderType": int,  //离线课程订单类型
    // "orderReceivingTime": string,   //订单接收时间
    // "orderSn": string,              //订单编号
    // "payTime": string,              //支付时间
    // "priceInfo": string,            //价格信息
    // "provinceID": int,              //省ID
    // "provinceName": string,         //省名称
    // "publishUserName": string,      //发布用户名
    // "title": string,                //标题
    // "userID": int,                  //用户ID
    // "userSureTime": null,           //用户确认时间
    // "userType": string              //用户类型
    // "voidTime": string              //作废时间

    private String actualPayAmount;
    /**
     * All times in this class are raw strings: addTime, cancelTime, dueTime, orderReceivingTime,
     * payTime, userSureTime and voidTime. Nothing parses them or checks their order, and each
     * reads back as null until set.
     */
    private String addTime;
    private String addressDetails;
    private String addressDistance;
    private String cancelTime;
    private String cityID;
    private String cityName;
    private String contactName;
    /**
     * Held as text, which keeps a leading zero or a plus sign that a numeric type would drop.
     */
    private String contactTel;
    /**
     * This class has no separate flag for whether a coupon was applied. Callers must decide what
     * an unset or placeholder value here means.
     */
    private String couponID;
    private String courseNotice;
    private String coverImg;
    /**
     * Stored as given. Nothing in this class relates it to actualPayAmount or priceInfo, so any
     * check that the amounts add up must parse them. BigDecimal keeps a value such as "0.10"
     * exact, where double would not.
     */
    private String discountAmount;
    private String districtID;
    private String districtName;
    private String dueTime;
    private String headImg;
    private String isFree;
    /**
     * Listed as int but stored as text; parse it before any map or distance use. Nothing here
     * computes addressDistance from lat and lng.
     */
    private String lat;
    private String lng;
    private String offlineCourseID;
    private String offlineCourseOrderID;
    /**
     * Status and type are opaque strings: the class defines no constants or enum for their values
     * and does no transition checks.
     */
    private String offlineCourseOrderStatus;
    private String offlineCourseOrderType;
    private String orderReceivingTime;
    private String orderSn;
    private String payTime;
    /**
     * Holds JSON text rather than a PriceInfo object. Only getPriceInfo reads it, parsing on each
     * call, and no setter in this class writes it.
     */
    private String priceInfo;
    private String provinceID;
    private String provinceName;
    private String publishUserName;
    private String title;
    private String userID;
    /**
     * The key list shows null as its sample, so getUserSureTime returns null until a value is
     * stored.
     */
    private String userSureTime;
    private String userType;
    private String voidTime;

    public String getActualPayAmount() {
        return actualPayAmount;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAddressDetails() {
        return addressDetails;
    }

    public String getAddressDistance() {
        return addressDistance;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getCityID() {
        return cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public String getCouponID() {
        return couponID;
    }

    public String getCourseNotice() {
        return courseNotice;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getDistrictID() {
        return districtID;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getDueTime() {
        return dueTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIsFree() {
        return isFree;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getOfflineCourseID() {
        return offlineCourseID;
    }

    public String getOfflineCourseOrderID() {
        return offlineCourseOrderID;
    }

    public String getOfflineCourseOrderStatus() {
        return offlineCourseOrderStatus;
    }

    public String getOfflineCourseOrderType() {
        return offlineCourseOrderType;
    }

    public String getOrderReceivingTime() {
        return orderReceivingTime;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getPayTime() {
        return payTime;
    }

    /**
     * The return type differs from the field type: the stored String is converted here, so callers
     * never see the raw text through this class.
     */
    public PriceInfo getPriceInfo() {
        // Each call builds a new Gson and passes the stored text and PriceInfo.class to its
        // fromJson method. The String field itself is never changed. Repeated calls repeat the conversion,
        // so keep the result if it is needed more than once.
        Gson gson = new Gson();
        // Returns null when the field is null. Text that is not valid JSON makes fromJson throw a
        // JsonSyntaxException from this call.
        return gson.fromJson(priceInfo,PriceInfo.class);
    }

    public String getProvinceID() {
        return provinceID;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getPublishUserName() {
        return publishUserName;
    }

    public String getTitle() {
        return title;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserSureTime() {
        return userSureTime;
    }

    public String getUserType() {
        return userType;
    }

    public String getVoidTime() {
        return voidTime;
    }

    public void setActualPayAmount(String actualPayAmount) {
        this.actualPayAmount = actualPayAmount;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAddressDetails(String addressDetails) {
        this.addressDetails = addressDetails;
    }

    public void setAddressDistance(String addressDistance) {
        this.addressDistance = addressDistance;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public void setCouponID(String couponID) {
        this.couponID = couponID;
    }

    public void setCourseNotice(String courseNotice) {
        this.courseNotice = courseNotice;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDistrictID(String districtID) {
        this.districtID = districtID;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setOfflineCourseID(String offlineCourseID) {
        this.offlineCourseID = offlineCourseID;
    }

    public void setOfflineCourseOrderID(String offlineCourseOrderID) {
        this.offlineCourseOrderID = offlineCourseOrderID;
    }

    /**
     * Accepts any string, and no check is made against the order's current status or type.
     */
    public void setOfflineCourseOrderStatus(String offlineCourseOrderStatus) {
        this.offlineCourseOrderStatus = offlineCourseOrderStatus;
    }

    public void setOfflineCourseOrderType(String offlineCourseOrderType) {
        this.offlineCourseOrderType = offlineCourseOrderType;
    }

    public void setOrderReceivingTime(String orderReceivingTime) {
        this.orderReceivingTime = orderReceivingTime;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setPublishUserName(String publishUserName) {
        this.publishUserName = publishUserName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserSureTime(String userSureTime) {
        this.userSureTime = userSureTime;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Like the other setters, stores the value with no format check and no ordering check against
     * cancelTime or payTime.
     */
    public void setVoidTime(String voidTime) {
        this.voidTime = voidTime;
    }
}
