/*
 * Binds a dialog layout with a title, a list view, and submit and cancel texts. All four are found
 * by id and placed in five slots, then handed to the ListItemBinding constructor. No variables are
 * bound, so the dirty flag only tracks whether a refresh is pending.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zalmevio.sparta.R;

public class ApproverDialogBindingImpl extends ListItemBinding {
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();

        static {
        sViewsWithIds.put(R.id.dialog_title, 1);
        sViewsWithIds.put(R.id.approver_list_view, 2);
        sViewsWithIds.put(R.id.tv_submit, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        }
        // views
    private final LinearLayout rootLayout;

        public ApproverDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
        }
        private ApproverDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order: the list (slot 2) comes first, then the
        // title (1), the cancel text (4) and the submit text (3).
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with one pending refresh, which executeBindings clears without touching any view.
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
        // Only this binding's own flag is checked, because no included layout is registered.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
