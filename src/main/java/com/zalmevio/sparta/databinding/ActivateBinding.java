/*
 * Binds the scroll-wrapped activation screen layout. The constructor has the data binding library
 * walk the inflated views into a 12-slot array, passes the typed views to the superclass and marks
 * everything dirty. setClickListener stores a listener and raises a dirty bit. executeBindings
 * runs later, when the library's scheduled rebind fires. It consumes the bits, attaches the
 * listener to the submit button, then flushes the included header binding. mDirtyFlags is shared
 * between the setters and the binding pass and is only touched under this object's monitor.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

import com.zalmevio.sparta.R;

public class ActivateBinding extends com.zalmevio.sparta.databinding.ActivateBaseBinding {
    
    /**
     * Tells mapBindings that slot 3 holds the binding of an included header layout whose parent
     * view sits in slot 1.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Maps view ids of untagged views to their slots, 4 through 11, in the array that mapBindings
     * fills.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        String[] incLayoutIds  = { "view_activation_head", };
        int[] incIndexes  = { 3, };
        int[] incIncludedLayouts  = { R.layout.view_activation_head, };
        // The parent index 1 is the LinearLayout later cast into rootLayout, and incIndexes puts
        // the header binding in slot 3.
        sIncludes.setIncludes(1, incLayoutIds, incIndexes, incIncludedLayouts);
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_activate_company, 4);
        sViewsWithIds.put(R.id.tv_activate_name, 5);
        sViewsWithIds.put(R.id.tv_activate_mail, 6);
        sViewsWithIds.put(R.id.tv_activate_phone, 7);
        sViewsWithIds.put(R.id.textView2, 8);
        sViewsWithIds.put(R.id.tv_activate_supervisor, 9);
        sViewsWithIds.put(R.id.tv_activate_dept, 10);
        sViewsWithIds.put(R.id.tv_activate_level, 11);
    }
    
    private final android.widget.ScrollView scrollRoot;
    private final android.widget.LinearLayout rootLayout;
    
    /**
     * Starts at -1L with every bit set, so the first pass after construction applies every binding
     * no matter which bit invalidateAll writes.
     */
    private long mDirtyFlags = -1L;
    
    public ActivateBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 12 must cover every slot index used by the static tables and the casts below, 0
        // through 11, or a cast would read past the array.
        this(bindingComponent, root,mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
                
    }
    private ActivateBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] boundVariables) {
        super(bindingComponent, root, 1
            , (com.zalmevio.sparta.databinding.ActivationHeadBinding) boundVariables[3]
            , (android.widget.Button) boundVariables[2]
            , (android.widget.TextView) boundVariables[8]
            , (android.widget.TextView) boundVariables[4]
            , (android.widget.TextView) boundVariables[10]
            , (android.widget.TextView) boundVariables[11]
            , (android.widget.TextView) boundVariables[6]
            , (android.widget.TextView) boundVariables[5]
            , (android.widget.TextView) boundVariables[7]
            , (android.widget.TextView) boundVariables[9]
            );
        // Clearing the tags removes the binding markers mapBindings used to locate these views.
        this.submitButton.setTag(null);
        this.scrollRoot = (android.widget.ScrollView) boundVariables[0];
        this.scrollRoot.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) boundVariables[1];
        this.rootLayout.setTag(null);
        // Associates the root view with this binding so the library can later look the binding up
        // from the view.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock means a racing setter either lands before
        // the read and is applied now, or after the clear and stays pending for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        
        android.view.View.OnClickListener clickListener = mClickListener;
        // 0x2L: click listener changed, 0x4L: full rebind
        if ((dirtyFlags & 0x6L) != 0) {
            this.submitButton.setOnClickListener(clickListener);
        }
        // Runs the header's own pending bindings in the same pass, whether or not this binding's
        // bits were set.
        android.databinding.ViewDataBinding.executeBindingsOn(activationHead);
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        // Stored before the bit is raised, so a pass that sees the bit also reads this listener.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Informs listeners of the clickListener property, then requestRebind schedules
        // executeBindings instead of running it here.
        notifyPropertyChanged(com.zalmevio.sparta.BR.clickListener);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included header also counts as pending work for this binding.
        if (activationHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment replaces any partial bits with the full-rebind bit, which the 0x6
            // mask in executeBindings covers.
            mDirtyFlags = 0x4L;
        }
        activationHead.invalidateAll();
        requestRebind();
    }
   
}
