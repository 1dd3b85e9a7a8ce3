/*
 * Plain data holder for one coach's profile: IDs, nick and real names, label, introduction, head
 * image, star flag, play count, user token and the numbers of offline and online courses bought.
 * Each field has a getter and setter that return or store the value unchanged, with no validation
 * or shared state. Callers fill an object through the setters and read it back field by field.
 */
package com.zenroto.tajicommunity.model.coach;

//教练信息
public class CoachInfo {

    /**
     * The two purchase counts are primitive ints, so they read 0 when never set, while the String
     * fields stay null.
     */
    private int offlineCourseBuyNum;
    private int onlineCourseBuyNum;
    private String headImg;
    private String coachID;
    private String userID;
    private String nickName;
    private String coachName;
    private String coachLabel;
    /**
     * Kept as text; nothing here parses it, so callers must compare it as a string rather than as
     * a boolean.
     */
    private String isStarCoach;
    /**
     * A String, unlike the two int counts, so any arithmetic on it needs the caller to parse it
     * first and handle null or non-numeric text.
     */
    private String playNum;
    private String coachIntroduce;
    private String userToken;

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

    public String getHeadImg() {
        return headImg;
    }

    public String getIsStarCoach() {
        return isStarCoach;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOfflineCourseBuyNum() {
        return offlineCourseBuyNum;
    }

    public int getOnlineCourseBuyNum() {
        return onlineCourseBuyNum;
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

    public void setCoachIntroduce(String coachIntroduce) {
        this.coachIntroduce = coachIntroduce;
    }

    public void setCoachLabel(String coachLabel) {
        this.coachLabel = coachLabel;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIsStarCoach(String isStarCoach) {
        this.isStarCoach = isStarCoach;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOfflineCourseBuyNum(int offlineCourseBuyNum) {
        this.offlineCourseBuyNum = offlineCourseBuyNum;
    }

    public void setOnlineCourseBuyNum(int onlineCourseBuyNum) {
        this.onlineCourseBuyNum = onlineCourseBuyNum;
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
}
