// Stand-in for Apache Cordova: the web view over the system WebView engine. It hands the engine a PluginManager,
// runs scripts in the page, and keeps every plugin result and script sent, so a test can read them.
package org.apache.cordova;

import org.apache.cordova.engine.SystemWebViewEngine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CordovaWebViewImpl implements CordovaWebView {
    private final SystemWebViewEngine engine;
    private final Map<String, List<PluginResult>> results = new LinkedHashMap<String, List<PluginResult>>();
    private final List<String> sentJavascript = new ArrayList<String>();

    public CordovaWebViewImpl(SystemWebViewEngine engine) {
        this.engine = engine;
    }

    @Override
    public void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences) {
        engine.init(new PluginManager(this, cordova, pluginEntries));
    }

    @Override
    public SystemWebViewEngine getEngine() {
        return engine;
    }

    @Override
    public void sendJavascript(String statement) {
        synchronized (sentJavascript) {
            sentJavascript.add(statement);
        }
        engine.evaluateJavascript(statement);
    }

    @Override
    public void sendPluginResult(PluginResult result, String callbackId) {
        synchronized (results) {
            List<PluginResult> list = results.get(callbackId);
            if (list == null) {
                list = new ArrayList<PluginResult>();
                results.put(callbackId, list);
            }
            list.add(result);
        }
        boolean ok = result.getStatus() == PluginResult.Status.OK.ordinal()
                || result.getStatus() == PluginResult.Status.NO_RESULT.ordinal();
        // keepCallback is always false here, while Cordova sends the result's own keep-callback
        // flag.
        engine.evaluateJavascript("cordova.callbackFromNative(" + org.json.JSONObject.quote(callbackId) + "," + ok + ","
                + result.getStatus() + ",[" + (result.getMessage() == null ? "" : org.json.JSONObject.quote(result.getMessage())) + "],false);");
    }

    /** The results sent for one callback id, in order (empty if none). */
    public List<PluginResult> getPluginResults(String callbackId) {
        synchronized (results) {
            List<PluginResult> list = results.get(callbackId);
            return list == null ? new ArrayList<PluginResult>() : new ArrayList<PluginResult>(list);
        }
    }

    /** The scripts sent by sendJavascript, in order. */
    public List<String> getSentJavascript() {
        synchronized (sentJavascript) {
            return new ArrayList<String>(sentJavascript);
        }
    }

    /**
     * Start and stop do nothing here; Cordova's web view passes them on to its plugins.
     */
    @Override
    public void handleStart() {
    }

    @Override
    public void handleStop() {
    }

    @Override
    public void handleDestroy() {
        engine.destroy();
    }
}
