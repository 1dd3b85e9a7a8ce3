/*
 * Describes one store as nine String properties with plain accessors. The same nine field names
 * appear in CoachDetailInfo, both as its own store fields and in its inner CoachStoreInfo. No code
 * here converts between these classes, so each copy is filled separately.
 */
package com.zenroto.tajicommunity.model.coach;

public class CoachBelongStoreInfo {

    private String storeLogo;
    private String storeName;
    private String addressDetail;
    private String addressName;
    private String storeID;
    /**
     * Latitude and longitude are text; any map or distance use must parse them, and a malformed
     * value is stored unchecked.
     */
    private String storeLat;
    private String storeLng;

    private String joinType;
    /**
     * distanceNum is held as supplied; the class computes nothing from storeLat and storeLng.
     */
    private String distanceNum;

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getDistanceNum() {
        return distanceNum;
    }

    public String getJoinType() {
        return joinType;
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

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setDistanceNum(String distanceNum) {
        this.distanceNum = distanceNum;
    }

    public void setJoinType(String joinType) {
        this.joinType = joinType;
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
}
