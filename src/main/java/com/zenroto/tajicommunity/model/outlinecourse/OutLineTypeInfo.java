/*
 * Describes one offline course category by ID, icon and name, and OutLineHomeInfo holds a list of
 * these. All three fields are Strings, so the ID the key list calls int must be parsed before
 * numeric use. Each getter returns null until its field is set.
 */
package com.zenroto.tajicommunity.model.outlinecourse;

public class OutLineTypeInfo {
    // "offlineClassID": int,          //离线课程分类ID
    // "offlineClassIcon": string,     //离线课程分类图片
    // "offlineClassName": string,     //离线课程分类名称

    private String offlineClassID;
    private String offlineClassIcon;
    private String offlineClassName;

    public String getOfflineClassID() {
        return offlineClassID;
    }

    public String getOfflineClassIcon() {
        return offlineClassIcon;
    }

    public String getOfflineClassName() {
        return offlineClassName;
    }

    public void setOfflineClassID(String offlineClassID) {
        this.offlineClassID = offlineClassID;
    }

    public void setOfflineClassIcon(String offlineClassIcon) {
        this.offlineClassIcon = offlineClassIcon;
    }

    public void setOfflineClassName(String offlineClassName) {
        this.offlineClassName = offlineClassName;
    }
}
