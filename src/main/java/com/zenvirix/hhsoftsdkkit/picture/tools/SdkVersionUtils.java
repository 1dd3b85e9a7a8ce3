/*
 * Reports whether the device runs API level 29, Android 10, or newer.
 */
package com.zenvirix.hhsoftsdkkit.picture.tools;

import android.os.Build;

public class SdkVersionUtils {
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= 29;
    }
}
