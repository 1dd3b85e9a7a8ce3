/*
 * Reads and writes string settings in one private SharedPreferences file, treating a stored empty
 * string the same as a missing key. Single values and whole maps go through getPrefs/getEditor,
 * and each write is committed at once.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

public class AppPrefs {
    public static String getString(Context context, String key) {
        return getStringOrDefault(context, key, "");
    }

    /**
     * An empty stored value falls back to defaultValue, so a key saved as "" reads back as the
     * default, not as "".
     */
    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        String value = getPrefs(context).getString(key, "");
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        return value;
    }

    /**
     * The map's current values act as defaults and are overwritten in place only where a non-empty
     * value is stored, so the returned map is the same object that was passed in.
     */
    public static Map<String, String> loadInto(Context context, Map<String, String> settings) {
        SharedPreferences prefs = getPrefs(context);
        for (Map.Entry<String, String> setting : settings.entrySet()) {
            String valueOfKey = prefs.getString(setting.getKey(), "");
            if (!TextUtils.isEmpty(valueOfKey)) {
                // Replacing the value of a key that already exists is not a structural change, so
                // this put does not break the entrySet iteration.
                settings.put(setting.getKey(), valueOfKey);
            }
        }
        return settings;
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * All values are written through one editor and one commit, so they are saved together in a
     * single write.
     */
    public static void putAll(Context context, Map<String, String> values) {
        SharedPreferences.Editor editor = getEditor(context);
        for (Map.Entry<String, String> value : values.entrySet()) {
            editor.putString(value.getKey(), value.getValue());
        }
        editor.commit();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("tajicommunity", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }
}
