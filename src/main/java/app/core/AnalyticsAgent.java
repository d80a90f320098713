/*
 * Writes page resume and pause events to the app log, naming the context's class, but only after
 * init has stored a report policy.
 */
package app.core;

import android.content.Context;

import app.log.Logger;

/**
 * The app's analytics entry: page sessions are reported once init has run (Umeng itself is a
 * no-op stand-in here, so the reports go to the log).
 */
public class AnalyticsAgent {
    public enum ReportPolicy {E_UM_NORMAL}

    /**
     * Null until init runs; while it is null, onResume and onPause log nothing.
     */
    private static ReportPolicy policy;

    public static void init(Context context, ReportPolicy reportPolicy) {
        policy = reportPolicy;
    }

    public static void onResume(Context context) {
        if (policy != null) Logger.log("analytics: resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        if (policy != null) Logger.log("analytics: pause " + context.getClass().getSimpleName());
    }
}
