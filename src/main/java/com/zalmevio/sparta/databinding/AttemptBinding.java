/*
 * Binds a layout that has one id-located LinearLayout in slot 1 under a root LinearLayout in slot
 * 0, and passes that inner layout to the superclass. The binding has no variables. The dirty flags
 * only track whether a pass is pending: invalidateAll sets them and schedules a pass,
 * executeBindings clears them, and hasPendingBindings reads them under the same lock.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

import com.zalmevio.sparta.R;

public class AttemptBinding extends com.zalmevio.sparta.databinding.LinearBaseBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // ll_attempt has no binding tag, so mapBindings finds it by id and stores it in slot 1.
        sViewsWithIds.put(R.id.ll_attempt, 1);
    }
    
    private final android.widget.LinearLayout rootLayout;
    
            
    /**
     * Begins as -1L, so the binding reports pending work until its first pass.
     */
    private long mDirtyFlags = -1L;
    
    public AttemptBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 for the root, 1 for ll_attempt.
        this(bindingComponent, root,mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
                
    }
    private AttemptBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] boundVariables) {
        super(bindingComponent, root, 0,
            (android.widget.LinearLayout) boundVariables[1]);
        this.rootLayout = (android.widget.LinearLayout) boundVariables[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass just zeroes the flags.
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
                // The value 1 only marks the binding pending; no code tests which bit it is.
                mDirtyFlags = 1;
        }
        requestRebind();
    }
   
}
