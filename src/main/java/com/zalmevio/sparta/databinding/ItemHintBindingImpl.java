/*
 * Finds the hint text by id and puts it in slot 1, with the root layout in slot 0, then hands the
 * text to the parent. With nothing to bind, invalidateAll only sets bit 0x1 and requests a rebind,
 * and executeBindings clears that bit.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zalmevio.sparta.R;

public class ItemHintBindingImpl extends ItemHintBinding {
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();

        static {
        sViewsWithIds.put(R.id.item_hint, 1);
        }
        // views
    private final LinearLayout rootLayout;

        public ItemHintBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: one for the root and one for the hint text. The array size must cover the
        // highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
        }
        private ItemHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag after it has been used to find the root.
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
        if (mDirtyFlags != 0) {
        return true;
        }
        }
        return false;
        }
@Override
protected void executeBindings() {
        // Clearing under the lock keeps hasPendingBindings consistent with an invalidateAll
        // running at the same time.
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
