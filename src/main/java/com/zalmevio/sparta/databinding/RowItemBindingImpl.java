/*
 * Maps a five-slot row hierarchy. Its root RelativeLayout is exposed as the rowLayout field, so
 * there is no separate private root field. No expressions are bound, and the flag methods only
 * track a pending rebind that executeBindings clears.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RowItemBindingImpl extends RowItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalmevio.sparta.R.id.iv_row_handle, 1);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.iv_app_icon, 2);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.tv_title, 3);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.v_bottom_line, 4);
    }
    private long mDirtyFlags = -1L;
    public RowItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the four id-mapped views at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (iv_app_icon) comes before slot 1 (iv_row_handle) because the superclass takes
        // appIcon first.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            , (View) bindings[4]
            );
        // The root's marker tag is cleared through the field, so this must run after super() has
        // stored it.
        this.rowLayout.setTag(null);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
