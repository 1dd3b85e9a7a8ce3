// Stand-in for the AMap location SDK: a location result (error code 0 means a fix).
package com.amap.api.location;

public class AMapLocation {
    private final int errorCode;
    private final String errorInfo;

    public AMapLocation(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public String getCity() { return null; }
    public double getLatitude() { return 0; }
    public double getLongitude() { return 0; }
}
