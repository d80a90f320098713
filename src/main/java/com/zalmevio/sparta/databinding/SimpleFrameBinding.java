/*
 * Binds a layout made of a single FrameLayout, which is both the root and the frameLayout field.
 * With no include table and no id table, mapBindings finds the root by its tag and puts it in slot
 * 0. The binding has no variables, so the flags only track whether a pass is pending:
 * invalidateAll sets them, executeBindings clears them and hasPendingBindings reads them under the
 * lock.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

public class SimpleFrameBinding extends com.zalmevio.sparta.databinding.FrameLayoutBinding {
    
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because the layout has no include and no views other than the root.
        sIncludes = null;
        sViewsWithIds = null;
    }
        
    /**
     * Starts at -1L so the binding reports pending until its first pass.
     */
    private long mDirtyFlags = -1L;
    
    public SimpleFrameBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot is enough because the root FrameLayout is the only view.
        this(bindingComponent, root,mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
                
    }
    private SimpleFrameBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] boundVariables) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) boundVariables[0]
            );
        // Clearing the tag on the root frame removes the marker that let mapBindings place it in
        // slot 0.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // No variables exist to apply, so the pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // The value 2 is never tested; it only makes hasPendingBindings true until the
                // next pass.
                mDirtyFlags = 2;
        }
        requestRebind();
    }
   
}
