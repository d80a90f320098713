/*
 * Binds the login form layout. mapBindings fills 9 slots: tagged views in slots 0 to 4 (the root,
 * logo image, forgot text, login button and register text) and id-located views in slots 5 to 8.
 * setClickListener stores one listener and sets bit 0x1. executeBindings clears the flags and,
 * when bit 0x1 or 0x2 is set, gives the same listener to the four clickable views. The layouts and
 * edit fields get no binding work.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

import com.zalmevio.sparta.R;

public class LoginFormBindingImpl extends LoginFormBinding {
    
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 8 hold the views found by id; lower slots come from binding tags.
        sViewsWithIds.put(R.id.ll_logo, 5);
        sViewsWithIds.put(R.id.ll_content, 6);
        sViewsWithIds.put(R.id.et_account, 7);
        sViewsWithIds.put(R.id.et_password, 8);
    }
    
        
    /**
     * All bits set, so the first pass after construction applies the listener even if
     * setClickListener was never called.
     */
    private long mDirtyFlags = -1L;
    
    public LoginFormBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 9 covers slots 0 through 8.
        this(bindingComponent, root,mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
                
    }
    private LoginFormBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] boundVariables) {
        // Local field count 0 because nothing observable is bound.
        super(bindingComponent, root, 0
            , (android.widget.TextView) boundVariables[4]
            , (android.widget.Button) boundVariables[3]
            , (com.zalmevio.widget.ClearEditText) boundVariables[7]
            , (com.zalmevio.widget.ClearEditText) boundVariables[8]
            , (android.widget.LinearLayout) boundVariables[6]
            , (android.widget.LinearLayout) boundVariables[5]
            , (android.widget.LinearLayout) boundVariables[0]
            , (android.widget.ImageView) boundVariables[1]
            , (android.widget.TextView) boundVariables[2]
            );
        // Clears the marker tags on the five tagged views; the id-located views carried none.
        this.registerText.setTag(null);
        this.loginButton.setTag(null);
        this.rootLayout.setTag(null);
        this.logoImage.setTag(null);
        this.forgotText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock lets a concurrent setter either be applied now or
            // stay pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        
        android.view.View.OnClickListener clickListener = mClickListener;
        // 0x1L: click listener changed, 0x2L: full rebind
        if ((dirtyFlags & 0x3L) != 0) {
                // Example: after setClickListener only, dirtyFlags is 0x1 and 0x1 & 0x3 = 0x1, so
                // all four views get the listener. A single click handler then tells the views
                // apart.
                this.registerText.setOnClickListener(clickListener);
                this.loginButton.setOnClickListener(clickListener);
                this.logoImage.setOnClickListener(clickListener);
                this.forgotText.setOnClickListener(clickListener);
        }
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // OR keeps a pending 0x2 bit from invalidateAll instead of dropping it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zalmevio.sparta.BR.clickListener);
        // Schedules executeBindings; the views keep their old listener until it runs.
        super.requestRebind();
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
                // 0x2 alone passes the 0x3 mask, so a full rebind reapplies the current listener
                // to all four views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
   
}
