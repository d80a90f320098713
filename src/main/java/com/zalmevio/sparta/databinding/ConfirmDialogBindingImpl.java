/*
 * Finds the confirm dialog's content, cancel and update texts by id and puts them in slots 1 to 3,
 * with the root in slot 0. It passes them to the parent in the order cancel, content, update. The
 * dirty flag has no variable bits and only marks a pending refresh.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zalmevio.sparta.R;

public class ConfirmDialogBindingImpl extends ConfirmDialogBinding {
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();

        static {
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
        sViewsWithIds.put(R.id.tv_update, 3);
        }
        // views
    private final LinearLayout rootLayout;

        public ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
        }
        private ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots by the id table, so slot 2 is the cancel text and slot 1 the
        // content text, whatever the argument order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind; the rebind only clears that bit.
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
        // Reports a pending refresh between invalidateAll and the next executeBindings.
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
