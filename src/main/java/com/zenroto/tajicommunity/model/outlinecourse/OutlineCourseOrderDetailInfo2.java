/*
 * Carries the full detail of one offline course order as a mutable bean: price, coupon and
 * discount figures, the class address with city, district and province, coordinates, contact,
 * publisher and a chain of order timestamps. Every field except priceInfo is a String. Each getter
 * and setter only reads or stores its own field, so no parsing, formatting or checking happens
 * here. A caller fills it through the setters, or through a tool that uses them, and reads it back
 * through the getters. priceInfo links one PriceInfo object that holds the course's market and
 * member prices.
 */
package com.zenroto.tajicommunity.model.outlinecourse;

/**
 * 线下课订单详情
 */
public class OutlineCourseOrderDetailInfo2 {
    /**
     * Money values here and in discountAmount are kept as text, so any sum or comparison needs the
     * caller to parse them first. Nothing here checks that actualPayAmount and discountAmount
     * agree with the prices in priceInfo.
     */
    private String actualPayAmount;//实付金额
    private String addTime;//添加时间
    private String addressDetails;//上课地址
    private String addressDistance;//距离
    private String cancelTime;//订单取消时间
    /**
     * City, district and province are each stored as an ID and a name in separate fields. They are
     * set independently, so nothing keeps a name in step with its ID.
     */
    private String cityID;//城市ID
    private String cityName;//所属城市
    private String contactName;//联系人
    private String contactTel;//联系电话
    private String couponID;//优惠券
    private String courseNotice;//课程须知
    private String coverImg;//课程封面
    private String discountAmount;//优惠金额
    private String districtID;//县区ID
    private String districtName;//县区名称
    /**
     * Like addTime, cancelTime and the other time fields, this is a plain string with no format
     * imposed here, so the caller decides how to parse or show it.
     */
    private String dueTime;//订单到期时间
    private String headImg;//发布人头像
    /**
     * This is a string rather than a boolean, so the caller must compare it against whatever
     * values the data uses.
     */
    private String isFree;//是否免单
    /**
     * Latitude and longitude stay as strings, so finding a distance or a map position needs both
     * parsed. Either may be null if it was never set.
     */
    private String lat;//纬度
    private String lng;//经度
    private String offlineCourseID;//课程ID
    private String offlineCourseOrderID;//订单ID
    /**
     * Order status and order type are raw strings; this class defines no set of allowed values and
     * accepts any text.
     */
    private String offlineCourseOrderStatus;//订单状态


    private String offlineCourseOrderType;//订单类型
    private String orderReceivingTime;//订单接单时间
    private String orderSn;//订单编号
    private String payTime;//支付时间
    /**
     * This is the only nested object. It stays null until setPriceInfo is called, so code that
     * reads its prices should handle null.
     */
    private PriceInfo priceInfo;
    private String provinceID;//省份ID
    private String provinceName;//省份名称
    private String publishUserName;//发布人名称
    private String title;//标题
    private String userID;//发布人ID
    private String userSureTime;//订单自动确认时间
    private String userType;//用户类型
    private String voidTime;//订单发起退款时间

    /**
     * Getters return null for any field that was never set, since no field has a default value.
     */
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
     * Returns the stored PriceInfo reference itself, so changes made through it show up in this
     * order too.
     */
    public PriceInfo getPriceInfo() {
        return priceInfo;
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

    /**
     * Setters store the argument as given, null included; nothing is copied or trimmed.
     */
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

    public void setPriceInfo(PriceInfo priceInfo) {
        this.priceInfo = priceInfo;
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

    public void setVoidTime(String voidTime) {
        this.voidTime = voidTime;
    }
}
