// Stand-in for Apache Cordova: the base of a native plugin; the web view's PluginManager creates it and calls execute.
package org.apache.cordova;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;

public class CordovaPlugin {
    public CordovaWebView webView;
    public CordovaInterface cordova;
    protected String serviceName;

    public final void privateInitialize(String serviceName, CordovaInterface cordova, CordovaWebView webView) {
        this.serviceName = serviceName;
        this.cordova = cordova;
        this.webView = webView;
        initialize(cordova, webView);
    }

    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        this.cordova = cordova;
        this.webView = webView;
    }

    public String getServiceName() {
        return serviceName;
    }

    /** Returns false for an action the plugin does not know. */
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
