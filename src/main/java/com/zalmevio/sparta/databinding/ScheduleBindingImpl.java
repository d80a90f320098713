/*
 * Concrete binding for a schedule row. mapBindings fills nine slots, and the constructor casts
 * eight of them into the base's fields and keeps the root. The dirty word only tracks whether a
 * pass is pending. With no variables, executeBindings never touches a view, and the starting -1 or
 * invalidateAll's 1 only make hasPendingBindings true until the next pass.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

import com.zalmevio.sparta.R;

/**
 * Schedule row binding. It binds no variables and only hands eight views to the base class.
 */
public class ScheduleBindingImpl extends com.zalmevio.sparta.databinding.ScheduleBinding {
    
    
    /**
     * The row includes no other layouts, so this stays null.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Maps each view id to its slot in the array that mapBindings returns.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot here must match its cast in the constructor: slots 1 and 3 are plain Views, 2
        // an ImageView, 4 a LinearLayout, and 5 to 8 TextViews.
        sViewsWithIds.put(R.id.schedule_lien_top_view, 1);
        sViewsWithIds.put(R.id.schedule_img, 2);
        sViewsWithIds.put(R.id.schedule_lien_bottom_view, 3);
        sViewsWithIds.put(R.id.schedule_layout, 4);
        sViewsWithIds.put(R.id.schedule_title_text, 5);
        sViewsWithIds.put(R.id.schedule_address_text, 6);
        sViewsWithIds.put(R.id.schedule_desc_text, 7);
        sViewsWithIds.put(R.id.schedule_detail_text, 8);
    }
    
    private final android.widget.LinearLayout rootLayout;
    
    /**
     * -1 marks a pass as pending from the start; invalidateAll in the constructor then sets it to
     * 1.
     */
    private long mDirtyFlags = -1L;
    
    public ScheduleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0, and the eight id views at 1 to 8.
        this(bindingComponent, root,mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
                
    }
    private ScheduleBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] boundVariables) {
        // The base constructor's order differs from slot order: address 6, description 7, detail
        // 8, image 2, content 4, bottom line 3, top line 1, title 5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) boundVariables[6]
            , (android.widget.TextView) boundVariables[7]
            , (android.widget.TextView) boundVariables[8]
            , (android.widget.ImageView) boundVariables[2]
            , (android.widget.LinearLayout) boundVariables[4]
            , (android.view.View) boundVariables[3]
            , (android.view.View) boundVariables[1]
            , (android.widget.TextView) boundVariables[5]
            );
        // The root from slot 0, kept only to clear its tag.
        this.rootLayout = (android.widget.LinearLayout) boundVariables[0];
        // Only the root is found by tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view, where DataBindingUtil can find it.
        setRootTag(root);
        // Sets the flag and requests a rebind, so a first, empty pass is scheduled.
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // No variables are bound, so a pass only resets the dirty state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until the first executeBindings.
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending pass until executeBindings resets it.
                mDirtyFlags = 1;
        }
        // Schedules executeBindings for a later frame; the views themselves do not change.
        requestRebind();
    }
   
}
