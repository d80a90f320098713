/*
 * Maps a four-slot dialog hierarchy into DialogActionBinding's fields and keeps the root
 * LinearLayout. No expression or listener is bound, so executeBindings only clears the pending
 * flag.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogActionBindingImpl extends DialogActionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow layout order, not argument order: item_title is 1, tv_submit is 2 and
        // tv_cancel is 3. So the constructor passes slot 3 as the cancel view before slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalmevio.sparta.R.id.item_title, 1);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.tv_submit, 2);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.tv_cancel, 3);
    }
    // views
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;
    public DialogActionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogActionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag this binding uses. hasPendingBindings reports true until
            // executeBindings zeroes it.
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
