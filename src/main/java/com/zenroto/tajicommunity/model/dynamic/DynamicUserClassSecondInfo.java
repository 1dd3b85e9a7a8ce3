/*
 * Holds one sub-category: its ID and name, plus a class ID and a city ID whose getters substitute
 * "0" for null or empty text.
 */
package com.zenroto.tajicommunity.model.dynamic;

import android.text.TextUtils;

public class DynamicUserClassSecondInfo {
    /**
     * This is the sole constructor, so every instance supplies all four values, and it replaces
     * the "0" field defaults. For example, (null, "5", "Sub", "") stores null and "", yet
     * getClassID and getCityID both return "0".
     */
    public DynamicUserClassSecondInfo(String classID, String dynamicClassID, String dynamicClassName, String cityID) {
        this.classID = classID;
        this.dynamicClassID = dynamicClassID;
        this.dynamicClassName = dynamicClassName;
        this.cityID = cityID;
    }

    //    dynamicClassID	String	动态类目ID	二级栏目ID    频道0     国际1
//    dynamicClassName	String	动态类目名称	二级栏目名称
    private String cityID = "0";
    private String classID = "0";
    private String dynamicClassID;
    private String dynamicClassName;

    public String getCityID() {
        return TextUtils.isEmpty(cityID) ? "0" : cityID;
    }

    public String getClassID() {
        return TextUtils.isEmpty(classID) ? "0" : classID;
    }

    /**
     * No fallback here: a null passed in comes back as null.
     */
    public String getDynamicClassID() {
        return dynamicClassID;
    }

    public String getDynamicClassName() {
        return dynamicClassName;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public void setDynamicClassID(String dynamicClassID) {
        this.dynamicClassID = dynamicClassID;
    }

    public void setDynamicClassName(String dynamicClassName) {
        this.dynamicClassName = dynamicClassName;
    }
}
