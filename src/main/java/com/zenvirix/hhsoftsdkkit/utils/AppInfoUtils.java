package com.zenvirix.hhsoftsdkkit.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtils {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Start of the text the api classes sign: the current time in ms and "~" (assumed contract; the
     * callers append the platform "2" and "~" with their endpoint key).
     */
    public static String getSignPrefix(Context context) {
        return System.currentTimeMillis() + "~";
    }
}
