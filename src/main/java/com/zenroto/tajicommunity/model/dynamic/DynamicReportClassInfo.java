/*
 * Pairs the display name of one report category with its ID, both stored as plain Strings with no
 * checks; values stay null until set.
 */
package com.zenroto.tajicommunity.model.dynamic;

public class DynamicReportClassInfo {

    private String className; // 举报类目名称
    private String reportClassID; // 举报类目ID

    public String getClassName() {
        return className;
    }

    public String getReportClassID() {
        return reportClassID;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setReportClassID(String reportClassID) {
        this.reportClassID = reportClassID;
    }
}
