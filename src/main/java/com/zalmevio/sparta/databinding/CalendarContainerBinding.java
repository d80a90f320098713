/*
 * Binds a calendar container layout with a root LinearLayout in slot 0, an arrow image in slot 1
 * and a list view in slot 2. The image and list are found by id and passed to the superclass. The
 * binding has no variables, so its dirty flags only record whether a pass is pending:
 * invalidateAll raises them and requests a rebind, executeBindings clears them, and
 * hasPendingBindings checks them under the same lock.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

import com.zalmevio.sparta.R;

public class CalendarContainerBinding extends com.zalmevio.sparta.databinding.ListBaseBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout contains no include.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_calendar_arrow, 1);
        // The list view is stored in slot 2, after the arrow in slot 1.
        sViewsWithIds.put(R.id.lv_container, 2);
    }
    
    private final android.widget.LinearLayout rootLayout;
    
            
    private long mDirtyFlags = -1L;
    
    public CalendarContainerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 3 matches the three slots 0 to 2.
        this(bindingComponent, root,mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
                
    }
    private CalendarContainerBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] boundVariables) {
        super(bindingComponent, root, 0,
            (android.widget.ImageView) boundVariables[1]
            , (android.widget.ListView) boundVariables[2]
            );
        this.rootLayout = (android.widget.LinearLayout) boundVariables[0];
        // Clears the marker tag that mapBindings used to place the root in slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // No variables exist to apply, so clearing the flags is the whole pass.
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
                // Any nonzero value makes hasPendingBindings true until the scheduled pass clears
                // it.
                mDirtyFlags = 1;
        }
        requestRebind();
    }
   
}
