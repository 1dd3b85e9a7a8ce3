/*
 * Holds one member of a boxing circle: nickname, head image, member type, user token and ID, a
 * member record ID and add time. All values are Strings with plain accessors and no checks.
 */
package com.zenroto.tajicommunity.model.boxingcircle;

public class BoxingCircleMemberInfo {

    private String nickName;
    private String headImg;
    /**
     * The type is stored as received text, and no set of allowed values is enforced here.
     */
    private String memberType;//成员类型
    private String userToken;
    private String userID;
    /**
     * The member record ID is a separate field from userID, and neither is derived from the other.
     */
    private String boxingCircleMemberID;
    private String addTime;

    public String getAddTime() {
        return addTime;
    }

    public String getBoxingCircleMemberID() {
        return boxingCircleMemberID;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getMemberType() {
        return memberType;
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

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setBoxingCircleMemberID(String boxingCircleMemberID) {
        this.boxingCircleMemberID = boxingCircleMemberID;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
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
}
