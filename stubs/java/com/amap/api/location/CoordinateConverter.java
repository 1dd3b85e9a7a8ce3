// Stand-in for the AMap location SDK's coordinate converter: converts Baidu (BD-09) points to AMap (GCJ-02)
// with the published offset formula.
package com.amap.api.location;

import android.content.Context;

public class CoordinateConverter {
    public enum CoordType { BAIDU }

    private DPoint point;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) { return this; }
    public CoordinateConverter coord(DPoint point) throws Exception { this.point = point; return this; }

    public DPoint convert() throws Exception {
        double k = Math.PI * 3000.0 / 180.0, x = point.getLongitude() - 0.0065, y = point.getLatitude() - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * k);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * k);
        return new DPoint(z * Math.sin(theta), z * Math.cos(theta));
    }
}
