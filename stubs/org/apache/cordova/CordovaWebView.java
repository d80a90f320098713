// Stand-in for Apache Cordova: the web view as the app and its plugins use it.
package org.apache.cordova;

import org.apache.cordova.engine.SystemWebViewEngine;

import java.util.List;

public interface CordovaWebView {
    void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences);

    SystemWebViewEngine getEngine();

    /** Runs a script in the page. */
    void sendJavascript(String statement);

    /** Hands a plugin's result to the page's callback. */
    void sendPluginResult(PluginResult result, String callbackId);

    void handleStart();

    void handleStop();

    void handleDestroy();
}
