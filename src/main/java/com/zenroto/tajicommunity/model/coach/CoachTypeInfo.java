/*
 * Plain pair of a coach class ID and name, each stored and returned unchanged by its getter and
 * setter, with no validation.
 */
package com.zenroto.tajicommunity.model.coach;

//教练类型信息
public class CoachTypeInfo {

    private String coachClassID;
    private String coachClassName;

    public String getCoachClassID() {
        return coachClassID;
    }

    public String getCoachClassName() {
        return coachClassName;
    }

    public void setCoachClassID(String coachClassID) {
        this.coachClassID = coachClassID;
    }

    public void setCoachClassName(String coachClassName) {
        this.coachClassName = coachClassName;
    }
}
