/*
 * Gathers a user's member center data: avatar, nickname, membership flag, expiry time, rights
 * text, a special rate and a list of membership options. Each option is a UserIsMemberSet holding
 * an effective time, an id and an opening price. All values are strings stored as given, and the
 * list stays null until its setter is called.
 */
package com.zenroto.tajicommunity.model;

import java.util.List;

public class UserMemberCenterInfo {

    private String headImg;
    private String isMember;
    private String memberExpireTime;
    /**
     * The getter and setter keep this field's spelling, so renaming the field changes accessor
     * names that callers use.
     */
    private String menberRights;
    private String nickName;
    private String specialRate;
    /**
     * The setter stores the caller's list reference, so later changes the caller makes to that
     * list show up here as well.
     */
    private List<UserIsMemberSet> lsMemberSet;

    public String getHeadImg() {
        return headImg;
    }

    public String getIsMember() {
        return isMember;
    }

    public List<UserIsMemberSet> getLsMemberSet() {
        return lsMemberSet;
    }

    public String getMemberExpireTime() {
        return memberExpireTime;
    }

    public String getMenberRights() {
        return menberRights;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSpecialRate() {
        return specialRate;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public void setLsMemberSet(List<UserIsMemberSet> lsMemberSet) {
        this.lsMemberSet = lsMemberSet;
    }

    public void setMemberExpireTime(String memberExpireTime) {
        this.memberExpireTime = memberExpireTime;
    }

    public void setMenberRights(String menberRights) {
        this.menberRights = menberRights;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSpecialRate(String specialRate) {
        this.specialRate = specialRate;
    }

    /**
     * A non-static inner class, so each option is bound to an enclosing UserMemberCenterInfo and
     * must be created through an outer instance, as outer.new UserIsMemberSet().
     */
    public class UserIsMemberSet {
        private String effictiveTime;
        private String memberId;
        /**
         * Text rather than a number; parse it before comparing or adding prices.
         */
        private String openPrice;

        public String getEffictiveTime() {
            return effictiveTime;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getOpenPrice() {
            return openPrice;
        }

        public void setEffictiveTime(String effictiveTime) {
            this.effictiveTime = effictiveTime;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setOpenPrice(String openPrice) {
            this.openPrice = openPrice;
        }
    }
}
