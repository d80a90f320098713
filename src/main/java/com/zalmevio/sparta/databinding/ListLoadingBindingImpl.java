/*
 * Maps a three-slot hierarchy: a LinearLayout root, a LoadingView at slot 1 and a ListView at slot
 * 2. It hands the list view and then the loading view to LoadingListBinding's constructor, in that
 * order. There are no expressions or listeners, so a rebind pass only clears the dirty flag that
 * invalidateAll set.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalmevio.sparta.widget.LoadingView;

public class ListLoadingBindingImpl extends LoadingListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalmevio.sparta.R.id.loading_view, 1);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.list_view, 2);
    }
    // views
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;
    public ListLoadingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the slot count, and it must exceed the highest index used, which is slot 2 for
        // list_view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListLoadingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ListView) bindings[2]
            , (LoadingView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This binding uses a single flag bit. It is nonzero from construction until the first
            // executeBindings.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
