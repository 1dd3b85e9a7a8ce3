// Stand-in for the AMap search SDK: a geocode result (never produced here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
