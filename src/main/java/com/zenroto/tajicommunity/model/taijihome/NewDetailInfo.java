/*
 * Holds the full detail view of one information item: text and media fields, counters and flags as
 * Strings, plus three lists. The lists hold its comments as NewCommentInfo, related items as
 * NewsInfo and gallery images as GalleyInfo. All values are stored and returned as given, with no
 * parsing, defaults or copying, so unset fields and lists read as null. It joins the comment and
 * list models of this package into one object.
 */
package com.zenroto.tajicommunity.model.taijihome;

import com.zenroto.tajicommunity.model.GalleyInfo;

import java.util.List;

public class NewDetailInfo {

    private String addTime;
    /**
     * Counts such as collectNum, commentNum, viewNum and inventedNum are Strings. Comparing or
     * summing them needs parsing, and comparing them as text orders "10" before "9".
     */
    private String collectNum;
    private String commentNum;
    private String coverImg;
    private String headImg;
    private String informationClassID;
    private String informationDesc;
    private String informationID;
    private String informationTitle;
    private String informationType;
    private String inventedNum;
    /**
     * isCollect and isRecommend are Strings, not booleans, so callers test them by comparing text.
     * No set of allowed values is defined or checked here.
     */
    private String isCollect;
    private String isRecommend;
    private String nickName;
    private String shareContent;
    private String shareTitle;
    private String shareUrl;
    private String userID;
    private String userToken;
    /**
     * videoUrl and coverImg are independent fields. Nothing here ties either one to
     * informationType or requires either to be set.
     */
    private String videoUrl;
    private String viewNum;
    private List<NewCommentInfo> newCommentList;
    /**
     * Items in newRecommentList are NewsInfo objects, whose gallery is raw JSON text parsed by
     * getGalleryImgJsonArr. This object's own gallery in newsInformationGalleryList is already a
     * typed list.
     */
    private List<NewsInfo> newRecommentList;

    /**
     * Like the other lists, this one is returned by the getter as the same reference the setter
     * received, so edits made through either side affect this object.
     */
    private List<GalleyInfo> newsInformationGalleryList;

    public List<GalleyInfo> getNewsInformationGalleryList() {
        return newsInformationGalleryList;
    }

    public void setNewsInformationGalleryList(List<GalleyInfo> newsInformationGalleryList) {
        this.newsInformationGalleryList = newsInformationGalleryList;
    }

    public String getAddTime() {
        return addTime;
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

    public String getHeadImg() {
        return headImg;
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

    public String getIsCollect() {
        return isCollect;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    /**
     * Returns the list object itself, so a caller that appends a new comment to it also changes
     * what later calls see.
     */
    public List<NewCommentInfo> getNewCommentList() {
        return newCommentList;
    }

    public List<NewsInfo> getNewRecommentList() {
        return newRecommentList;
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

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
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

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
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

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setNewCommentList(List<NewCommentInfo> newCommentList) {
        this.newCommentList = newCommentList;
    }

    public void setNewRecommentList(List<NewsInfo> newRecommentList) {
        this.newRecommentList = newRecommentList;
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

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }
}
