/*
 * Formats epoch milliseconds or a Date with a SimpleDateFormat pattern in the default locale,
 * using a new formatter per call, and reads the current wall-clock time.
 */
package com.zenvirix.hhsoftsdkkit.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** Formats epoch milliseconds with the given pattern. */
    public static String format(long timeMillis, String pattern) {
        return format(new Date(timeMillis), pattern);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
