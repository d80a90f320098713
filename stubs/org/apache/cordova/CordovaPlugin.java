// Stand-in for Apache Cordova: the base of a native plugin; the web view's PluginManager creates it and calls execute.
package org.apache.cordova;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;

public class CordovaPlugin {
    public CordovaWebView webView;

    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        // Keeps only the web view; Cordova's plugin also keeps cordova.
        this.webView = webView;
    }

    /** Returns false for an action the plugin does not know. */
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
