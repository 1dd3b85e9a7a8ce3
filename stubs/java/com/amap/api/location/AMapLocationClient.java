// Stand-in for the AMap location SDK (needs a device's GPS/Wi-Fi/cell data and AMap's server): every
// startLocation answers the listener, on the main thread, with error 13 (no location data here), or with the
// fix a test has set.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    /** Set by a test: the fix every client answers with; null answers error 13. */
    public static AMapLocation fix;

    public AMapLocationClient(Context context) throws Exception {
    }

    public static void updatePrivacyAgree(Context context, boolean agree) { }
    public static void updatePrivacyShow(Context context, boolean contains, boolean show) { }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }
    public void setLocationOption(AMapLocationClientOption option) { }

    public void startLocation() {
        handler.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(fix != null ? fix : new AMapLocation(13, "No GPS, Wi-Fi or cell data on this machine"));
            }
        });
    }

    public void stopLocation() { handler.removeCallbacksAndMessages(null); }
    public void onDestroy() { stopLocation(); listener = null; }
}
