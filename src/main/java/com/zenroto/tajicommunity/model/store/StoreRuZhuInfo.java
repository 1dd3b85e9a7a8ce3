/*
 * Holds one store's record as plain mutable fields: text values, location and ID strings, a state,
 * an audit-failure reason, and two image lists whose entries are the nested GalleryInfo type.
 * Every value is set through its setter and read back unchanged through its getter. No method
 * checks, converts or combines fields, so a field that was never set reads as null. The class and
 * its nested type carry no other state and need no call order.
 */
package com.zenroto.tajicommunity.model.store;

import java.util.List;

public class StoreRuZhuInfo {

    /**
     * Every scalar field here is a String, including storeLat, storeLng, containNum and the ID
     * fields. Code that needs a number must parse the text itself, and parsing fails on null or on
     * non-numeric text such as "abc".
     */
    private String addressDetail;
    private String addressName;
    private String auditTime;
    private String businessTime;
    private String cityID;
    private String contacts;
    private String containNum;
    private String districtID;
    private String expireTime;
    private String joinType;
    private String noPassReason;
    private String provinceID;
    /**
     * serviceIDs and storeClassIDs each hold one String. No method here splits or validates them,
     * so separating them into individual IDs is left to whoever reads them.
     */
    private String serviceIDs;
    private String storeAreas;
    private String storeClassIDs;
    private String storeDesc;
    private String storeID;
    private String storeLat;
    private String storeLng;
    private String storeLogo;
    private String storeName;
    private String storeState;
    private String telPhone;
    /**
     * Both gallery lists hold GalleryInfo items and stay null until their setters are called.
     * Nothing here replaces null with an empty list, so readers must check for null before
     * iterating.
     */
    private List<GalleryInfo> storeGalleryList;
    private List<GalleryInfo> storeQualificationsGallery;

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public String getCityID() {
        return cityID;
    }

    public String getContacts() {
        return contacts;
    }

    public String getContainNum() {
        return containNum;
    }

    public String getDistrictID() {
        return districtID;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getJoinType() {
        return joinType;
    }

    public String getNoPassReason() {
        return noPassReason;
    }

    public String getProvinceID() {
        return provinceID;
    }

    public String getServiceIDs() {
        return serviceIDs;
    }

    public String getStoreAreas() {
        return storeAreas;
    }

    public String getStoreClassIDs() {
        return storeClassIDs;
    }

    public String getStoreDesc() {
        return storeDesc;
    }

    /**
     * Returns the stored list reference itself, not a copy, so adding or removing items through
     * the result also changes this object's gallery; the same holds for
     * getStoreQualificationsGallery.
     */
    public List<GalleryInfo> getStoreGalleryList() {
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

    public List<GalleryInfo> getStoreQualificationsGallery() {
        return storeQualificationsGallery;
    }

    public String getStoreState() {
        return storeState;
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

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setContainNum(String containNum) {
        this.containNum = containNum;
    }

    public void setDistrictID(String districtID) {
        this.districtID = districtID;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setJoinType(String joinType) {
        this.joinType = joinType;
    }

    public void setNoPassReason(String noPassReason) {
        this.noPassReason = noPassReason;
    }

    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    public void setServiceIDs(String serviceIDs) {
        this.serviceIDs = serviceIDs;
    }

    public void setStoreAreas(String storeAreas) {
        this.storeAreas = storeAreas;
    }

    public void setStoreClassIDs(String storeClassIDs) {
        this.storeClassIDs = storeClassIDs;
    }

    public void setStoreDesc(String storeDesc) {
        this.storeDesc = storeDesc;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes the caller makes
     * to that list show up here too.
     */
    public void setStoreGalleryList(List<GalleryInfo> storeGalleryList) {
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

    public void setStoreQualificationsGallery(List<GalleryInfo> storeQualificationsGallery) {
        this.storeQualificationsGallery = storeQualificationsGallery;
    }

    public void setStoreState(String storeState) {
        this.storeState = storeState;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    /**
     * GalleryInfo is a non-static inner class, so each instance is tied to an enclosing
     * StoreRuZhuInfo; code outside the outer class creates one with outerInstance.new
     * GalleryInfo(). It holds four Strings, an ID and three image values, and nothing here checks
     * any link between them.
     */
    public class GalleryInfo {
        private String bigImg;
        private String galleryID;
        private String sourceImg;
        private String thumbImg;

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
