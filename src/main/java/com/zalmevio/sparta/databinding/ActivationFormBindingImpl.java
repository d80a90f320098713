/*
 * Binds the activation form layout. mapBindings fills 8 slots, with the root LinearLayout in slot
 * 0, the button in slot 1, the included header binding in slot 2 and id-located views in slots 3
 * to 7. setClickListener stores the listener and sets bit 0x2. executeBindings clears the flags
 * under the lock, sets the button's listener when bit 0x2 or 0x4 was raised, then flushes the
 * header. invalidateAll resets the flags and the header before scheduling a pass.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

import com.zalmevio.sparta.R;

public class ActivationFormBindingImpl extends ActivationFormBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 8 must match the mapBindings count and cover slots 0 through 7.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        String[] incLayoutIds  = { "view_activation_head", };
        int[] incIndexes  = { 2, };
        int[] incIncludedLayouts  = { R.layout.view_activation_head, };
        // Parent index 0 is the root LinearLayout; the header binding lands in slot 2.
        sIncludes.setIncludes(0, incLayoutIds, incIndexes, incIncludedLayouts);
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_line_top, 3);
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.et_phone, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.et_email, 7);
    }
    
    private final android.widget.LinearLayout rootLayout;
    
            
    /**
     * Every bit is set at first, so the pass that follows construction always passes the 0x6 test.
     */
    private long mDirtyFlags = -1L;
    
    public ActivationFormBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
                
    }
    private ActivationFormBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] boundVariables) {
        // Each argument is cast from the slot assigned in the static tables; for example,
        // emailEdit comes from slot 7 (et_email) and phoneEdit from slot 5 (et_phone).
        super(bindingComponent, root, 1
            , (android.widget.Button) boundVariables[1]
            , (com.zalmevio.widget.ClearEditText) boundVariables[7]
            , (com.zalmevio.widget.ClearEditText) boundVariables[5]
            , (android.widget.ImageView) boundVariables[6]
            , (android.widget.LinearLayout) boundVariables[4]
            , (com.zalmevio.sparta.databinding.ActivationHeadBinding) boundVariables[2]
            , (android.view.View) boundVariables[3]
            );
        // Clears the binding marker tag that mapBindings used to find the button.
        this.button.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) boundVariables[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, invalidates the header and schedules the first pass.
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step keeps a concurrent setClickListener
        // from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        
        android.view.View.OnClickListener clickListener = mClickListener;
        // 0x2L: click listener changed, 0x4L: full rebind
        if ((dirtyFlags & 0x6L) != 0) {
                // Example: after invalidateAll, dirtyFlags is 0x4 and 0x4 & 0x6 = 0x4, so the
                // button gets the current listener, which is null if none was ever set.
                this.button.setOnClickListener(clickListener);
        }
        // The header is flushed on every pass, even when no bit of this binding was set.
        android.databinding.ViewDataBinding.executeBindingsOn(activationHead);
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // OR keeps any full-rebind bit already pending instead of overwriting it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.zalmevio.sparta.BR.clickListener);
        // Only schedules a pass; the listener reaches the button once executeBindings runs.
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work that exists only in the included header.
        if (activationHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops the 0x2 bit, but 0x4 alone still makes the next pass apply the
                // listener.
                mDirtyFlags = 0x4L;
        }
        activationHead.invalidateAll();
        requestRebind();
    }
   
}
