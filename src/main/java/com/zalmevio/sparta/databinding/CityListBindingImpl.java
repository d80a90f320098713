/*
 * Finds the city list's list view by id and puts it in slot 1, with the root layout in slot 0,
 * then passes it to the parent. It binds no data, so its only state is a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zalmevio.sparta.R;

public class CityListBindingImpl extends CityListBinding {
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();

        static {
        sViewsWithIds.put(R.id.lv_city, 1);
        }
        // views
    private final LinearLayout rootLayout;

        public CityListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 2 sizes the slot array: slot 0 for the root and slot 1 for the list view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
        }
        private CityListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root is found through its binding tag, which is cleared once the root is stored.
        this.rootLayout.setTag(null);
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
        // Returns true until the first executeBindings, because the constructor's invalidateAll
        // sets the flag.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
