/*
 * Binds an address list item that has no bindable variables. mapBindings fills four slots: the
 * root LinearLayout in slot 0, and the address text, icon and bottom line in slots 1 to 3, located
 * by id. Those three views are handed to the superclass. The dirty flags only record that a pass
 * is owed; executeBindings clears them and changes no view.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

import com.zalmevio.sparta.R;

public class AddressItemBinding extends com.zalmevio.sparta.databinding.ItemBaseBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_address, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.line_bottom, 3);
    }
    
    private final android.widget.LinearLayout rootLayout;
    
            
    /**
     * Starts nonzero, so hasPendingBindings reports true until the first pass.
     */
    private long mDirtyFlags = -1L;
    
    public AddressItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 4 covers slots 0 through 3 used below.
        this(bindingComponent, root,mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
                
    }
    private AddressItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] boundVariables) {
        super(bindingComponent, root, 0,
            (android.widget.ImageView) boundVariables[2]
            , (android.view.View) boundVariables[3]
            , (android.widget.TextView) boundVariables[1]
            );
        this.rootLayout = (android.widget.LinearLayout) boundVariables[0];
        // Clears the marker tag that let mapBindings place the root in slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // With no variables to apply, the pass only zeroes the flags, after which
        // hasPendingBindings returns false.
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
                // Only nonzero versus zero matters here; no code tests the value 1 itself.
                mDirtyFlags = 1;
        }
        requestRebind();
    }
   
}
