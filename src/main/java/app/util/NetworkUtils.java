/*
 * Asks the system connectivity service for the active network, and returns that network's type
 * only while it is connected.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The active network: its ConnectivityManager type, or -1 when there is none.
 */
public class NetworkUtils {
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both become null here and give -1 below.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // A network that exists but is not connected also gives -1.
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
