/*
 * Groups a list of SystemMsgBean records with two unread counters, the counters kept as Strings so
 * readers must parse them before doing arithmetic.
 */
package com.zenroto.tajicommunity.model.main;

import java.util.List;

public class SystemMsgQuanBean {
    private String interactMsgUnreadNum;
    private String systemMsgUnreadNum;
    private List<SystemMsgBean> systemMsgList;

    public String getInteractMsgUnreadNum() {
        return interactMsgUnreadNum;
    }

    public List<SystemMsgBean> getSystemMsgList() {
        return systemMsgList;
    }

    public String getSystemMsgUnreadNum() {
        return systemMsgUnreadNum;
    }

    public void setInteractMsgUnreadNum(String interactMsgUnreadNum) {
        this.interactMsgUnreadNum = interactMsgUnreadNum;
    }

    /**
     * Stores the caller's list reference directly, so later edits to that list are seen through
     * getSystemMsgList.
     */
    public void setSystemMsgList(List<SystemMsgBean> systemMsgList) {
        this.systemMsgList = systemMsgList;
    }

    public void setSystemMsgUnreadNum(String systemMsgUnreadNum) {
        this.systemMsgUnreadNum = systemMsgUnreadNum;
    }
}
