/*
 * Holds everything shown about one store as a Serializable bean. That covers the address, opening
 * hours, counts, distance, share text, coordinates, logo, name and phone. It also holds four
 * lists, for classes, gallery images, services and coaches. Each accessor only reads or writes its
 * own field. When the object is written with Java serialization, each list and every element in it
 * are written too. So the list implementations and the element types StoreTypeInfo,
 * StoreGalleryInfo, StoreServiceTypeInfo and CoachInfo must all be serializable, or the write
 * fails with NotSerializableException.
 */
package com.zenroto.tajicommunity.model.store;

import com.zenroto.tajicommunity.model.coach.CoachInfo;

import java.io.Serializable;
import java.util.List;

public class StoreDetailsInfo implements Serializable {
    private String addressDetail;
    private String addressName;
    private String businessTime;
    /**
     * Counts such as coachNum, containNum and couponNum are strings, so the caller parses them
     * before any arithmetic. A missing value reads as null rather than zero.
     */
    private String coachNum;
    private String containNum;
    private String couponNum;
    private String distance;
    private String joinType;
    /**
     * shareContent, shareTitle and shareUrl belong together but are set separately; nothing here
     * checks that a share has all three.
     */
    private String shareContent;
    private String shareTitle;//分享标题
    private String shareUrl;//分享地址
    private String storeAreas;
    /**
     * Lists stay null until their setters are called, so a store with no data for a list yields
     * null, not an empty list.
     */
    private List<StoreTypeInfo> storeClassList;//:专业
    private String storeDesc;
    private List<StoreGalleryInfo> storeGalleryList;//:门店环境
    private String storeID;
    /**
     * Coordinates are text, like distance, so any map or distance work needs them parsed first.
     */
    private String storeLat;
    private String storeLng;
    private String storeLogo;
    private String storeName;
    /**
     * The phone number is a raw string with no format check.
     */
    private String telPhone;
    private List<StoreServiceTypeInfo> storeServiceList;
    private List<CoachInfo> storeCoachList;//：门店教练

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public String getCoachNum() {
        return coachNum;
    }

    public String getContainNum() {
        return containNum;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public String getDistance() {
        return distance;
    }

    public String getJoinType() {
        return joinType;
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

    public String getStoreAreas() {
        return storeAreas;
    }

    /**
     * List getters return the stored list itself, so a caller that adds or removes elements
     * changes this object.
     */
    public List<StoreTypeInfo> getStoreClassList() {
        return storeClassList;
    }

    public List<CoachInfo> getStoreCoachList() {
        return storeCoachList;
    }

    public String getStoreDesc() {
        return storeDesc;
    }

    public List<StoreGalleryInfo> getStoreGalleryList() {
        return storeGalleryList;
    }

    public String getStoreID() {
        return storeID;
    }

    public String getStoreLat() {
        return storeLat;
    }

    public String getStoreLng() {
        return storeLng;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public List<StoreServiceTypeInfo> getStoreServiceList() {
        return storeServiceList;
    }

    public String getTelPhone() {
        return telPhone;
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

    public void setCoachNum(String coachNum) {
        this.coachNum = coachNum;
    }

    public void setContainNum(String containNum) {
        this.containNum = containNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setJoinType(String joinType) {
        this.joinType = joinType;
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

    public void setStoreAreas(String storeAreas) {
        this.storeAreas = storeAreas;
    }

    /**
     * List setters keep the caller's list as it is, so later changes to that list also show up
     * here.
     */
    public void setStoreClassList(List<StoreTypeInfo> storeClassList) {
        this.storeClassList = storeClassList;
    }

    public void setStoreCoachList(List<CoachInfo> storeCoachList) {
        this.storeCoachList = storeCoachList;
    }

    public void setStoreDesc(String storeDesc) {
        this.storeDesc = storeDesc;
    }

    public void setStoreGalleryList(List<StoreGalleryInfo> storeGalleryList) {
        this.storeGalleryList = storeGalleryList;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public void setStoreLat(String storeLat) {
        this.storeLat = storeLat;
    }

    public void setStoreLng(String storeLng) {
        this.storeLng = storeLng;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreServiceList(List<StoreServiceTypeInfo> storeServiceList) {
        this.storeServiceList = storeServiceList;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }
}
