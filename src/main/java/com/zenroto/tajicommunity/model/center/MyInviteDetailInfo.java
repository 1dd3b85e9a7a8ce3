/*
 * Summary of a user's invitations: a list of invited users as MyInvitelInfo objects, an invitation
 * count and two running totals, all stored as given.
 */
package com.zenroto.tajicommunity.model.center;

import java.util.List;

/**
 * Function:我的邀请详情信息
 */

public class MyInviteDetailInfo {
    //我的邀请信息
    private List<MyInvitelInfo> lsInvite;

    //我的邀请数
    private String requestNum;

    //累计贡献积分
    private String totalContributePoint;

    //累计拳币数
    private String totalFistCoinNum;

    public List<MyInvitelInfo> getLsInvite() {
        return lsInvite;
    }

    /**
     * The count is a separate string and is not derived from the size of lsInvite, so the two can
     * differ.
     */
    public String getRequestNum() {
        return requestNum;
    }

    public String getTotalContributePoint() {
        return totalContributePoint;
    }

    public String getTotalFistCoinNum() {
        return totalFistCoinNum;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setLsInvite(List<MyInvitelInfo> lsInvite) {
        this.lsInvite = lsInvite;
    }

    public void setRequestNum(String requestNum) {
        this.requestNum = requestNum;
    }

    public void setTotalContributePoint(String totalContributePoint) {
        this.totalContributePoint = totalContributePoint;
    }

    public void setTotalFistCoinNum(String totalFistCoinNum) {
        this.totalFistCoinNum = totalFistCoinNum;
    }
}
