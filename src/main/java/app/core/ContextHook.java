/*
 * Offers a start-up hook that takes the application and does nothing with it.
 */
package app.core;

import android.app.Application;

/**
 * Start-up hook run from attachBaseContext. All classes are in one dex here, so there is nothing
 * to install.
 */
public class ContextHook {
    public static void attach(Application application) {
    }
}
