/*
 * Gathers the data of one coach's application: name, phone, label, introduction, front and back ID
 * card image strings, and three lists for gallery images, stores and subjects. The gallery list
 * uses the nested GalleyInfo type, the store list uses StoreInfo from the store package, and the
 * subject list uses CoachSubjectTypeInfo. All accessors pass values through unchanged, and lists
 * are held by reference rather than copied.
 */
package com.zenroto.tajicommunity.model.coach;

import com.zenroto.tajicommunity.model.store.StoreInfo;

import java.util.List;

public class CoachRuZhuInfo {

    /**
     * Stored as a plain string exactly as received; nothing here checks its format.
     */
    private String backIDCard;
    /**
     * All three list fields start as null until a setter runs, so callers should check for null
     * before iterating.
     */
    private List<GalleyInfo> coachGalleryList;
    private String coachID;
    private String coachIntroduce;
    private String coachLabel;
    private String coachName;
    private List<StoreInfo> coachStoreList;
    private List<CoachSubjectTypeInfo> coachSubjectList;
    private String coachTel;
    private String frontIDCard;

    public String getBackIDCard() {
        return backIDCard;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * object's list as well.
     */
    public List<GalleyInfo> getCoachGalleryList() {
        return coachGalleryList;
    }

    public String getCoachID() {
        return coachID;
    }

    public String getCoachIntroduce() {
        return coachIntroduce;
    }

    public String getCoachLabel() {
        return coachLabel;
    }

    public String getCoachName() {
        return coachName;
    }

    public List<StoreInfo> getCoachStoreList() {
        return coachStoreList;
    }

    public List<CoachSubjectTypeInfo> getCoachSubjectList() {
        return coachSubjectList;
    }

    public String getCoachTel() {
        return coachTel;
    }

    public String getFrontIDCard() {
        return frontIDCard;
    }

    public void setBackIDCard(String backIDCard) {
        this.backIDCard = backIDCard;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through this object.
     */
    public void setCoachGalleryList(List<GalleyInfo> coachGalleryList) {
        this.coachGalleryList = coachGalleryList;
    }

    public void setCoachID(String coachID) {
        this.coachID = coachID;
    }

    public void setCoachIntroduce(String coachIntroduce) {
        this.coachIntroduce = coachIntroduce;
    }

    public void setCoachLabel(String coachLabel) {
        this.coachLabel = coachLabel;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public void setCoachStoreList(List<StoreInfo> coachStoreList) {
        this.coachStoreList = coachStoreList;
    }

    public void setCoachSubjectList(List<CoachSubjectTypeInfo> coachSubjectList) {
        this.coachSubjectList = coachSubjectList;
    }

    public void setCoachTel(String coachTel) {
        this.coachTel = coachTel;
    }

    public void setFrontIDCard(String frontIDCard) {
        this.frontIDCard = frontIDCard;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing CoachRuZhuInfo and,
     * outside it, can only be built as outer.new GalleyInfo(). It has the same four image fields
     * as CoachGalleyInfo but is not Parcelable.
     */
    public class GalleyInfo {

        private String bigImg;
        private String galleryID;
        private String sourceImg;
        private String thumbImg;

        public String getBigImg() {
            return bigImg;
        }

        public String getGalleryID() {
            return galleryID;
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

        public void setGalleryID(String galleryID) {
            this.galleryID = galleryID;
        }

        public void setSourceImg(String sourceImg) {
            this.sourceImg = sourceImg;
        }

        public void setThumbImg(String thumbImg) {
            this.thumbImg = thumbImg;
        }
    }
}
