/*
 * Finds the city index screen's views, filling nine slots, and passes click-listener changes on to
 * the left and right segments. setClickListener and invalidateAll set bits in mDirtyFlags (0x1 for
 * the listener, 0x2 for a full refresh) and request a rebind. executeBindings takes and clears
 * those bits under the lock, and when either bit is set it puts the current listener on both
 * segment layouts.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zalmevio.sparta.R;

public class CityIndexBindingImpl extends CityIndexBinding {
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();

        static {
        // Slots 1 and 2, the segment layouts, are not listed here, so mapBindings takes them from
        // their binding tags.
        sViewsWithIds.put(R.id.tv_left_segment, 3);
        sViewsWithIds.put(R.id.view_left_segment, 4);
        sViewsWithIds.put(R.id.tv_right_segment, 5);
        sViewsWithIds.put(R.id.view_right_segment, 6);
        sViewsWithIds.put(R.id.psl_city, 7);
        sViewsWithIds.put(R.id.index_bar, 8);
        }
        // views
    private final LinearLayout rootLayout;

        public CityIndexBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
        }
        private CityIndexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zalmevio.sparta.widget.ListIndexBar) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.zalmevio.widget.PinnedSectionListView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            );
        // Clears the binding tags on the two tagged segments and on the root once they are stored.
        this.leftSegment.setTag(null);
        this.rightSegment.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
        }

@Override
public void invalidateAll() {
        synchronized(this) {
        mDirtyFlags = 0x2L;
        }
        requestRebind();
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
protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen under one lock. A setter that runs afterwards
        // therefore sets its bit again and triggers another rebind instead of being lost.
        synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x3 covers both bits. After invalidateAll the snapshot is 0x2, and 0x2 & 0x3 is nonzero,
        // so the segments get mClickListener even if it is still null.
        if ((dirtyFlags & 0x3L) != 0) {

        this.leftSegment.setOnClickListener(clickListener);
        this.rightSegment.setOnClickListener(clickListener);
        }
}
        @Override
        public void setClickListener(android.view.View.OnClickListener ClickListener) {
        	this.mClickListener = ClickListener;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                super.notifyPropertyChanged(com.zalmevio.sparta.BR.clickListener);
        super.requestRebind();
        }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
