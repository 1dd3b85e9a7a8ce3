/*
 * Holds coach profile data: six string identity and display fields, a coach label, and two course
 * purchase counts. Getters and setters only copy values in and out.
 */
package com.zenroto.tajicommunity.model.main;

public class CoachBean {

    private String coachID;
    private String coachName;
    private String coachToken;
    private String headImg;
    /**
     * A string, not a number, so callers must parse it before doing any arithmetic.
     */
    private String playNum;
    private String userID;
    private String userToken;
    /**
     * Declared after the other strings; it has its accessors lower down in the class.
     */
    private String coachLabel;
    /**
     * Public, so it can be written directly as well as through its setter; as an int it reads 0
     * until set, while the string fields read null.
     */
    public int onlineCourseBuyNum;
    /**
     * Public like onlineCourseBuyNum and also 0 until set, so it is hard to tell a true zero from
     * a count that was never filled in.
     */
    public int offlineCourseBuyNum;

    public String getCoachID() {
        return coachID;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getCoachToken() {
        return coachToken;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getPlayNum() {
        return playNum;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setCoachID(String coachID) {
        this.coachID = coachID;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public void setCoachToken(String coachToken) {
        this.coachToken = coachToken;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getCoachLabel() {
        return coachLabel;
    }

    public void setCoachLabel(String coachLabel) {
        this.coachLabel = coachLabel;
    }

    public int getOnlineCourseBuyNum() {
        return onlineCourseBuyNum;
    }

    public void setOnlineCourseBuyNum(int onlineCourseBuyNum) {
        this.onlineCourseBuyNum = onlineCourseBuyNum;
    }

    public int getOfflineCourseBuyNum() {
        return offlineCourseBuyNum;
    }

    public void setOfflineCourseBuyNum(int offlineCourseBuyNum) {
        this.offlineCourseBuyNum = offlineCourseBuyNum;
    }
}
