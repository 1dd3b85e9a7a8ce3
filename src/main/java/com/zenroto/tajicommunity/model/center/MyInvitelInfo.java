/*
 * Describes one invited user as listed inside MyInviteDetailInfo: user ID, nickname, avatar,
 * registration time and that user's coin total, each a plain String.
 */
package com.zenroto.tajicommunity.model.center;

/**
 * Function: 我的邀请信息
 */

public class MyInvitelInfo {
    //头像
    private String headImg;
    //昵称
    private String nickName;
    //注册时间
    private String registTime;
    //累计拳币数
    private String totalFistCoinNum;
    //用户ID
    private String userId;

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRegistTime() {
        return registTime;
    }

    /**
     * This per-user total is separate from MyInviteDetailInfo's own totalFistCoinNum, and nothing
     * here sums the entries into that figure.
     */
    public String getTotalFistCoinNum() {
        return totalFistCoinNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRegistTime(String registTime) {
        this.registTime = registTime;
    }

    public void setTotalFistCoinNum(String totalFistCoinNum) {
        this.totalFistCoinNum = totalFistCoinNum;
    }

    /**
     * Stores the value as given, and no uniqueness across entries is checked.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
