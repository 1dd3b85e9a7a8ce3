// Stand-in for the AMap search SDK: a POI search result (never produced here: search needs AMap's server).
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {
    private final ArrayList<PoiItem> pois = new ArrayList<>();

    public ArrayList<PoiItem> getPois() { return pois; }
}
