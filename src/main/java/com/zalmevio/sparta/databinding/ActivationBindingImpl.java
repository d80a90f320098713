/*
 * Binds the activation layout. The public constructor has mapBindings collect ten slots of views,
 * including the included header binding in slot 4, and passes them on by slot. mDirtyFlags records
 * what changed: bit 0x2 is a new click listener and 0x4 is a full refresh. Setters and
 * invalidateAll set bits and request a rebind, and executeBindings takes and clears them. It then
 * sets the listener on the confirm button, the verify-code button and the action text before
 * running the header's bindings.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zalmevio.sparta.R;

public class ActivationBindingImpl extends ActivationBinding {
        private static final ViewDataBinding.IncludedLayouts sIncludes;
            static {
                // The ten slots match the count passed to mapBindings. The root in slot 0 includes
                // one layout, and that layout's binding lands in slot 4.
                sIncludes = new ViewDataBinding.IncludedLayouts(10);
                sIncludes.setIncludes(
                    0
                    , new String[] {"view_activation_head"}
                    , new int[] {4}
                    , new int[] {R.layout.view_activation_head});
            }
        /**
         * These views are found by id. Slots 1 to 3 and the header in slot 4 are not listed here,
         * so mapBindings fills them from binding tags and the include table.
         */
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();
        static {
            sViewsWithIds.put(R.id.v_line_top, 5);
            sViewsWithIds.put(R.id.iv_phone_icon, 6);
            sViewsWithIds.put(R.id.et_account, 7);
            sViewsWithIds.put(R.id.iv_verify_icon, 8);
            sViewsWithIds.put(R.id.et_verify_code, 9);
        }
        // views
    private final LinearLayout rootLayout;

        public ActivationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
        }
        private ActivationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (com.zalmevio.sparta.widget.GetVerifyCodeBtn) bindings[1]
            , (com.zalmevio.widget.ClearEditText) bindings[7]
            , (com.zalmevio.widget.ClearEditText) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (com.zalmevio.sparta.databinding.ActivationHeadBinding) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Clears the binding tags that located these views, since the views are now held in
        // fields.
        this.confirmButton.setTag(null);
        this.verifyCodeButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings applies the listener even if
        // setClickListener was never called.
        invalidateAll();
        }

@Override
public void invalidateAll() {
        synchronized(this) {
        mDirtyFlags = 0x4L;
        }
        // Also invalidates the header, because executeBindings runs the header's bindings after
        // this binding's own.
        headBinding.invalidateAll();
        requestRebind();
        }

@Override
public boolean hasPendingBindings() {
        synchronized(this) {
        if (mDirtyFlags != 0) {
        return true;
        }
        }
        // Pending work in the header counts as well, since it runs as part of this binding's
        // executeBindings.
        if (headBinding.hasPendingBindings()) {
            return true;
        }
        return false;
        }
@Override
protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x6 is the listener bit 0x2 plus the full-refresh bit 0x4. For example, after only
        // setClickListener the snapshot is 0x2, and 0x2 & 0x6 is nonzero, so all three views get
        // the current listener.
        if ((dirtyFlags & 0x6L) != 0) {

            this.confirmButton.setOnClickListener(clickListener);
            this.verifyCodeButton.setOnClickListener(clickListener);
            this.actionText.setOnClickListener(clickListener);
        }
        executeBindingsOn(headBinding);
}
        @Override
        public void setClickListener(android.view.View.OnClickListener ClickListener) {
        	this.mClickListener = ClickListener;
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                super.notifyPropertyChanged(com.zalmevio.sparta.BR.clickListener);
        super.requestRebind();
        }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
