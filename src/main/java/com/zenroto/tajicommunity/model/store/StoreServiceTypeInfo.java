/*
 * Describes one selectable service for a store: its ID, its name, a normal image and a
 * selected-state image, plus an in-memory clicked flag that starts false.
 */
package com.zenroto.tajicommunity.model.store;

public class StoreServiceTypeInfo {

    // 成员变量
    private String serviceID;  // 	服务id

    private String serviceName;  // 	服务名称

    private String serviceImg;  //  	服务图片

    private String selectServiceImg;  //   服务选中图片

    /**
     * isClicked is never filled from the other fields. A new object is unclicked until
     * setClicked(true) is called.
     */
    private boolean isClicked=false;

    public String getSelectServiceImg() {
        return selectServiceImg;
    }

    public String getServiceID() {
        return serviceID;
    }

    public String getServiceImg() {
        return serviceImg;
    }

    public String getServiceName() {
        return serviceName;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setSelectServiceImg(String selectServiceImg) {
        this.selectServiceImg = selectServiceImg;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public void setServiceImg(String serviceImg) {
        this.serviceImg = serviceImg;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Prints all five fields. A null String field appears as null inside the quotes, as in
     * serviceName='null'.
     */
    @Override
    public String toString() {
        return "StoreServiceTypeInfo{" +
                "serviceID='" + serviceID + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", serviceImg='" + serviceImg + '\'' +
                ", selectServiceImg='" + selectServiceImg + '\'' +
                ", isClicked=" + isClicked +
                '}';
    }
}
