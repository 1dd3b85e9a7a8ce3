// Stand-in for the AMap 3D map SDK's initializer: keeps the privacy consent it is told.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    public static boolean privacyContains, privacyShow, privacyAgree;

    public static void updatePrivacyShow(Context context, boolean contains, boolean show) {
        privacyContains = contains;
        privacyShow = show;
    }

    public static void updatePrivacyAgree(Context context, boolean agree) {
        privacyAgree = agree;
    }
}
