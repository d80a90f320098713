/*
 * Abstract holder exposing one ListView, stored by the constructor from whatever view a subclass
 * casts out of its binding array.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ListView;

public abstract class BaseListBinding extends ViewDataBinding {
    public final ListView listView;

    protected BaseListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }
}
