/*
 * Holds one tip gift option as plain String fields plus a local isClicked flag. The accessors only
 * read and write single fields, and toString prints every field.
 */
package com.zenroto.tajicommunity.model.onlinecourse;

/**
 * @describe 打赏礼物信息
 */

public class ExceptionalGiftInfo {
    @Override
    public String toString() {
        return "ExceptionalGiftInfo{" +
                "setName='" + setName + '\'' +
                ", setImg='" + setImg + '\'' +
                ", setId='" + setId + '\'' +
                ", fistCoinNum='" + fistCoinNum + '\'' +
                ", orderWeight='" + orderWeight + '\'' +
                ", isClicked=" + isClicked +
                '}';
    }

    private String setName;
    private String setImg;
    private String setId;
    private String fistCoinNum;
    private String orderWeight;
    /**
     * Starts false on each new instance and changes only through setClicked. toString prints it
     * unquoted because it is a boolean, while the String fields print between single quotes.
     */
    private  boolean isClicked=false;//圆点选中状态

    public String getFistCoinNum() {
        return fistCoinNum;
    }

    public String getOrderWeight() {
        return orderWeight;
    }

    public String getSetId() {
        return setId;
    }

    public String getSetImg() {
        return setImg;
    }

    public String getSetName() {
        return setName;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setFistCoinNum(String fistCoinNum) {
        this.fistCoinNum = fistCoinNum;
    }

    public void setOrderWeight(String orderWeight) {
        this.orderWeight = orderWeight;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public void setSetImg(String setImg) {
        this.setImg = setImg;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }
}
