/*
 * Carries one chapter of an online course as raw String values plus a boolean selection flag.
 * Every accessor only returns or replaces its field, with no parsing or checks, so numeric, time
 * and 0/1 flag values stay text and any conversion falls to the caller. A field that is never set
 * stays null, and nothing passed in is validated.
 */
package com.zenroto.tajicommunity.model.onlinecourse;

/**
 * @describe 课程章节信息
 */

public class OnlineCourseChapterInfo {
    /**
     * chapterVideoImg : 课程图片
     tagPlay :是否有播放
     orderEscapeState : 订单是否逾期，0-未逾期，1-已逾期
     chapterTitle : 课程标题
     playTime : 课程播放时间
     onlineCourseId : 课程id
     chepterDisplayId : 课程展示id
     chapterVideoDuration : 视频时长
     onlineCourseOrderId : 课程订单id
     chapterVideoUrl : 课程视频链接
     playNum : 播放次数
     virtualPlayNum : 虚拟播放次数
     isEndPlay : 视频是否已播放完毕，0-未播完,1-播放完毕
     chepterAddTime : 课程添加时间
     expireTime : 课程过期时间
     isDel : 是否删除  0-否  1-是
     onlineCourseChapterId : 课程章节
     orderWeight : 课程章节权重
     */

    private String chapterVideoImg;
    private String tagPlay;
    /**
     * Kept as text, so compare it against string values rather than parsing it; a form like
     * "1".equals(getOrderEscapeState()) also copes with null when the field was never set.
     */
    private String orderEscapeState;
    private String chapterTitle;
    private String playTime;
    private String onlineCourseId;
    private String chepterDisplayId;
    private String chapterVideoDuration;
    private String onlineCourseOrderId;
    /**
     * videoPlayingPosition, like trialDuration and chapterDesc below, is absent from the doc block
     * above. Its format is only what callers put in, and it is stored and returned unchanged.
     */
    private String videoPlayingPosition;
    private String chapterVideoUrl;
    /**
     * playNum and virtualPlayNum are separate String counters that no getter combines. Any total
     * shown must be parsed and summed by the caller.
     */
    private String playNum;
    private String virtualPlayNum;
    /**
     * A String flag, so a null value (never set) is distinct from "0". A check written as
     * "1".equals(getIsEndPlay()) treats null as not finished without throwing.
     */
    private String isEndPlay;
    private String chepterAddTime;
    private String expireTime;
    private String trialDuration;
    private String isDel;
    private String onlineCourseChapterId;
    /**
     * A String, so sorting chapters by it needs numeric parsing. Comparing the text directly would
     * put "10" before "9".
     */
    private String orderWeight;
    private String chapterDesc;
    /**
     * UI-only state that starts false and is independent of every data field. It is written
     * through setClicked and read through the is-prefixed isClicked.
     */
    private  boolean isClicked=false;//圆点选中状态

    public String getChapterDesc() {
        return chapterDesc;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getChapterVideoDuration() {
        return chapterVideoDuration;
    }

    public String getChapterVideoImg() {
        return chapterVideoImg;
    }

    public String getChapterVideoUrl() {
        return chapterVideoUrl;
    }

    public String getChepterAddTime() {
        return chepterAddTime;
    }

    public String getChepterDisplayId() {
        return chepterDisplayId;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getIsDel() {
        return isDel;
    }

    public String getIsEndPlay() {
        return isEndPlay;
    }

    public String getOnlineCourseChapterId() {
        return onlineCourseChapterId;
    }

    public String getOnlineCourseId() {
        return onlineCourseId;
    }

    public String getOnlineCourseOrderId() {
        return onlineCourseOrderId;
    }

    public String getOrderEscapeState() {
        return orderEscapeState;
    }

    public String getOrderWeight() {
        return orderWeight;
    }

    public String getPlayNum() {
        return playNum;
    }

    public String getPlayTime() {
        return playTime;
    }

    public String getTagPlay() {
        return tagPlay;
    }

    public String getTrialDuration() {
        return trialDuration;
    }

    public String getVideoPlayingPosition() {
        return videoPlayingPosition;
    }

    public String getVirtualPlayNum() {
        return virtualPlayNum;
    }

    /**
     * Reads the selection flag; unlike the String getters it can never return null.
     */
    public boolean isClicked() {
        return isClicked;
    }

    public void setChapterDesc(String chapterDesc) {
        this.chapterDesc = chapterDesc;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setChapterVideoDuration(String chapterVideoDuration) {
        this.chapterVideoDuration = chapterVideoDuration;
    }

    public void setChapterVideoImg(String chapterVideoImg) {
        this.chapterVideoImg = chapterVideoImg;
    }

    public void setChapterVideoUrl(String chapterVideoUrl) {
        this.chapterVideoUrl = chapterVideoUrl;
    }

    public void setChepterAddTime(String chepterAddTime) {
        this.chepterAddTime = chepterAddTime;
    }

    public void setChepterDisplayId(String chepterDisplayId) {
        this.chepterDisplayId = chepterDisplayId;
    }

    /**
     * The parameter name drops the is prefix, so the assignment to isClicked needs no this
     * qualifier.
     */
    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public void setIsEndPlay(String isEndPlay) {
        this.isEndPlay = isEndPlay;
    }

    public void setOnlineCourseChapterId(String onlineCourseChapterId) {
        this.onlineCourseChapterId = onlineCourseChapterId;
    }

    public void setOnlineCourseId(String onlineCourseId) {
        this.onlineCourseId = onlineCourseId;
    }

    public void setOnlineCourseOrderId(String onlineCourseOrderId) {
        this.onlineCourseOrderId = onlineCourseOrderId;
    }

    public void setOrderEscapeState(String orderEscapeState) {
        this.orderEscapeState = orderEscapeState;
    }

    public void setOrderWeight(String orderWeight) {
        this.orderWeight = orderWeight;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public void setTagPlay(String tagPlay) {
        this.tagPlay = tagPlay;
    }

    public void setTrialDuration(String trialDuration) {
        this.trialDuration = trialDuration;
    }

    public void setVideoPlayingPosition(String videoPlayingPosition) {
        this.videoPlayingPosition = videoPlayingPosition;
    }

    public void setVirtualPlayNum(String virtualPlayNum) {
        this.virtualPlayNum = virtualPlayNum;
    }
}
