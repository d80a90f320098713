// Stand-in for the Weex SDK: holds the adapters and the live instances, posts to the UI thread, routes JS callbacks.
package com.taobao.weex;

import android.os.Handler;
import android.os.Looper;

import com.taobao.weex.adapter.DefaultWXHttpAdapter;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.dom.WXDomManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WXSDKManager {
    private static final WXSDKManager INSTANCE = new WXSDKManager();

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Map<String, WXSDKInstance> instances = new ConcurrentHashMap<>();
    private final WXDomManager domManager = new WXDomManager();
    private IWXHttpAdapter httpAdapter;

    public static WXSDKManager getInstance() {
        return INSTANCE;
    }

    void init(InitConfig config) {
        if (config != null) {
            httpAdapter = config.getHttpAdapter();
        }
    }

    public IWXHttpAdapter getIWXHttpAdapter() {
        if (httpAdapter == null) {
            httpAdapter = new DefaultWXHttpAdapter();
        }
        return httpAdapter;
    }

    public void postOnUiThread(Runnable runnable, long delayMillis) {
        uiHandler.postDelayed(runnable, delayMillis);
    }

    public WXDomManager getWXDomManager() {
        return domManager;
    }

    /** A JS callback by id, as the engine would deliver it to the page's script. */
    public void callback(String instanceId, String callbackId, Map<String, Object> data) {
        WXSDKInstance instance = getSDKInstance(instanceId);
        if (instance != null) {
            // Runs the callback directly on the caller's thread, while the Weex SDK passes
            // callbacks to its bridge manager, which runs them on the JS thread.
            instance.callback(callbackId, data);
        }
    }

    public WXSDKInstance getSDKInstance(String instanceId) {
        return instanceId == null ? null : instances.get(instanceId);
    }

    void addInstance(WXSDKInstance instance) {
        instances.put(instance.getInstanceId(), instance);
    }

    void removeInstance(WXSDKInstance instance) {
        instances.remove(instance.getInstanceId());
    }
}
