// Stand-in for the AMap search SDK: a reverse-geocode result (never produced here).
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeAddress address = new RegeocodeAddress();

    public RegeocodeAddress getRegeocodeAddress() { return address; }
}
