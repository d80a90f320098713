/*
 * Sets up the Weex runtime when the application process starts. It builds an init config with the
 * app's HTTP and image adapters, initializes the engine, and then registers the app's modules and
 * components under the tag names that Weex templates use. The two public methods let other code
 * register more components or modules later through the same engine.
 */
package com.zalmevio.weex;

import app.core.AppContext;

import com.zalmevio.weex.adapter.HttpAdapter;
import com.zalmevio.weex.adapter.ImageAdapter;
import com.zalmevio.weex.component.QCInput;
import com.zalmevio.weex.component.QCSwitch;
import com.zalmevio.weex.module.EventBusModule;
import com.zalmevio.weex.module.ModalUIModule;
import com.zalmevio.weex.module.NavigatorModule;
import com.zalmevio.weex.module.NetworkModule;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.list.QCLoadingListComponent;

public class WXApplication extends AppContext {

    @Override
    public void onCreate() {
        super.onCreate();

        InitConfig.Builder config = new InitConfig.Builder();
        config.setHttpAdapter(new HttpAdapter());
        config.setImgAdapter(new ImageAdapter());
        WXSDKEngine.initialize(this, config.build());
        // A registration failure is only printed. Names registered before the failing call stay
        // registered, and the calls after it are skipped.
        try {
            WXSDKEngine.registerModule("network", NetworkModule.class);
            WXSDKEngine.registerModule("navigator", NavigatorModule.class);
            WXSDKEngine.registerModule("modalUI", ModalUIModule.class);
            WXSDKEngine.registerModule("eventBus", EventBusModule.class);

            WXSDKEngine.registerComponent("input", QCInput.class, false);
            WXSDKEngine.registerComponent("switch", QCSwitch.class, false);

            // One component class is registered under both tags, so a template that uses either
            // list or vlist gets QCLoadingListComponent.
            String[] loadingListComponentAlias = {"list","vlist"};
            WXSDKEngine.registerComponent(QCLoadingListComponent.class, false, loadingListComponentAlias);
        } catch (WXException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the registrations in onCreate, this passes the engine's WXException on to the caller.
     */
    public void registerWXComponent(String type, Class<? extends WXComponent> clazz, boolean appendTree) throws WXException {
        WXSDKEngine.registerComponent(type, clazz, appendTree);
    }

    public void registerWXModule(String moduleName, Class<? extends WXModule> moduleClass) throws WXException {
        WXSDKEngine.registerModule(moduleName, moduleClass);
    }
}
