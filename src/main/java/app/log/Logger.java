/*
 * Writes log lines under one fixed tag at debug, info or error level, joining the message and any
 * extra values with spaces; log is the debug level under another name.
 */
package app.log;

import android.util.Log;

/**
 * The app's log: a message followed by any extra values, under one tag.
 */
public class Logger {

    private static final String TAG = "sparta";

    public static void log(String message, Object... values) {
        debug(message, values);
    }

    public static void debug(String message, Object... values) {
        Log.d(TAG, format(message, values));
    }

    public static void info(String message, Object... values) {
        Log.i(TAG, format(message, values));
    }

    public static void error(String message, Object... values) {
        Log.e(TAG, format(message, values));
    }

    private static String format(String message, Object... values) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        for (Object value : values) {
            // Each value goes in by its string form, so log("sent", 3, true) gives "sent 3 true";
            // an exception passed here shows only its toString, not its stack trace.
            sb.append(' ').append(value);
        }
        return sb.toString();
    }
}
