/*
 * Holds one account-cancellation setting item as an ID and a title string, each with a getter and
 * setter, both null until set.
 */
package com.zenroto.tajicommunity.model.center;

/**
 * Function:注销账号信息
 */

public class CancelAccountInfo {
    //设置项ID
    private String setId;

    public String getSetId() {
        return setId;
    }

    public String getSetTitle() {
        return setTitle;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public void setSetTitle(String setTitle) {
        this.setTitle = setTitle;
    }

    //设置项标题
    private String setTitle;


}
