// Stand-in for the Weex SDK: one page. Fetches the bundle through the app's IWXHttpAdapter, creates the
// RenderContainer and reports to the IWXRenderListener; no JS runs. Keeps the page's modules and components
// and hands them destroy, results, permissions and back; events and callbacks meant for JS go to a JSListener.
package com.taobao.weex;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {
    /** What the page's script would receive: component events, global events (ref null) and callbacks. */
    public interface JSListener {
        void onEvent(String ref, String type, Map<String, Object> params);

        void onCallback(String callbackId, Object data);
    }

    private static final AtomicInteger ids = new AtomicInteger();

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final String instanceId = String.valueOf(ids.incrementAndGet());
    private final Map<String, WXModule> modules = new LinkedHashMap<>();
    private final Map<String, WXComponent> components = new HashMap<>();
    private Context context;
    private IWXRenderListener renderListener;
    private JSListener jsListener;
    private RenderContainer renderContainer;
    private String template;
    private boolean destroyed;

    public WXSDKInstance(Context context) {
        this.context = context;
        WXSDKManager.getInstance().addInstance(this);
    }

    public Context getContext() {
        return context;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public static int getViewPortWidth() {
        return 750;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        this.renderListener = listener;
    }

    public void setJSListener(JSListener listener) {
        this.jsListener = listener;
    }

    public void setRenderContainer(RenderContainer container) {
        this.renderContainer = container;
        if (container != null) {
            container.setSDKInstance(this);
        }
    }

    /** Width and height of the page; a size of 0 or less leaves that side as it is. */
    public void setSize(int width, int height) {
        if (renderContainer == null || renderContainer.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams params = renderContainer.getLayoutParams();
        if (width > 0) {
            params.width = width;
        }
        if (height > 0) {
            params.height = height;
        }
        renderContainer.setLayoutParams(params);
    }

    /** The bundle text last rendered. */
    public String getTemplate() {
        return template;
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        if (destroyed) {
            return;
        }
        if (template == null || template.isEmpty()) {
            reportException("wx_create_instance_error", "empty bundle for " + pageName);
            return;
        }
        this.template = template;
        if (renderContainer == null) {
            setRenderContainer(new RenderContainer(context));
        }
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (destroyed || renderListener == null) {
                    return;
                }
                renderListener.onViewCreated(WXSDKInstance.this, renderContainer);
                renderListener.onRenderSuccess(WXSDKInstance.this, renderContainer.getWidth(), renderContainer.getHeight());
            }
        });
    }

    public void renderByUrl(final String pageName, final String url, final Map<String, Object> options, final String jsonInitData, final WXRenderStrategy flag) {
        if (destroyed) {
            return;
        }
        WXRequest request = new WXRequest();
        request.url = url;
        WXSDKManager.getInstance().getIWXHttpAdapter().sendRequest(request, new IWXHttpAdapter.OnHttpListener() {
            @Override
            public void onHttpStart() {
            }

            @Override
            public void onHeadersReceived(int statusCode, Map<String, List<String>> headers) {
            }

            @Override
            public void onHttpUploadProgress(int uploadProgress) {
            }

            @Override
            public void onHttpResponseProgress(int loadedLength) {
            }

            @Override
            public void onHttpFinish(final WXResponse response) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null && "200".equals(response.statusCode) && response.originalData != null) {
                            render(pageName, new String(response.originalData, StandardCharsets.UTF_8), options, jsonInitData, flag);
                        } else {
                            String code = response == null || response.errorCode == null ? "wx_network_error" : response.errorCode;
                            String msg = response == null ? "no response" : response.errorMsg != null ? response.errorMsg : "status " + response.statusCode;
                            reportException(code, msg + ": " + url);
                        }
                    }
                });
            }
        });
    }

    private void reportException(final String code, final String msg) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && renderListener != null) {
                    renderListener.onException(WXSDKInstance.this, code, msg);
                }
            }
        });
    }

    private void runOnUi(Runnable runnable) {
        uiHandler.post(runnable);
    }

    /** The page's module of that name, created on first use as the engine does when the script calls it. */
    public WXModule getModule(String name) {
        WXModule module = modules.get(name);
        if (module == null) {
            Class<? extends WXModule> clazz = WXSDKEngine.getModuleClass(name);
            if (clazz == null) {
                return null;
            }
            try {
                module = clazz.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot create module " + name, e);
            }
            module.mWXSDKInstance = this;
            modules.put(name, module);
        }
        return module;
    }

    /** Creates a registered component for a DOM node, adds it to its parent and creates its view. */
    public WXComponent createComponent(String type, WXDomObject dom, WXVContainer parent) {
        Class<? extends WXComponent> clazz = WXSDKEngine.getComponentClass(type);
        if (clazz == null) {
            return null;
        }
        java.lang.reflect.Constructor<?> constructor = WXSDKEngine.findConstructor(clazz);
        WXComponent component;
        try {
            Class<?>[] shape = constructor.getParameterTypes();
            if (shape.length == 4) {
                component = (WXComponent) constructor.newInstance(this, dom, parent, false);
            } else if (shape.length == 3) {
                component = (WXComponent) constructor.newInstance(this, dom, parent);
            } else {
                component = (WXComponent) constructor.newInstance(this, dom, parent, instanceId, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create component " + type, e);
        }
        components.put(dom.getRef(), component);
        component.createView();
        if (parent != null) {
            parent.addChild(component);
        }
        return component;
    }

    public WXComponent getComponent(String ref) {
        return components.get(ref);
    }

    public void fireEvent(String ref, String type, Map<String, Object> params) {
        if (jsListener != null) {
            jsListener.onEvent(ref, type, params);
        }
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        fireEvent(null, eventName, params);
    }

    void callback(String callbackId, Object data) {
        if (jsListener != null) {
            jsListener.onCallback(callbackId, data);
        }
    }

    private List<WXModule> liveModules() {
        return new ArrayList<>(modules.values());
    }

    /**
     * Create, start, resume, pause and stop do nothing in this stub, whereas Weex passes each of
     * them on to the page's modules and components.
     */
    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        for (WXModule module : liveModules()) {
            module.onActivityDestroy();
        }
        for (WXComponent component : new ArrayList<>(components.values())) {
            component.onActivityDestroy();
        }
        destroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (WXModule module : liveModules()) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (WXModule module : liveModules()) {
            module.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /** Tells the script of the back key; no script runs here to consume it. */
    public boolean onBackPressed() {
        fireGlobalEventCallback("androidback", null);
        return false;
    }

    /** True when a module consumed the back key. */
    public boolean onActivityBack() {
        boolean consumed = false;
        for (WXModule module : liveModules()) {
            consumed |= module.onActivityBack();
        }
        return consumed;
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        WXSDKManager.getInstance().removeInstance(this);
        if (renderContainer != null) {
            renderContainer.setSDKInstance(null);
        }
        modules.clear();
        components.clear();
        renderListener = null;
    }
}
