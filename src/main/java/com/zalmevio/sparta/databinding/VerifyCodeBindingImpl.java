/*
 * Binds a verification screen that embeds the activation head layout as a nested binding. The
 * constructor maps seven slots, and slot 3 holds the head binding object rather than a view.
 * setClickListener marks bit 0x2 and schedules a rebind. executeBindings sets the listener on both
 * buttons when bit 0x2 or the invalidate-all bit 0x4 is set, then flushes the head. invalidateAll
 * and hasPendingBindings also cover the head.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalmevio.sparta.widget.GetVerifyCodeBtn;
import com.zalmevio.widget.ClearEditText;

public class VerifyCodeBindingImpl extends VerifyCodeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the same seven slots as mapBindings. setIncludes records
        // that the root (index 0) contains one view_activation_head include, whose binding goes
        // into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
            , new String[] {"view_activation_head"}
            , new int[] {3}
            , new int[] {com.zalmevio.sparta.R.layout.view_activation_head});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalmevio.sparta.R.id.v_line_top, 4);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.imageView, 5);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.et_code_email, 6);
    }
    // views
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;
    public VerifyCodeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VerifyCodeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] is cast to ActivationHeadBinding because the include table put a binding
        // there, not a view.
        super(bindingComponent, root, 1
            , (Button) bindings[1]
            , (GetVerifyCodeBtn) bindings[2]
            , (ClearEditText) bindings[6]
            , (ImageView) bindings[5]
            , (ActivationHeadBinding) bindings[3]
            , (View) bindings[4]
            );
        this.btnConfirm.setTag(null);
        this.btnVerifyCode.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the invalidate-all bit. The head is invalidated too, so a full rebind
            // refreshes both layouts.
            mDirtyFlags = 0x4L;
        }
        includeHead.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the head has bindings that have not been
        // flushed.
        if (includeHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.zalmevio.sparta.BR.clickListener);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Example: after setClickListener on a clean binding the flags are 0x2, and 0x2 & 0x6
            // = 0x2, so both buttons are rebound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // rebind when the listener changed or everything was invalidated
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnConfirm.setOnClickListener(clickListener);
            this.btnVerifyCode.setOnClickListener(clickListener);
        }
        // This runs last, so every pass of this binding also flushes the head, even when none of
        // this binding's own flags was set.
        executeBindingsOn(includeHead);
    }
}
