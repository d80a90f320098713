/*
 * Maps a four-slot grid-cell hierarchy into HomeGridBinding's fields; every non-root view is found
 * by id. With no expressions to bind, the flag methods only track whether a rebind is pending, and
 * executeBindings just clears it.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HomeGridBindingImpl extends HomeGridBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalmevio.sparta.R.id.iv_home_grid, 1);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.tv_home_grid, 2);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.v_bottom_line, 3);
    }
    // views
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;
    public HomeGridBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the RelativeLayout root at 0, plus iv_home_grid, tv_home_grid and
        // v_bottom_line at 1, 2 and 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeGridBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's marker tag. setRootTag below then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a rebind pass only resets the flags and hasPendingBindings
        // turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
