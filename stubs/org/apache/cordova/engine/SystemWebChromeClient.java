// Stand-in for Apache Cordova: the engine's WebChromeClient; events keep the WebView's own handling.
package org.apache.cordova.engine;

import android.webkit.WebChromeClient;

public class SystemWebChromeClient extends WebChromeClient {
    /**
     * Ignores the engine, unlike Cordova's.
     */
    public SystemWebChromeClient(SystemWebViewEngine parentEngine) {
    }
}
