/*
 * Records one claim of a shared red packet: the claim ID, the claim time, the name of the coupon
 * received, and the claimer's nickname and avatar, all plain strings.
 */
package com.zenroto.tajicommunity.model.center;

/**
 * Function:红包领取信息
 */

public class RedReceiveInfo {

    //添加时间
    private String addTime;

    //代金券名称
    private String couponsName;

    //头像
    private String headImg;

    //昵称
    private String nickName;

    //领取编号
    private String receiveId;

    public String getAddTime() {
        return addTime;
    }

    /**
     * Holds only the coupon's name, not an amount or ID, so any other coupon data has to come from
     * elsewhere.
     */
    public String getCouponsName() {
        return couponsName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setCouponsName(String couponsName) {
        this.couponsName = couponsName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }
}
