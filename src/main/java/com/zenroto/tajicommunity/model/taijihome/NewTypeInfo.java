/*
 * Holds one information category with an ID, a display name, a show flag and an order weight, all
 * as Strings that are set and read without conversion.
 */
package com.zenroto.tajicommunity.model.taijihome;

public class NewTypeInfo {

    private String informationClassID;

    private String informationClassName;

    private String isShow;

    /**
     * orderWeight is text, so sorting on it directly is lexicographic and puts "10" before "9";
     * numeric order needs parsing first.
     */
    private String orderWeight;

    public String getInformationClassID() {
        return informationClassID;
    }

    public String getInformationClassName() {
        return informationClassName;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getOrderWeight() {
        return orderWeight;
    }

    public void setInformationClassID(String informationClassID) {
        this.informationClassID = informationClassID;
    }

    public void setInformationClassName(String informationClassName) {
        this.informationClassName = informationClassName;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setOrderWeight(String orderWeight) {
        this.orderWeight = orderWeight;
    }
}
