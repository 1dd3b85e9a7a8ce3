/*
 * Carries one boxing circle's data alongside one user's relation to it. Circle fields include
 * logo, name, ID, background image, introduction, notice, charge amount, counts, share fields and
 * dissolution and recommend flags. User fields are the nickname, head image, ID, token, audit
 * state and add time. Every value is a String with a plain getter and setter, with no checks or
 * conversion, so unset fields read as null.
 */
package com.zenroto.tajicommunity.model.boxingcircle;

public class BoxingCircleInfo {

    private String nickName;
    private String headImg;
    private String boxingCircleLogo;
    private String boxingCircleName;
    private String boxingCircleID;
    /**
     * The count is stored as text, so it must be parsed before it is compared or shown as a badge
     * number.
     */
    private String waitAuditNum;	//待审核人数
    private String userID;
    private String userToken;
    /**
     * This field and addTime describe the user's standing, not the circle, so their values depend
     * on which user the object was filled for.
     */
    private String auditState;	//用户申请审核状态
    private String addTime;	//加入时间
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String backImg;
    private String boxingCircleIntroduce;
    private String boxingCircleNotice;
    /**
     * The charge amount and the dynamic and member counts are all strings. Numeric checks, such as
     * whether the circle is free, need a parse, and a null or non-numeric value is kept as is.
     */
    private String chargeAmount;
    private String dynamicNum;
    private String memberNum;

    /**
     * The two flags are Strings, not booleans. A check must compare their text, and which text
     * means yes is not fixed here.
     */
    private String isDissolution;	//是否解散
    private String isRecommend;	//是否为推荐拳会圈

    public String getAddTime() {
        return addTime;
    }

    public String getAuditState() {
        return auditState;
    }

    public String getBackImg() {
        return backImg;
    }

    public String getBoxingCircleID() {
        return boxingCircleID;
    }

    public String getBoxingCircleIntroduce() {
        return boxingCircleIntroduce;
    }

    public String getBoxingCircleLogo() {
        return boxingCircleLogo;
    }

    public String getBoxingCircleName() {
        return boxingCircleName;
    }

    public String getBoxingCircleNotice() {
        return boxingCircleNotice;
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

    public String getIsDissolution() {
        return isDissolution;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public String getMemberNum() {
        return memberNum;
    }

    public String getNickName() {
        return nickName;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getWaitAuditNum() {
        return waitAuditNum;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public void setBoxingCircleID(String boxingCircleID) {
        this.boxingCircleID = boxingCircleID;
    }

    public void setBoxingCircleIntroduce(String boxingCircleIntroduce) {
        this.boxingCircleIntroduce = boxingCircleIntroduce;
    }

    public void setBoxingCircleLogo(String boxingCircleLogo) {
        this.boxingCircleLogo = boxingCircleLogo;
    }

    public void setBoxingCircleName(String boxingCircleName) {
        this.boxingCircleName = boxingCircleName;
    }

    public void setBoxingCircleNotice(String boxingCircleNotice) {
        this.boxingCircleNotice = boxingCircleNotice;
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

    public void setIsDissolution(String isDissolution) {
        this.isDissolution = isDissolution;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setWaitAuditNum(String waitAuditNum) {
        this.waitAuditNum = waitAuditNum;
    }
}
