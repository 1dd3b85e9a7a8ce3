/*
 * Describes one red-packet share: its ID, time, title, content and link, plus how many claims it
 * allows and how many have been made. Both counts are strings that this class never parses.
 */
package com.zenroto.tajicommunity.model.center;

/**
 * Function:红包分享信息
 */

public class RedShareInfo {

    //最大领取数
    private String maxReceiveNum;

    //领取数
    private String receiveNum;

    //分享内容
    private String shareContent;

    //分享ID
    private String shareId;

    //分享时间
    private String shareTime;

    //分享标题
    private String shareTitle;

    //分享链接
    private String shareUrl;

    /**
     * The limit and the current count are kept apart, and nothing here stops receiveNum from
     * exceeding maxReceiveNum, so any comparison happens in callers after they parse both values.
     */
    public String getMaxReceiveNum() {
        return maxReceiveNum;
    }

    public String getReceiveNum() {
        return receiveNum;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareId() {
        return shareId;
    }

    public String getShareTime() {
        return shareTime;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setMaxReceiveNum(String maxReceiveNum) {
        this.maxReceiveNum = maxReceiveNum;
    }

    public void setReceiveNum(String receiveNum) {
        this.receiveNum = receiveNum;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setShareTime(String shareTime) {
        this.shareTime = shareTime;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    /**
     * Stored as given, with no URL format check.
     */
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
