/*
 * Binds a wrapper layout whose only content is an included calendar schedule layout. mapBindings
 * puts the root LinearLayout in slot 0 and the included binding in slot 1, which goes to the
 * superclass as calendarSchedule. This binding holds no variables of its own. A pass clears its
 * flags and then flushes the included binding. Both pending-state checks and invalidation are
 * forwarded to the child, so the pair behaves as one unit.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

import com.zalmevio.sparta.R;

public class CalendarListBinding extends com.zalmevio.sparta.databinding.ContainerBaseBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root in 0 and the included binding in 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
        String[] incLayoutIds  = { "calendar_list_layout", };
        int[] incIndexes  = { 1, };
        int[] incIncludedLayouts  = { R.layout.calendar_list_layout, };
        // Parent index 0 is the root; the calendar_list_layout binding is placed in slot 1.
        sIncludes.setIncludes(0, incLayoutIds, incIndexes, incIncludedLayouts);
        // Null because every view other than the include is reached through tags.
        sViewsWithIds = null;
    }
    
    private final android.widget.LinearLayout rootLayout;
    
            
    /**
     * -1L at first, so the binding counts as pending until its first pass.
     */
    private long mDirtyFlags = -1L;
    
    public CalendarListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
                
    }
    private CalendarListBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] boundVariables) {
        super(bindingComponent, root, 1,
            (com.zalmevio.sparta.databinding.CalendarScheduleBaseBinding) boundVariables[1]);
        this.rootLayout = (android.widget.LinearLayout) boundVariables[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // Own flags are cleared before the child is flushed, because this binding has nothing else
        // to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        
        
        // Runs the included schedule binding's pending work in the same pass.
        android.databinding.ViewDataBinding.executeBindingsOn(calendarSchedule);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding also reports pending work while the included child has changes of its own.
        if (calendarSchedule.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks this binding pending; the child is invalidated
                // separately on the next line.
                mDirtyFlags = 2;
        }
        calendarSchedule.invalidateAll();
        requestRebind();
    }
   
}
