/*
 * Describes one relationship type as String fields and can nest further types of the same class,
 * forming a tree that callers walk by recursing into getSecondRelationTypeList.
 */
package com.zenroto.tajicommunity.model.main;

import java.util.List;

public class UserRelationShipTypeBean {
    private String levelID;
    private String pid;
    private String relationTypeID;
    private String relationTypeName;
    /**
     * Nothing limits the nesting depth, so recursive walks depend on the data ending; the list is
     * null until set, which code visiting leaves must allow for.
     */
    private List<UserRelationShipTypeBean> secondRelationTypeList;

    public String getLevelID() {
        return levelID;
    }

    public String getPid() {
        return pid;
    }

    public String getRelationTypeID() {
        return relationTypeID;
    }

    public String getRelationTypeName() {
        return relationTypeName;
    }

    public List<UserRelationShipTypeBean> getSecondRelationTypeList() {
        return secondRelationTypeList;
    }

    public void setLevelID(String levelID) {
        this.levelID = levelID;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRelationTypeID(String relationTypeID) {
        this.relationTypeID = relationTypeID;
    }

    public void setRelationTypeName(String relationTypeName) {
        this.relationTypeName = relationTypeName;
    }

    public void setSecondRelationTypeList(List<UserRelationShipTypeBean> secondRelationTypeList) {
        this.secondRelationTypeList = secondRelationTypeList;
    }
}
