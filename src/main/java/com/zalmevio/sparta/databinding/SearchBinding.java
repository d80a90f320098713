/*
 * Binds the search screen. mapBindings fills three slots: edit_search in slot 1 is cast to
 * ClearEditText and fragment_container in slot 2 to FrameLayout, both handed to the inherited
 * constructor, and the root LinearLayout sits in slot 0. Nothing is bound to data, so the dirty
 * flag only marks requested rebinds.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zalmevio.sparta.R;
import com.zalmevio.widget.ClearEditText;

public class SearchBinding extends SearchBarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_search, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    /**
     * Starts at all ones, then invalidateAll sets 0x1 during construction; executeBindings later
     * resets it to zero.
     */
    private long mDirtyFlags = -1L;
    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ClearEditText) bindings[1]
                , (FrameLayout) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock pairs with hasPendingBindings reading under the same lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
