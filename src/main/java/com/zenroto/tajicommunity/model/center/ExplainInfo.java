/*
 * Holds one explanation text string, exposed read-only through a getter.
 */
package com.zenroto.tajicommunity.model.center;

/**
 * Function:说明内容（explaincontent）
 */
public class ExplainInfo {
    //说明内容（HTML）
    private String explainContent;

    public String getExplainContent() {
        return explainContent;
    }
}
