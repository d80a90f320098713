// Stand-in for Apache Cordova: the engine's WebViewClient; page events keep the WebView's own handling.
package org.apache.cordova.engine;

import android.webkit.WebViewClient;

public class SystemWebViewClient extends WebViewClient {
    /**
     * Ignores the engine, unlike Cordova's.
     */
    public SystemWebViewClient(SystemWebViewEngine parentEngine) {
    }
}
