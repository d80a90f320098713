/*
 * Reports whether the app's notifications are enabled and opens the matching system settings
 * screen; both branch on the API level.
 */
package com.zalmevio.sparta.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Whether the user lets the app notify, and the system screen where that is set.
 */
public class NotificationUtils {

    public static boolean isNotificationEnabled(Context context) {
        // Before API 24 nothing is checked, so the answer is always true.
        if (Build.VERSION.SDK_INT < 24) return true;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager.areNotificationsEnabled();
    }

    public static void openNotificationSettings(Context context) {
        Intent intent;
        // API 26 and later open the app's own notification page; older versions open the app
        // details page instead.
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        // Starting an activity from a context that is not an Activity requires a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
