// Stand-in for the Weex SDK: a native component of a page: creates its host view, takes attributes
// (setProperty, else the @WXComponentProp setter) and sends its events to the instance.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.animation.WXAnimationModule;
import com.taobao.weex.ui.view.gesture.WXGesture;
import com.taobao.weex.ui.view.gesture.WXGestureObservable;
import com.taobao.weex.utils.WXUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class WXComponent<T extends View> {
    private final WXSDKInstance mInstance;
    private final WXDomObject mDomObj;
    private T mHost;
    private final List<WXAnimationModule.AnimationHolder> pendingAnimations = new ArrayList<>();

    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        this.mInstance = instance;
        // The parent argument is dropped here, while Weex keeps it for the component's getParent.
        this.mDomObj = dom;
    }

    protected abstract T initComponentHostView(Context context);

    protected void onHostViewInitialized(T host) {
    }

    /** Creates the host view, as the engine does once the component is in the tree. */
    public void createView() {
        if (mHost != null) {
            return;
        }
        mHost = initComponentHostView(mInstance.getContext());
        if (mHost instanceof WXGestureObservable) {
            ((WXGestureObservable) mHost).registerGestureListener(new WXGesture(this));
        }
        onHostViewInitialized(mHost);
        for (WXAnimationModule.AnimationHolder holder : pendingAnimations) {
            holder.execute(mInstance, this);
        }
        pendingAnimations.clear();
    }

    /** Applies DOM attributes: setProperty first, the @WXComponentProp setter when it does not take the key. */
    public void updateProperties(Map<String, Object> props) {
        for (Map.Entry<String, Object> prop : props.entrySet()) {
            if (!setProperty(prop.getKey(), prop.getValue())) {
                invokePropSetter(prop.getKey(), prop.getValue());
            }
        }
    }

    protected boolean setProperty(String key, Object param) {
        return false;
    }

    private void invokePropSetter(String key, Object value) {
        for (Method method : getClass().getMethods()) {
            WXComponentProp prop = method.getAnnotation(WXComponentProp.class);
            if (prop == null || !prop.name().equals(key) || method.getParameterTypes().length != 1) {
                continue;
            }
            Class<?> type = method.getParameterTypes()[0];
            Object arg;
            if (type == boolean.class || type == Boolean.class) {
                arg = WXUtils.getBoolean(value, false);
            } else if (type == float.class || type == Float.class) {
                arg = WXUtils.getFloat(value);
            } else if (type == int.class || type == Integer.class) {
                arg = (int) WXUtils.getFloat(value);
            } else if (type == double.class || type == Double.class) {
                arg = (double) WXUtils.getFloat(value);
            } else {
                arg = WXUtils.getString(value, null);
            }
            try {
                method.invoke(this, arg);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
            return;
        }
    }

    /** The page's activity is being destroyed; the instance tells each of its components. */
    public void onActivityDestroy() {
    }

    public T getHostView() {
        return mHost;
    }

    public WXDomObject getDomObject() {
        return mDomObj;
    }

    public String getRef() {
        return mDomObj.getRef();
    }

    public void fireEvent(String type) {
        fireEvent(type, null);
    }

    public void fireEvent(String type, Map<String, Object> params) {
        mInstance.fireEvent(getRef(), type, params);
    }

    /** An animation asked for before the host view exists runs once it is created. */
    public void postAnimation(WXAnimationModule.AnimationHolder holder) {
        pendingAnimations.add(holder);
    }
}
