/*
 * Stores the user's chosen language in default SharedPreferences and applies it to a Context's
 * resources. setLocale prefers the stored language and uses its argument only when nothing is
 * stored. It then goes through updateLocale, which saves the choice, sets the JVM default Locale
 * and the static locale, and changes the configuration according to API level. From Android 7 the
 * result is a new configuration context that the caller must use; below that, the given context's
 * Resources are updated and the same context is returned.
 */
package com.zalmevio.sparta.util.locale;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper {
    private final static String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";
    /**
     * Null until updateLocale first runs.
     */
    static Locale locale;

    public static String getPersistedLanguage(Context context) {
        // Falls back to the device default language when no choice is stored.
        return getPersistedLanguage(context, Locale.getDefault().getLanguage());
    }

    private static String getPersistedLanguage(Context context, String defaultLanguage) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(SELECTED_LANGUAGE, defaultLanguage);
    }

    public static Locale getLocale(){
        return locale;
    }

    public static Context setLocale(Context context, String language) {
        // A stored value wins over language, so passing a new language here does not change an
        // existing choice; calling updateLocale does.
        String lang = getPersistedLanguage(context, language);
        return updateLocale(context, lang);
    }

    private static void persistLanguage(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SELECTED_LANGUAGE, language);
        editor.apply();
    }

    public static Context updateLocale(Context context, String language) {
        persistLanguage(context, language);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            context = updateResourcesApi24(context, language);
        } else {
            updateResourcesLegacy(context, language);
        }

        return context;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResourcesApi24(Context context, String language) {
    	locale = new Locale(language);
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);

        return context.createConfigurationContext(configuration);
    }

    private static Context updateResourcesLegacy(Context context, String language) {
    	locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();

        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }
}
