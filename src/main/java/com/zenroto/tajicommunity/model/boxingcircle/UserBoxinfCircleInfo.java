/*
 * Holds a user's view of one boxing circle. It combines user fields (nickname, head image, ID,
 * token, audit state) with circle fields (logo, name, ID, charge amount, member and dynamic
 * counts). It also carries a list of LSDynamic entries, each holding a dynamic ID, an image, a
 * video address and a video cover image. All scalar values are Strings with plain accessors, so
 * counts and amounts need parsing, and unset fields read as null.
 */
package com.zenroto.tajicommunity.model.boxingcircle;

import java.util.List;

public class UserBoxinfCircleInfo {
    private String nickName;
    private String headImg;
    private String boxingCircleLogo;
    private String boxingCircleName;
    private String boxingCircleID;
    private String userID;
    private String userToken;
    private String auditState;
    private String chargeAmount;	//收费金额
    private String memberNum;   //会员人数
    /**
     * This count is stored separately from lsDynamic, so it need not equal the number of entries
     * in that list.
     */
    private String dynamicNum;  //动态数量

    /**
     * Stays null until setLsDynamic runs, and the setter keeps the caller's list reference rather
     * than copying it.
     */
    private List<LSDynamic> lsDynamic;	//动态列表

    /**
     * A non-static inner class, so creating one directly in code needs an enclosing instance, for
     * example outer.new LSDynamic().
     */
    public class LSDynamic{
        private String dynamicID;   //动态id
        private String dynamicImg;  //动态图片
        /**
         * Image and video fields sit side by side, and nothing here requires exactly one of them
         * to be set.
         */
        private String videoUrl;    //视频地址
        private String videoCoverImg;   //视频封面图


        public String getDynamicID() {
            return dynamicID;
        }

        public String getDynamicImg() {
            return dynamicImg;
        }

        public String getVideoCoverImg() {
            return videoCoverImg;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setDynamicID(String dynamicID) {
            this.dynamicID = dynamicID;
        }

        public void setDynamicImg(String dynamicImg) {
            this.dynamicImg = dynamicImg;
        }

        public void setVideoCoverImg(String videoCoverImg) {
            this.videoCoverImg = videoCoverImg;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

    public String getAuditState() {
        return auditState;
    }

    public String getBoxingCircleID() {
        return boxingCircleID;
    }

    public String getBoxingCircleLogo() {
        return boxingCircleLogo;
    }

    public String getBoxingCircleName() {
        return boxingCircleName;
    }

    public String getChargeAmount() {
        return chargeAmount;
    }

    public String getDynamicNum() {
        return dynamicNum;
    }

    public String getHeadImg() {
        return headImg;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<LSDynamic> getLsDynamic() {
        return lsDynamic;
    }

    public String getMemberNum() {
        return memberNum;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public void setBoxingCircleID(String boxingCircleID) {
        this.boxingCircleID = boxingCircleID;
    }

    public void setBoxingCircleLogo(String boxingCircleLogo) {
        this.boxingCircleLogo = boxingCircleLogo;
    }

    public void setBoxingCircleName(String boxingCircleName) {
        this.boxingCircleName = boxingCircleName;
    }

    public void setChargeAmount(String chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void setDynamicNum(String dynamicNum) {
        this.dynamicNum = dynamicNum;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setLsDynamic(List<LSDynamic> lsDynamic) {
        this.lsDynamic = lsDynamic;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
