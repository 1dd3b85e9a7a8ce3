// Stand-in for the AMap search SDK: a reverse-geocode query.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) { }
    public void setExtensions(String extensions) { }
}
