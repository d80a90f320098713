/*
 * Reads and writes app settings in one private SharedPreferences file. Each call looks the file up
 * by name, so every method shares the same store. Writes use apply(), which updates the in-memory
 * values at once and saves to disk in the background.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one preferences file.
 */
public class ParamUtils {
    private static final String FILE = "sparta_params";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getParam(Context context, String key, T defValue) {
        // getAll() hands back whatever type was stored, so the cast is unchecked. If an Integer
        // was stored and the caller passes a String default, the mismatch only fails where the
        // caller uses the result as a String.
        Object value = prefs(context).getAll().get(key);
        return value != null ? (T) value : defValue;
    }

    public static void putParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Types with no editor method of their own, such as Double, are stored as String.valueOf
        // text. A null value is stored as the string "null", and getParam then returns a String
        // for it.
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, String.valueOf(value));
        editor.apply();
    }
}
