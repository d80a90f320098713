/*
 * Reads facts about the installed package from the package manager: its version name, debuggable
 * flag and channel meta-data. It also joins the platform, version and SDK level into the common
 * query string. Failed lookups give an empty string rather than throwing.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

/**
 * Facts about the installed app.
 */
public class AppUtils {

    /**
     * The query pairs that every API request carries, each ending with "&".
     */
    public static String getCommonParams(Context context) {
        // The trailing & lets a caller append the next pair directly; the version name goes in as
        // it is, without URL encoding.
        return "platform=android&version=" + getVersionName(context) + "&os=" + Build.VERSION.SDK_INT + "&";
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty version gives "version=&" in the common params.
            return "";
        }
    }

    public static boolean isDebuggable(Context context) {
        // The flag comes from the running app's own application info.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The distribution channel, from the manifest's CHANNEL meta-data.
     */
    public static String getChannel(Context context) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // Empty when the manifest has no meta-data at all or no CHANNEL entry.
            return meta != null ? meta.getString("CHANNEL", "") : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
