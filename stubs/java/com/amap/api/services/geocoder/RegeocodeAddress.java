// Stand-in for the AMap search SDK: the address of a reverse-geocode result (never produced here).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    public List<PoiItem> getPois() { return new ArrayList<>(); }
    public String getProvince() { return null; }
    public String getCity() { return null; }
    public String getDistrict() { return null; }
}
