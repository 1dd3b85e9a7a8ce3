/*
 * Holds one chapter row of an online course as fifteen string fields and moves it across Android
 * Parcels. writeToParcel writes the fields in a fixed sequence, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence, so the two lists together form
 * one wire format. The getters and setters only read or replace single fields, with no checks.
 */
package com.zenroto.tajicommunity.model.onlinecourse;

import android.os.Parcel;
import android.os.Parcelable;

public class OnlineCourseListInfo implements Parcelable {
    /**
     * Android unparcels through this static field named CREATOR. createFromParcel hands off to the
     * Parcel constructor, so a field change made there is picked up here without edits.
     */
    public static final Creator<OnlineCourseListInfo> CREATOR = new Creator<OnlineCourseListInfo>() {
        @Override
        public OnlineCourseListInfo createFromParcel(Parcel in) {
            return new OnlineCourseListInfo(in);
        }

        @Override
        public OnlineCourseListInfo[] newArray(int size) {
            // Returns an array of the given size with every slot null; the Parcel fills the slots
            // afterwards.
            return new OnlineCourseListInfo[size];
        }
    };
    /**
     * Every field is a string, including counts, durations and flags such as isDel. Any numeric or
     * boolean reading is left to callers, and any field may be null.
     */
    private String onlineCourseChapterId;
    private String onlineCourseOrderId;
    private String orderEscapeState;
    private String onlineCourseId;
    private String chapterTitle;
    private String chapterDesc;
    private String chapterVideoImg;
    private String chapterVideoUrl;
    private String chapterVideoDuration;
    private String trialDuration;
    private String playNum;
    private String virtualPlayNum;
    private String isDel;
    private String orderWeight;
    private String chepterAddTime;

    /**
     * This is the only constructor, and it reads fifteen strings in the exact order writeToParcel
     * wrote them. Swapping two lines here or there would not fail; it would silently put values
     * into the wrong fields, because every entry is a string. readString gives back null for a
     * field that was written as null.
     */
    protected OnlineCourseListInfo(Parcel in) {
        onlineCourseChapterId = in.readString();
        onlineCourseOrderId = in.readString();
        orderEscapeState = in.readString();
        onlineCourseId = in.readString();
        chapterTitle = in.readString();
        chapterDesc = in.readString();
        chapterVideoImg = in.readString();
        chapterVideoUrl = in.readString();
        chapterVideoDuration = in.readString();
        trialDuration = in.readString();
        playNum = in.readString();
        virtualPlayNum = in.readString();
        isDel = in.readString();
        orderWeight = in.readString();
        chepterAddTime = in.readString();
    }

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

    public String getIsDel() {
        return isDel;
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

    public String getTrialDuration() {
        return trialDuration;
    }

    public String getVirtualPlayNum() {
        return virtualPlayNum;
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

    public void setIsDel(String isDel) {
        this.isDel = isDel;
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

    public void setTrialDuration(String trialDuration) {
        this.trialDuration = trialDuration;
    }

    public void setVirtualPlayNum(String virtualPlayNum) {
        this.virtualPlayNum = virtualPlayNum;
    }

    @Override
    public int describeContents() {
        // Zero because the object carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor one to one, so a new field has to be added at
        // the same position in both places. flags is not used, since nothing written depends on
        // it.
        dest.writeString(onlineCourseChapterId);
        dest.writeString(onlineCourseOrderId);
        dest.writeString(orderEscapeState);
        dest.writeString(onlineCourseId);
        dest.writeString(chapterTitle);
        dest.writeString(chapterDesc);
        dest.writeString(chapterVideoImg);
        dest.writeString(chapterVideoUrl);
        dest.writeString(chapterVideoDuration);
        dest.writeString(trialDuration);
        dest.writeString(playNum);
        dest.writeString(virtualPlayNum);
        dest.writeString(isDel);
        dest.writeString(orderWeight);
        dest.writeString(chepterAddTime);
    }
}
