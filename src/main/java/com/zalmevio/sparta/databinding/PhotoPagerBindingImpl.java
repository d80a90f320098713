/*
 * Binds a photo-pager screen whose root is a RelativeLayout. Slots 2 to 4 come from ids, and slot
 * 1 is the action view that takes the click listener. setClickListener records the listener, marks
 * bit 0x1 and requests a rebind. executeBindings takes and clears the flags under the lock, then
 * sets the listener on the action view when bit 0x1 or the invalidate-all bit 0x2 is present.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmevio.sparta.widget.HackyViewPager;

public class PhotoPagerBindingImpl extends PhotoPagerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalmevio.sparta.R.id.photo_pager, 2);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.rl_bottom, 3);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.tv_count, 4);
    }
    // views
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;
    public PhotoPagerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: root 0, action view 1, pager 2, bottom bar 3, count 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PhotoPagerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HackyViewPager) bindings[2]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the listener target has a marker tag to clear here. super() sets the field before
        // this line runs.
        this.tvAction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 requests a full rebind, and it replaces the flags instead of adding to them.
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
        // BR.clickListener is the id under which observers are told that the listener changed.
        notifyPropertyChanged(com.zalmevio.sparta.BR.clickListener);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked block keeps a concurrent setClickListener from
            // being lost. Its 0x1 lands after the reset and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // rebind when the listener changed or everything was invalidated
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvAction.setOnClickListener(clickListener);
        }
    }
}
