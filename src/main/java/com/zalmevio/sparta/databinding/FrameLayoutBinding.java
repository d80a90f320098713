/*
 * Abstract base holding a single FrameLayout reference that subclasses pass in through the
 * constructor.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

public abstract class FrameLayoutBinding extends android.databinding.ViewDataBinding {
    
    /**
     * Set once in the constructor and public so callers can reach the frame directly.
     */
    public final android.widget.FrameLayout frameLayout;
    
    protected FrameLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }

}
