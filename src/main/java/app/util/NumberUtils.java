/*
 * Parses numbers from text with a fallback value, and formats doubles to a fixed number of
 * decimals.
 */
package app.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class NumberUtils {
    public static double parseDouble(String doubleText, double defaultValue) {
        // Any exception, including NumberFormatException on bad text or null input, leads to
        // defaultValue.
        try {
            return Double.valueOf(doubleText);
        } catch (Exception e) {

        }
        return defaultValue;
    }

    public static float parseFloat(String floatText, float defaultValue) {
        try {
            return Float.valueOf(floatText);
        } catch (Exception e) {

        }
        return defaultValue;
    }

    /**
     * Text with a decimal part such as "12.5" fails to parse and returns defaultValue.
     */
    public static int parseInt(String intText, int defaultValue) {
        try {
            return Integer.valueOf(intText);
        } catch (Exception e) {

        }
        return defaultValue;
    }

    /**
     * Returns a boxed Long, so a null defaultValue can come back as null.
     */
    public static Long parseLong(String longText, Long defaultValue) {
        try {
            return Long.valueOf(longText);
        } catch (Exception e) {

        }
        return defaultValue;
    }

    public static String defaultIfEmpty(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public static String formatDecimal(double value, int decimalDigits) {
        String pattern = "0.0";

        // Adds one zero per digit after the first. For example, decimalDigits 3 gives "0.000", and
        // 0 or 1 still gives "0.0".
        for (int i = 1; i < decimalDigits; i++) {
            pattern += "0";
        }

        DecimalFormat df = new DecimalFormat(pattern);
        // DecimalFormat rounds with its default HALF_EVEN mode, so formatDecimal(2.5, 2) gives
        // "2.50".
        return df.format(value);
    }
}
