/*
 * Describes one coaching subject by ID and name, plus a mutable clicked flag for each item, and
 * prints all three values through toString.
 */
package com.zenroto.tajicommunity.model.coach;

public class CoachSubjectTypeInfo {

    private String coachSubjectID;
    private String coachSubjectName;
    /**
     * Starts false on every new object and changes only through setClicked; it is not derived from
     * the ID or name.
     */
    private boolean isClicked = false;

    public String getCoachSubjectID() {
        return coachSubjectID;
    }

    public String getCoachSubjectName() {
        return coachSubjectName;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setCoachSubjectID(String coachSubjectID) {
        this.coachSubjectID = coachSubjectID;
    }

    public void setCoachSubjectName(String coachSubjectName) {
        this.coachSubjectName = coachSubjectName;
    }

    @Override
    public String toString() {
        // Output includes the flag, so two objects with the same ID and name can still print
        // differently.
        return "CoachSubjectTypeInfo{" +
                "coachSubjectID='" + coachSubjectID + '\'' +
                ", coachSubjectName='" + coachSubjectName + '\'' +
                ", isClicked=" + isClicked +
                '}';
    }
}
