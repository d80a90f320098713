// Stand-in for the Weex SDK: keeps the adapters and the registered modules and components (no JS engine).
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.animation.WXAnimationModule;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.component.list.WXCell;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> modules = new HashMap<>();
    private static final Map<String, Class<? extends WXComponent>> components = new HashMap<>();

    static {
        // the built-in list row and animation module
        components.put("cell", WXCell.class);
        modules.put("animation", WXAnimationModule.class);
    }

    public static void initialize(Application application, InitConfig config) {
        WXSDKManager.getInstance().init(config);
    }

    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) throws WXException {
        if (moduleName == null || moduleName.isEmpty() || moduleClass == null) {
            throw new WXException("module name and class are required: " + moduleName);
        }
        try {
            moduleClass.getConstructor();
        } catch (NoSuchMethodException e) {
            throw new WXException("module " + moduleName + " has no public no-arg constructor");
        }
        modules.put(moduleName, moduleClass);
        return true;
    }

    /**
     * The appendTree flag is ignored in this stub, whereas Weex keeps it with the component's
     * registration.
     */
    public static boolean registerComponent(String type, Class<? extends WXComponent> clazz, boolean appendTree) throws WXException {
        if (type == null || type.isEmpty() || clazz == null) {
            throw new WXException("component type and class are required: " + type);
        }
        if (findConstructor(clazz) == null) {
            throw new WXException("component " + type + " has no (WXSDKInstance, WXDomObject, WXVContainer[, ...]) constructor");
        }
        components.put(type, clazz);
        return true;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> clazz) throws WXException {
        return registerComponent(type, clazz, false);
    }

    public static boolean registerComponent(Class<? extends WXComponent> clazz, boolean appendTree, String... names) throws WXException {
        if (names == null || names.length == 0) {
            throw new WXException("component names are required");
        }
        for (String name : names) {
            registerComponent(name, clazz, appendTree);
        }
        return true;
    }

    static Class<? extends WXModule> getModuleClass(String name) {
        return modules.get(name);
    }

    static Class<? extends WXComponent> getComponentClass(String type) {
        return components.get(type);
    }

    /** The constructor the engine creates a component with: (i,d,p,boolean), (i,d,p) or the old (i,d,p,String,boolean). */
    static java.lang.reflect.Constructor<?> findConstructor(Class<?> clazz) {
        Class<?>[][] shapes = {
                {WXSDKInstance.class, WXDomObject.class, WXVContainer.class, boolean.class},
                {WXSDKInstance.class, WXDomObject.class, WXVContainer.class},
                {WXSDKInstance.class, WXDomObject.class, WXVContainer.class, String.class, boolean.class}};
        for (Class<?>[] shape : shapes) {
            try {
                return clazz.getConstructor(shape);
            } catch (NoSuchMethodException e) {
                // next shape
            }
        }
        return null;
    }
}
