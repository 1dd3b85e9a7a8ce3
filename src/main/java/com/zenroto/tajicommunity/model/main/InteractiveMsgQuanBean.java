/*
 * Groups a list of interaction messages with two unread counters. Both counters are strings that
 * callers must parse. The list stays null until set, and the getter returns the stored reference
 * itself.
 */
package com.zenroto.tajicommunity.model.main;

import java.util.List;

public class InteractiveMsgQuanBean {

    /**
     * A string, so the value "0" and null mean different things to callers.
     */
    private String interactMsgUnreadNum;
    private String systemMsgUnreadNum;
    /**
     * Not copied on set or get, so outside changes to the list show up here.
     */
    private List<InteractiveMsgBean> interactMsgList;

    public String getInteractMsgUnreadNum() {
        return interactMsgUnreadNum;
    }

    public String getSystemMsgUnreadNum() {
        return systemMsgUnreadNum;
    }

    public List<InteractiveMsgBean> getInteractMsgList() {
        return interactMsgList;
    }

    public void setInteractMsgUnreadNum(String interactMsgUnreadNum) {
        this.interactMsgUnreadNum = interactMsgUnreadNum;
    }

    public void setSystemMsgUnreadNum(String systemMsgUnreadNum) {
        this.systemMsgUnreadNum = systemMsgUnreadNum;
    }

    public void setInteractMsgList(List<InteractiveMsgBean> interactMsgList) {
        this.interactMsgList = interactMsgList;
    }
}
