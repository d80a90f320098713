/*
 * Binds the views of a layout that has no binding expressions. The constructor maps the inflated
 * hierarchy into an eight-slot array, hands slots 1 to 7 to the superclass as view fields and
 * keeps slot 0 as the root LinearLayout. The dirty-flag methods only track whether a rebind is
 * pending, because executeBindings has nothing to set. VerifyCodeBindingImpl holds an
 * ActivationHeadBinding as its included head, and it invalidates it, queries its pending state and
 * flushes its bindings.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivationHeadBindingImpl extends ActivationHeadBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. mapBindings puts the view with that
        // id at that slot, so these numbers must match the indexes the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalmevio.sparta.R.id.tv_verify_phone, 1);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.iv_set_psw_line, 2);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.iv_set_psw_icon, 3);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.tv_set_psw, 4);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.iv_check_info_line, 5);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.iv_check_info_icon, 6);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.tv_check_info, 7);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with the single bit 0x1.
     */
    private long mDirtyFlags = -1L;
    public ActivationHeadBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivationHeadBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
