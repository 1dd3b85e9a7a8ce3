/*
 * Models one information item as String fields with getters and setters, except for its gallery.
 * The image list arrives as JSON text in galleryImgJsonArr and becomes GalleyImgJsonInfo objects
 * only when read. The setter takes that raw text and the getter returns a parsed list, so the
 * stored form and the read form differ. Every other field is stored and returned unchanged, and
 * unset fields read as null.
 */
package com.zenroto.tajicommunity.model.taijihome;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 资讯
 */

public class NewsInfo {

    private String addTime;
    private String adminID;
    /**
     * collectNum, commentNum and viewNum are Strings. Raising a count means parsing it,
     * incrementing it and writing the text back, for example "41" becomes "42".
     */
    private String collectNum;
    private String commentNum;
    private String coverImg;
    private String examineState;
    private String examineTime;
    /**
     * Holds the gallery as unparsed JSON text. Nothing parses it when it is set, so malformed JSON
     * is only noticed when getGalleryImgJsonArr runs.
     */
    private String galleryImgJsonArr;
    private String headImg;
    /**
     * incentedNum and inventedNum are two distinct fields with their own accessors; neither one is
     * derived from the other.
     */
    private String incentedNum;
    private String informationClassID;
    private String informationDesc;
    private String informationID;
    private String informationTitle;
    private String informationType;
    private String inventedNum;
    private String isRecommend;
    private String nickName;
    private String orderWeight;
    private String refuseReason;
    private String userID;
    private String userToken;
    private String videoUrl;
    private String viewNum;

    public String getAddTime() {
        return addTime;
    }

    public String getAdminID() {
        return adminID;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getExamineState() {
        return examineState;
    }

    public String getExamineTime() {
        return examineTime;
    }

    // galleryImgJsonArr is stored as a JSON string and parsed on each call
    public List<GalleyImgJsonInfo> getGalleryImgJsonArr() {
        // The anonymous TypeToken subclass keeps the element type List<GalleyImgJsonInfo> at
        // runtime; with a plain List.class, Gson would fill the list with generic maps instead of
        // GalleyImgJsonInfo items. A null string gives null, not an empty list, and malformed text
        // throws Gson's JsonSyntaxException. A new Gson and a new list are made every time, so
        // changes to the returned list are never written back to galleryImgJsonArr.
        List<GalleyImgJsonInfo> galleyImgJsonInfoList = new Gson().fromJson(galleryImgJsonArr,new TypeToken<List<GalleyImgJsonInfo>>() {}.getType());
        return galleyImgJsonInfoList;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIncentedNum() {
        return incentedNum;
    }

    public String getInformationClassID() {
        return informationClassID;
    }

    public String getInformationDesc() {
        return informationDesc;
    }

    public String getInformationID() {
        return informationID;
    }

    public String getInformationTitle() {
        return informationTitle;
    }

    public String getInformationType() {
        return informationType;
    }

    public String getInventedNum() {
        return inventedNum;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderWeight() {
        return orderWeight;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAdminID(String adminID) {
        this.adminID = adminID;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setExamineState(String examineState) {
        this.examineState = examineState;
    }

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
    }

    /**
     * Stores the text as given, without checking it; the later getGalleryImgJsonArr call is what
     * parses it. For example, a JSON array of two objects yields a list of two GalleyImgJsonInfo
     * items.
     */
    public void setGalleryImgJsonArr(String galleryImgJsonArr) {
        this.galleryImgJsonArr = galleryImgJsonArr;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIncentedNum(String incentedNum) {
        this.incentedNum = incentedNum;
    }

    public void setInformationClassID(String informationClassID) {
        this.informationClassID = informationClassID;
    }

    public void setInformationDesc(String informationDesc) {
        this.informationDesc = informationDesc;
    }

    public void setInformationID(String informationID) {
        this.informationID = informationID;
    }

    public void setInformationTitle(String informationTitle) {
        this.informationTitle = informationTitle;
    }

    public void setInformationType(String informationType) {
        this.informationType = informationType;
    }

    public void setInventedNum(String inventedNum) {
        this.inventedNum = inventedNum;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderWeight(String orderWeight) {
        this.orderWeight = orderWeight;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    /**
     * Non-static inner class that Gson fills from each element of the JSON array. By default Gson
     * matches JSON keys to these exact field names, so the keys must be galleryId, bigImg,
     * thumbImg and sourceImg. A differently cased key such as galleryID leaves galleryId null.
     */
    public class GalleyImgJsonInfo{
        private String galleryId;
        private String bigImg;
        private String thumbImg;
        private String sourceImg;

        public String getBigImg() {
            return bigImg;
        }

        public String getGalleryId() {
            return galleryId;
        }

        public String getSourceImg() {
            return sourceImg;
        }

        public String getThumbImg() {
            return thumbImg;
        }

        public void setBigImg(String bigImg) {
            this.bigImg = bigImg;
        }

        public void setGalleryId(String galleryId) {
            this.galleryId = galleryId;
        }

        public void setSourceImg(String sourceImg) {
            this.sourceImg = sourceImg;
        }

        public void setThumbImg(String thumbImg) {
            this.thumbImg = thumbImg;
        }

        /**
         * Lists all four fields, which makes parsed items readable when logged; null fields print
         * as 'null' inside quotes.
         */
        @Override
        public String toString() {
            return "GalleyImgJsonInfo{" +
                    "galleryId='" + galleryId + '\'' +
                    ", bigImg='" + bigImg + '\'' +
                    ", thumbImg='" + thumbImg + '\'' +
                    ", sourceImg='" + sourceImg + '\'' +
                    '}';
        }
    }


}
