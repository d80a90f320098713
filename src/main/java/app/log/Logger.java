package app.log;

import android.util.Log;

/**
 * Log lines of the app, under one tag.
 */
public class Logger {
    private static final String TAG = "sparta";

    public static void log(String message, Object... values) {
        Log.d(TAG, join(message, values));
    }

    public static void debug(String message, Object... values) {
        Log.d(TAG, join(message, values));
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    private static String join(String message, Object... values) {
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        for (Object value : values) sb.append(' ').append(value);
        return sb.toString();
    }
}
