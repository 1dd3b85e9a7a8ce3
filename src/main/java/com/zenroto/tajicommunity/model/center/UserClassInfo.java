/*
 * Pairs an id string with a name string; the setters store whatever they receive, null included,
 * and the getters return it unchanged.
 */
package com.zenroto.tajicommunity.model.center;

public class UserClassInfo {
    private String userClassID;
    private String userClassName;

    public String getUserClassID() {
        return userClassID;
    }

    public String getUserClassName() {
        return userClassName;
    }

    public void setUserClassID(String userClassID) {
        this.userClassID = userClassID;
    }

    public void setUserClassName(String userClassName) {
        this.userClassName = userClassName;
    }
}
