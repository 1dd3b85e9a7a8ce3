// Stand-in for the Aliyun VOD upload SDK: the video's catalogue info.
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
    private String title;
    private Integer cateId;

    public void setTitle(String title) { this.title = title; }
    public void setCateId(Integer cateId) { this.cateId = cateId; }
}
