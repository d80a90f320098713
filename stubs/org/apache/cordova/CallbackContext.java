// Stand-in for Apache Cordova: the reply channel of one plugin call; results go to the web view, which keeps them.
package org.apache.cordova;

public class CallbackContext {
    private final String callbackId;
    private final CordovaWebView webView;
    private boolean finished;

    public CallbackContext(String callbackId, CordovaWebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public void sendPluginResult(PluginResult result) {
        synchronized (this) {
            if (finished) {
                return; // a call is answered once
            }
            // Any result ends the call here, while Cordova keeps it open when the result asks to
            // keep its callback.
            finished = true;
        }
        webView.sendPluginResult(result, callbackId);
    }

    public void success() {
        sendPluginResult(new PluginResult(PluginResult.Status.OK));
    }

    public void success(String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void error(String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.ERROR, message));
    }
}
