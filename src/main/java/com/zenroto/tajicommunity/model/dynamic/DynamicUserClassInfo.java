/*
 * Groups one user category, given by ID and name, with the list of DynamicUserClassSecondInfo
 * entries it contains. Accessors only store and return fields. The list is kept and handed back as
 * the same reference, so it is null until set and changes made through it are seen by every
 * holder.
 */
package com.zenroto.tajicommunity.model.dynamic;

import java.util.List;

public class DynamicUserClassInfo {
    //    dynamicClassList	List	动态类目列表
//    userClassID	String	类目ID
//    userClassName	String	类目名称
//
//        dynamicClassID	String	动态类目ID
//        dynamicClassName	String	动态类目名称
    private List<DynamicUserClassSecondInfo> dynamicClassList;
    private String userClassID;
    private String userClassName;

    public List<DynamicUserClassSecondInfo> getDynamicClassList() {
        return dynamicClassList;
    }

    public String getUserClassID() {
        return userClassID;
    }

    public String getUserClassName() {
        return userClassName;
    }

    public void setDynamicClassList(List<DynamicUserClassSecondInfo> dynamicClassList) {
        this.dynamicClassList = dynamicClassList;
    }

    public void setUserClassID(String userClassID) {
        this.userClassID = userClassID;
    }

    public void setUserClassName(String userClassName) {
        this.userClassName = userClassName;
    }


}
