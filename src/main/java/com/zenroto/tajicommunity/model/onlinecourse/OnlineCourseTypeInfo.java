/*
 * Holds one course category entry as six strings: its id, name, icon, display and delete flags,
 * and an order weight. The accessors only read or replace fields. Checks on the flags, and any
 * numeric sort on orderWeight, fall to the caller, which must parse the string first.
 */
package com.zenroto.tajicommunity.model.onlinecourse;

public class OnlineCourseTypeInfo {
    private String isDel;
    private String isShow;
    private String onlineClassIcon;
    private String onlineClassId;
    private String onlineClassName;
    /**
     * Kept as a string, so sorting it as text would put 10 before 9.
     */
    private String orderWeight;

    public String getIsDel() {
        return isDel;
    }

    public String getIsShow() {
        return isShow;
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

    public String getOrderWeight() {
        return orderWeight;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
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

    public void setOrderWeight(String orderWeight) {
        this.orderWeight = orderWeight;
    }
}
