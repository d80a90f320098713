/*
 * Holds the most recently resumed activity through a weak reference, so the activity can still be
 * garbage-collected. getCurrentActivity returns null before any resume or after collection, and
 * nothing clears the reference on pause.
 */
package app.core.monitor;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity in the foreground.
 */
public class ActivityMonitor {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    public static void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return current.get();
    }
}
