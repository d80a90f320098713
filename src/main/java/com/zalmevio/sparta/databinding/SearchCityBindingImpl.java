/*
 * Maps an eight-slot search layout with a LinearLayout root; every non-root view is found by id.
 * It passes seven of them to SearchCityBinding's constructor. With nothing to bind, invalidateAll
 * and executeBindings only set and clear the single dirty bit that hasPendingBindings reads.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevio.sparta.widget.LoadingView;
import com.zalmevio.widget.ClearEditText;
import com.zalmevio.widget.QCFlowLayout;

public class SearchCityBindingImpl extends SearchCityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids are numbered in slot order, 1 to 7. The constructor reads them back in the
        // superclass argument order, starting with et_search_input at slot 6 and fl_container at
        // slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalmevio.sparta.R.id.loading_view, 1);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.ll_selected_city, 2);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.tv_multi_city_hint, 3);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.flow_selected_city, 4);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.fl_search, 5);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.et_search_input, 6);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.fl_container, 7);
    }
    // views
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;
    public SearchCityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 slots cover the root at 0 and the highest id slot, 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchCityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ClearEditText) bindings[6]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[5]
            , (QCFlowLayout) bindings[4]
            , (LinearLayout) bindings[2]
            , (LoadingView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Invalidating last leaves the binding pending, so hasPendingBindings is true until the
        // first rebind pass.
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
        // There are no expressions here, so clearing the flags is the whole rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
