/*
 * Tells whether a package with the given name is installed by asking PackageManager for its info
 * and treating NameNotFoundException as absent.
 */
package com.zenvirix.hhsoftsdkkit.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
