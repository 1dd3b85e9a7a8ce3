/*
 * Screen measures in pixels: width and height from the display metrics, the status bar height, and
 * the theme's action bar height.
 */
package com.zenvirix.hhsoftsdkkit.utils;

import android.content.Context;
import android.util.TypedValue;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own status bar dimension by name; when it is not found, the id
        // is 0 and the reported height is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Height of the action bar (title bar) of the context's theme. */
    public static int getTitleBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        // Themes without actionBarSize get 48 dp.
        return DpUtils.dip2px(context, 48);
    }
}
