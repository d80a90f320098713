/*
 * Finds the home list row's views for its base class and binds no data. The six child views come
 * from the id table and the root from its binding tag. The dirty flag is set and cleared as in the
 * other bindings, but executeBindings writes nothing.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

import com.zalmevio.sparta.R;

public class HomeListItemBindingImpl extends HomeListItemBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets a fixed slot from 1 to 6. The constructor reads the slots in another order,
        // for example the icon from slot 2 and itemLayout from slot 1, so both lists must change
        // together.
        sViewsWithIds.put(R.id.ll_item, 1);
        sViewsWithIds.put(R.id.iv_home_notice_icon, 2);
        sViewsWithIds.put(R.id.ll_home_list_item, 3);
        sViewsWithIds.put(R.id.tv_item_title, 4);
        sViewsWithIds.put(R.id.tv_item_desc, 5);
        sViewsWithIds.put(R.id.v_bottom_line, 6);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public HomeListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the six ids above plus the root at 0.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves 0x1 set, so the binding reports pending work until its first pass.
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
        // Reports pending work until executeBindings() clears the flags, even though executeBindings() writes no view.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
