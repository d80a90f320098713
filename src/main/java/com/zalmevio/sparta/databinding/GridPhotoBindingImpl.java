/*
 * Binds a photo-grid layout whose root is a RelativeLayout. Slots 3 to 5 are found by id, and
 * slots 1 and 2 hold the action and title views that get the click listener. setClickListener
 * marks bit 0x1 dirty and schedules a rebind. executeBindings takes and clears the flags under the
 * lock, then sets the stored listener on both views when bit 0x1 or the invalidate-all bit 0x2 is
 * set.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmevio.sparta.widget.LoadingView;

public class GridPhotoBindingImpl extends GridPhotoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalmevio.sparta.R.id.gv_photo, 3);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.tv_count, 4);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.loading_view, 5);
    }
    // views
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;
    public GridPhotoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 and views 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GridPhotoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GridView) bindings[3]
            , (LoadingView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the marker tags of the two listener targets. This must come after super() has
        // stored them in the fields.
        this.tvTitle.setTag(null);
        this.tvAction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 folds any earlier 0x1 into a full rebind, and executeBindings treats
            // either bit the same way.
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
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // BR.clickListener is the id reported to observers for the listener change.
        notifyPropertyChanged(com.zalmevio.sparta.BR.clickListener);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock, so a listener set during
            // this pass re-dirties the binding. Example: setClickListener on a clean binding gives
            // flags 0x1, and 0x1 & 0x3 = 0x1, so both views are rebound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // rebind when the listener changed or everything was invalidated
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvTitle.setOnClickListener(clickListener);
            this.tvAction.setOnClickListener(clickListener);
        }
    }
}
