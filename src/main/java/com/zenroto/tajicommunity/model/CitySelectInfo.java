/*
 * Holds two lists of CityInfo entries, one under lsregion and one under lshot, each with a plain
 * getter and setter.
 */
package com.zenroto.tajicommunity.model;

import java.util.List;

public class CitySelectInfo {

    /**
     * Both lists stay null until set; the setters store the caller's list reference rather than a
     * copy.
     */
    private List<CityInfo> lsregion;
    private List<CityInfo> lshot;

    public List<CityInfo> getLshot() {
        return lshot;
    }

    public List<CityInfo> getLsregion() {
        return lsregion;
    }

    public void setLshot(List<CityInfo> lshot) {
        this.lshot = lshot;
    }

    public void setLsregion(List<CityInfo> lsregion) {
        this.lsregion = lsregion;
    }
}
