// Stand-in for the Weex SDK: a component with child components.
package com.taobao.weex.ui.component;

import android.view.ViewGroup;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;

import java.util.ArrayList;
import java.util.List;

public abstract class WXVContainer<T extends ViewGroup> extends WXComponent<T> {
    private final List<WXComponent> children = new ArrayList<>();

    public WXVContainer(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    public void addChild(WXComponent child) {
        children.add(child);
    }

    public WXComponent getChild(int index) {
        return children.get(index);
    }

    public int getChildCount() {
        return children.size();
    }
}
