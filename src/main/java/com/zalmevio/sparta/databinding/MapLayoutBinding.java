/*
 * Binds a layout with a root LinearLayout in slot 0 and a map view in slot 1. The map view is
 * found by id and handed to the superclass. The binding has no variables, so the flags only track
 * whether a pass is owed: invalidateAll sets them and requests a rebind, executeBindings clears
 * them, and hasPendingBindings reads them under the same lock.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

import com.zalmevio.sparta.R;

public class MapLayoutBinding extends com.zalmevio.sparta.databinding.MapLayoutBaseBinding {
    
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because there is no included layout.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The map view has no binding tag, so it is located by id into slot 1.
        sViewsWithIds.put(R.id.map_view, 1);
    }
    
    private final android.widget.LinearLayout rootLayout;
    
            
    /**
     * Starts as -1L so the binding reports pending until its first pass.
     */
    private long mDirtyFlags = -1L;
    
    public MapLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root in 0 and the map view in 1.
        this(bindingComponent, root,mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
                
    }
    private MapLayoutBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] boundVariables) {
        super(bindingComponent, root, 0
            , (com.amap.api.maps.MapView) boundVariables[1]
            );
        this.rootLayout = (android.widget.LinearLayout) boundVariables[0];
        // Clears the marker tag that placed the root in slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // Nothing is bound, so clearing the flags completes the pass.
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
                // Only whether the value is nonzero matters to hasPendingBindings.
                mDirtyFlags = 1;
        }
        requestRebind();
    }
   
}
