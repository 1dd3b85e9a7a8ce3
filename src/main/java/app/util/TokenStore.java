/*
 * Reads the stored token values as strings from the shared preferences file named by PREFS_NAME.
 * It uses the same empty-means-missing rule as the other string getters.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class TokenStore {
    /**
     * These fields are public and not final, so reassigning one changes which file or key every
     * later read uses.
     */
    public static String PREFS_NAME = "tajicommunity";
    public static String KEY_ACCESS_TOKEN = "access_token";
    public static String KEY_REFRESH_TOKEN = "refresh_token";
    /**
     * These keys name the expiry and last-refresh values, and both are read back here as strings.
     */
    public static String KEY_EXPIRE_IN = "expire_in";
    public static String KEY_LAST_REFRESH_TIME = "last_refresh_time";

    public static String getString(Context context, String key) {
        return getStringOrDefault(context, key, "");
    }

    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        // A key stored as "" is treated like a missing one and returns defaultValue.
        String value = getPreferences(context).getString(key, "");
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        return value;
    }

    private static SharedPreferences getPreferences(Context context) {
        // The tokens are written through AppPrefs, so they are read from its "tajicommunity" file.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
