/*
 * Pairs a hot search text with its identifier as two plain string fields, each with a getter and
 * setter.
 */
package com.zenroto.tajicommunity.model;

public class HotSearchInfo {

    private String hotContent;
    private String hotID;

    public String getHotContent() {
        return hotContent;
    }

    public String getHotID() {
        return hotID;
    }

    public void setHotContent(String hotContent) {
        this.hotContent = hotContent;
    }

    public void setHotID(String hotID) {
        this.hotID = hotID;
    }
}
