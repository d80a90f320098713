// Stand-in for Apache Cordova: the system WebView engine. It turns on JavaScript, gives the page the
// bridge object "_cordovaNative" whose exec(service, action, callbackId, argsJson) reaches the PluginManager,
// and runs scripts on the view's thread.
package org.apache.cordova.engine;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginManager;

public class SystemWebViewEngine {
    protected final SystemWebView webView;
    protected CordovaWebView parentWebView;
    protected CordovaInterface cordova;
    protected PluginManager pluginManager;

    public SystemWebViewEngine(SystemWebView webView) {
        this.webView = webView;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void init(CordovaWebView parentWebView, CordovaInterface cordova, final PluginManager pluginManager) {
        this.parentWebView = parentWebView;
        this.cordova = cordova;
        this.pluginManager = pluginManager;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void exec(String service, String action, String callbackId, String arguments) {
                pluginManager.exec(service, action, callbackId, arguments);
            }
        }, "_cordovaNative");
    }

    public SystemWebView getView() {
        return webView;
    }

    public void evaluateJavascript(final String script) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    public void destroy() {
        webView.destroy();
    }
}
