/*
 * Binds a home screen layout with a RelativeLayout root in slot 0, a title bar view in slot 1 and
 * a list view in slot 2. The title bar and list are found by id and passed to the superclass as
 * titleBar and listView. The binding has no variables, so its flags only mark whether a pass is
 * due: invalidateAll sets them, executeBindings clears them and hasPendingBindings reads them
 * under the same lock.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

import com.zalmevio.sparta.R;

public class HomeBinding extends com.zalmevio.sparta.databinding.HomeListBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layout.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_home_title, 1);
        // The list view goes to slot 2 and becomes listView in the superclass.
        sViewsWithIds.put(R.id.lv_home, 2);
    }
    
    private final android.widget.RelativeLayout rootLayout;
    
            
    private long mDirtyFlags = -1L;
    
    public HomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 3 matches the slots 0 to 2.
        this(bindingComponent, root,mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
                
    }
    private HomeBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] boundVariables) {
        super(bindingComponent, root, 0,
            (android.view.View) boundVariables[1]
            , (android.widget.ListView) boundVariables[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) boundVariables[0];
        // Clears the marker tag that let mapBindings put the RelativeLayout in slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // No variables are bound, so the pass only resets the flags to zero.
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
                // The specific value 2 is never tested; any nonzero value keeps hasPendingBindings
                // true until the next pass.
                mDirtyFlags = 2;
        }
        requestRebind();
    }
   
}
