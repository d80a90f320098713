/*
 * Binds a photo section layout with a root LinearLayout in slot 0, a title text in slot 1, an
 * empty-state text in slot 2 and a grid layout in slot 3. The last three are found by id. The
 * binding has no variables, so the dirty flags only mark whether a pass is due: invalidateAll sets
 * them and requests a rebind, executeBindings clears them, and hasPendingBindings reads them under
 * the lock.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

import com.zalmevio.sparta.R;

public class PhotoTitleBindingImpl extends PhotoTitleBinding {
    
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no layout is included.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lego_photo_title, 1);
        sViewsWithIds.put(R.id.lego_photo_empty_text, 2);
        // The grid layout is stored in slot 3 and becomes gridLayout in the superclass.
        sViewsWithIds.put(R.id.photo_grid_layout, 3);
    }
    
    private final android.widget.LinearLayout rootLayout;
    
            
    /**
     * -1L at first, so the binding counts as pending until its first pass.
     */
    private long mDirtyFlags = -1L;
    
    public PhotoTitleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
                
    }
    private PhotoTitleBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] boundVariables) {
        // The argument order differs from the slot order: emptyText is cast from slot 2 and
        // titleText from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) boundVariables[2]
            , (android.widget.TextView) boundVariables[1]
            , (android.widget.LinearLayout) boundVariables[3]
            );
        this.rootLayout = (android.widget.LinearLayout) boundVariables[0];
        // Clears the marker tag that put the root in slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // With nothing to bind, the pass only resets the flags.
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
                // Any nonzero value keeps hasPendingBindings true until the scheduled pass runs.
                mDirtyFlags = 1;
        }
        requestRebind();
    }
   
}
