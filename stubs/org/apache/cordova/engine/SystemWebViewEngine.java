// Stand-in for Apache Cordova: the system WebView engine. It turns on JavaScript, gives the page the
// bridge object "_cordovaNative" whose exec(service, action, callbackId, argsJson) reaches the PluginManager
// on the bridge's own background thread, as Android's JavaScript bridge calls it (the page waits for it to return),
// and runs scripts on the view's thread.
package org.apache.cordova.engine;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;

import org.apache.cordova.PluginManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SystemWebViewEngine {
    protected final SystemWebView webView;
    private final ExecutorService bridgeThread = Executors.newSingleThreadExecutor();

    public SystemWebViewEngine(SystemWebView webView) {
        this.webView = webView;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void init(final PluginManager pluginManager) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Object() {
            // No bridge secret and no return value, unlike Cordova's exec, which checks a secret
            // first and returns queued messages to the page.
            @JavascriptInterface
            public void exec(final String service, final String action, final String callbackId, final String arguments) {
                try {
                    bridgeThread.submit(new Runnable() {
                        @Override
                        public void run() {
                            pluginManager.exec(service, action, callbackId, arguments);
                        }
                    }).get(); // the page waits for exec to return, as over Android's bridge
                } catch (Exception e) {
                    throw new IllegalStateException("exec failed on the bridge thread", e);
                }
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
        bridgeThread.shutdown();
        webView.destroy();
    }
}
