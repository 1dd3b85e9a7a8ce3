// Stand-in for the AMap location SDK: location options (no effect: there is no location here).
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { return this; }
    public AMapLocationClientOption setNeedAddress(boolean need) { return this; }
    public AMapLocationClientOption setInterval(long millis) { return this; }
    public void setHttpTimeOut(long millis) { }
    public void setLocationCacheEnable(boolean enable) { }
}
