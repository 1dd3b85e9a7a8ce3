/*
 * Gathers everything about one coach into a single object: profile strings, counts, store fields,
 * and lists whose elements are instances of the inner classes declared at the end. Data goes in
 * through setters and comes out through getters, which return the stored references themselves, so
 * changing a returned list changes this object's list. The four inner classes it declares directly
 * are non-static, so each instance is tied to an enclosing CoachDetailInfo and is created through
 * one, as in detail.new CoachStoreInfo(). Apart from the toString calls for the Object-typed
 * fields, no method validates, copies or derives a value.
 */
package com.zenroto.tajicommunity.model.coach;

import java.util.ArrayList;
import java.util.List;

public class CoachDetailInfo {

    private String coachID;
    private String userToken;
    private String userID;
    private String headImg;
    /**
     * priseNum, followedNum, followNum and playNum are counts held as text; parse them before
     * comparing, since "9" orders after "10" as a string.
     */
    private String priseNum;
    private String nickName;
    private String coachLabel;
    private String coachName;
    private String coachTel;
    /**
     * isFollow and isShield are string flags; the class gives no accepted values, so callers
     * compare against the text they expect.
     */
    private String isFollow;
    private String isShield;
    /**
     * height, weight, hobby, thumbImg, cityName and artName are typed Object while the rest are
     * String. Their getters convert with toString() and return null while the field is null.
     */
    private Object height;
    private Object weight;
    /**
     * birthTime is kept as a string with no date parsing, so its format is whatever the setter
     * received.
     */
    private String birthTime;
    private String sex;
    private Object hobby;
    /**
     * userClassID and userClassName match the two fields of UserClassInfo, yet this class stores
     * them as loose strings rather than a UserClassInfo.
     */
    private String userClassID;
    private String userClassName;
    /**
     * thumbImg, cityName and artName have no setter, so nothing in this class assigns them. Until
     * something else fills them, their getters return null.
     */
    private Object thumbImg;
    private Object cityName;
    private Object artName;
    /**
     * passwordSalt is stored and returned like any other string; nothing here uses it.
     */
    private String passwordSalt;
    /**
     * These list fields start as null and stay null until their setters run, so callers must check
     * before iterating.
     */
    private List<CoachSubjectInfo> coachSubjectList;
    /**
     * coachGalleryList is declared as ArrayList rather than List, so its setter rejects other List
     * implementations at compile time.
     */
    private ArrayList<CoachGalleyInfo> coachGalleryList;
    private List<UserCollectNewsInfo> userCollectNewsList;
    private List<UserRelationInfo> userRelationList;
    private List<CoachStoreInfo> coachStoreList;
    /**
     * These nine store fields have the same names as the fields of CoachStoreInfo and
     * CoachBelongStoreInfo, but nothing copies values between them.
     */
    private String distanceNum;
    private String addressDetail;
    private String addressName;
    private String storeID;
    private String storeLat;
    private String storeLng;
    private String joinType;
    private String followedNum;
    private String followNum;
    private String playNum;
    /**
     * isMember and isStarCoach mirror the same-named fields of CoachCardInfo; both are text, not
     * booleans.
     */
    private String isMember;
    private String storeLogo;
    private String storeName;
    private String coachIntroduce;
    private String isStarCoach;
    /**
     * userAccountID uses a capital ID, unlike userAccountId in UserAccountInfo and
     * WithdrawApplyInfo, so name-based mapping between them does not line up.
     */
    private String userAccountID;

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getArtName() {
        // Returns null while artName is null, which is always the case unless it is
        // assigned outside the setters.
        return artName == null ? null : artName.toString();
    }

    public String getBirthTime() {
        return birthTime;
    }

    public String getCityName() {
        // Returns null while cityName is null, which is always the case unless it
        // is assigned outside the setters.
        return cityName == null ? null : cityName.toString();
    }

    /**
     * Returns the stored ArrayList itself, not a copy, so adding to it changes this object.
     */
    public ArrayList<CoachGalleyInfo> getCoachGalleryList() {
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

    /**
     * Returns the list reference as stored; it is null if setCoachStoreList was never called or
     * was given null.
     */
    public List<CoachStoreInfo> getCoachStoreList() {
        return coachStoreList;
    }

    public List<CoachSubjectInfo> getCoachSubjectList() {
        return coachSubjectList;
    }

    public String getCoachTel() {
        return coachTel;
    }

    public String getDistanceNum() {
        return distanceNum;
    }

    public String getFollowNum() {
        return followNum;
    }

    public String getFollowedNum() {
        return followedNum;
    }

    public String getHeadImg() {
        return headImg;
    }

    /**
     * Returns null if height was never set or was set to null.
     */
    public String getHeight() {
        // Through setHeight the field can only hold a String, and String.toString returns that
        // same string: setHeight("175") makes this return "175".
        return height == null ? null : height.toString();
    }

    public String getHobby() {
        // Returns null if hobby was never set or was set to null.
        return hobby == null ? null : hobby.toString();
    }

    public String getIsFollow() {
        return isFollow;
    }

    public String getIsMember() {
        return isMember;
    }

    public String getIsShield() {
        return isShield;
    }

    public String getIsStarCoach() {
        return isStarCoach;
    }

    public String getJoinType() {
        return joinType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPasswordSalt() {
        return passwordSalt;
    }

    public String getPlayNum() {
        return playNum;
    }

    public String getPriseNum() {
        return priseNum;
    }

    public String getSex() {
        return sex;
    }

    public String getStoreID() {
        return storeID;
    }

    public String getStoreLat() {
        return storeLat;
    }

    public String getStoreLng() {
        return storeLng;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getThumbImg() {
        // Returns null while thumbImg is null, which is always the case unless it
        // is assigned outside the setters.
        return thumbImg == null ? null : thumbImg.toString();
    }

    public String getUserAccountID() {
        return userAccountID;
    }

    public String getUserClassID() {
        return userClassID;
    }

    public String getUserClassName() {
        return userClassName;
    }

    public List<UserCollectNewsInfo> getUserCollectNewsList() {
        return userCollectNewsList;
    }

    public String getUserID() {
        return userID;
    }

    public List<UserRelationInfo> getUserRelationList() {
        return userRelationList;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getUserType() {
        return userType;
    }

    public String getWeight() {
        // Returns null if weight was never set or was set to null.
        return weight == null ? null : weight.toString();
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setCoachGalleryList(ArrayList<CoachGalleyInfo> coachGalleryList) {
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

    public void setCoachStoreList(List<CoachStoreInfo> coachStoreList) {
        this.coachStoreList = coachStoreList;
    }

    public void setCoachSubjectList(List<CoachSubjectInfo> coachSubjectList) {
        this.coachSubjectList = coachSubjectList;
    }

    public void setCoachTel(String coachTel) {
        this.coachTel = coachTel;
    }

    public void setDistanceNum(String distanceNum) {
        this.distanceNum = distanceNum;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public void setFollowedNum(String followedNum) {
        this.followedNum = followedNum;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * Although the parameter is a String, the field is Object, so through this class's setters
     * height only ever holds a String or null.
     */
    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * setHobby, like setHeight and setWeight, takes a String, which is why getHobby's toString
     * call returns the stored text unchanged.
     */
    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public void setIsShield(String isShield) {
        this.isShield = isShield;
    }

    public void setIsStarCoach(String isStarCoach) {
        this.isStarCoach = isStarCoach;
    }

    public void setJoinType(String joinType) {
        this.joinType = joinType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPasswordSalt(String passwordSalt) {
        this.passwordSalt = passwordSalt;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public void setPriseNum(String priseNum) {
        this.priseNum = priseNum;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public void setStoreLat(String storeLat) {
        this.storeLat = storeLat;
    }

    public void setStoreLng(String storeLng) {
        this.storeLng = storeLng;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUserAccountID(String userAccountID) {
        this.userAccountID = userAccountID;
    }

    public void setUserClassID(String userClassID) {
        this.userClassID = userClassID;
    }

    public void setUserClassName(String userClassName) {
        this.userClassName = userClassName;
    }

    /**
     * Elements of these lists are inner-class instances, so whoever builds them needs a
     * CoachDetailInfo to create them from.
     */
    public void setUserCollectNewsList(List<UserCollectNewsInfo> userCollectNewsList) {
        this.userCollectNewsList = userCollectNewsList;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserRelationList(List<UserRelationInfo> userRelationList) {
        this.userRelationList = userRelationList;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Stores a String into the Object field; for example, setWeight("60") followed by getWeight()
     * yields "60".
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }



    /**
     * Though declared after the setters, userType is an ordinary instance field; field order does
     * not affect getUserType or setUserType.
     */
    private String userType;

    /**
     * A non-static inner class: its implicit constructor takes the enclosing CoachDetailInfo as a
     * hidden argument. It therefore has no true no-argument constructor, and each instance keeps a
     * reference to its outer object.
     */
    public class CoachSubjectInfo {

        /**
         * subjectID and coachSubjectName are set separately; nothing keeps them consistent.
         */
        private String subjectID;
        private String coachSubjectName;

        public String getCoachSubjectName() {
            return coachSubjectName;
        }

        public String getSubjectID() {
            return subjectID;
        }

        public void setCoachSubjectName(String coachSubjectName) {
            this.coachSubjectName = coachSubjectName;
        }

        public void setSubjectID(String subjectID) {
            this.subjectID = subjectID;
        }
    }



    /**
     * Also non-static. Its userID, userToken, nickName and headImg shadow the outer fields of the
     * same names, so inside it those names, and this.userID in its setters, mean its own fields.
     * The outer ones are reached as CoachDetailInfo.this.userID and so on.
     */
    public class UserCollectNewsInfo {

        private String userID;
        private String userToken;
        private String informationID;
        private String nickName;
        private String headImg;
        private String informationTitle;
        /**
         * The element type is a private class, so code outside CoachDetailInfo cannot name
         * NewGalleryInfo and cannot declare a variable or list of that element type.
         */
        private List<NewGalleryInfo> newGalleryList;

        public String getHeadImg() {
            return headImg;
        }

        public String getInformationID() {
            return informationID;
        }

        public String getInformationTitle() {
            return informationTitle;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this news entry.
         */
        public List<NewGalleryInfo> getNewGalleryList() {
            return newGalleryList;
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

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setInformationID(String informationID) {
            this.informationID = informationID;
        }

        public void setInformationTitle(String informationTitle) {
            this.informationTitle = informationTitle;
        }

        public void setNewGalleryList(List<NewGalleryInfo> newGalleryList) {
            this.newGalleryList = newGalleryList;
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

        /**
         * A private inner class nested two levels deep: creating one needs a UserCollectNewsInfo
         * instance, which in turn needs a CoachDetailInfo. Its thumbImg is a String and shadows
         * the outer Object field of that name.
         */
        private class NewGalleryInfo {

            private String galleryID;
            private String thumbImg;
            private String bigImg;
            private String sourceImg;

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

    /**
     * Another non-static inner class; its userToken, headImg and nickName shadow the outer fields,
     * so setUserToken here changes only this relation entry.
     */
    public class UserRelationInfo {

        private String userRelationTypeID;
        private String userToken;
        private String headImg;
        private String relationUserID;
        private String nickName;
        private String relationTypeName;

        public String getHeadImg() {
            return headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRelationTypeName() {
            return relationTypeName;
        }

        public String getRelationUserID() {
            return relationUserID;
        }

        /**
         * userRelationTypeID and relationTypeName are independent strings; nothing checks that
         * they agree.
         */
        public String getUserRelationTypeID() {
            return userRelationTypeID;
        }

        public String getUserToken() {
            return userToken;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRelationTypeName(String relationTypeName) {
            this.relationTypeName = relationTypeName;
        }

        public void setRelationUserID(String relationUserID) {
            this.relationUserID = relationUserID;
        }

        public void setUserRelationTypeID(String userRelationTypeID) {
            this.userRelationTypeID = userRelationTypeID;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }
    }


    /**
     * Holds one store entry for coachStoreList, with the same nine String fields as the outer
     * store fields. Each field here shadows its outer namesake, so setters inside it never touch
     * the enclosing object's store data.
     */
    public class CoachStoreInfo {

        private String storeID;
        private String distanceNum;
        private String storeLogo;
        private String storeName;
        private String addressDetail;
        private String addressName;
        private String storeLat;
        private String storeLng;
        /**
         * joinType here is independent of the outer joinType; two entries in coachStoreList can
         * carry different values.
         */
        private String joinType;

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getAddressName() {
            return addressName;
        }

        public String getDistanceNum() {
            return distanceNum;
        }

        public String getJoinType() {
            return joinType;
        }

        public String getStoreID() {
            return storeID;
        }

        public String getStoreLat() {
            return storeLat;
        }

        public String getStoreLng() {
            return storeLng;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public void setDistanceNum(String distanceNum) {
            this.distanceNum = distanceNum;
        }

        public void setJoinType(String joinType) {
            this.joinType = joinType;
        }

        public void setStoreID(String storeID) {
            this.storeID = storeID;
        }

        public void setStoreLat(String storeLat) {
            this.storeLat = storeLat;
        }

        public void setStoreLng(String storeLng) {
            this.storeLng = storeLng;
        }

        public void setStoreLogo(String storeLogo) {
            this.storeLogo = storeLogo;
        }

        /**
         * Like every setter here, this stores the reference as given, with no trimming or null
         * check.
         */
        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }

}
