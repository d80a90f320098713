/*
 * Abstract base that exposes a title bar view and a list view as public final fields, both
 * assigned once in the constructor from views the subclass supplies.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

public abstract class HomeListBinding extends android.databinding.ViewDataBinding {
    
    public final android.view.View titleBar;
    public final android.widget.ListView listView;
    
    /**
     * localFieldCount is forwarded unchanged to the library base class.
     */
    protected HomeListBinding(Object bindingComponent, View root, int localFieldCount
        , android.view.View titleBar
        , android.widget.ListView listView) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.listView = listView;
    }

}
