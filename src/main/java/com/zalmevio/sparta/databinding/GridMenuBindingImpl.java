/*
 * Attaches one click listener to all four grid items. setClickListener stores the listener, sets
 * bit 0x1, notifies the property and requests a rebind; invalidateAll sets the full-rebind bit 0x2
 * instead. executeBindings takes and clears the mask and reattaches the listener when either bit
 * is set. Because one listener serves all four items, it can tell them apart only by the View
 * passed to onClick.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

public class GridMenuBindingImpl extends GridMenuBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public GridMenuBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // All five slots come from binding tags: 0 is the root and 1 to 4 are the items in order.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GridMenuBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Tags are cleared once mapBindings has used them to find each item.
        this.firstItem.setTag(null);
        this.secondItem.setTag(null);
        this.thirdItem.setTag(null);
        this.fourthItem.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set, which the 0x3 mask in executeBindings() includes.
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
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // 0x1 marks the listener. A null listener still sets the bit and clears the items'
            // listeners on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zalmevio.sparta.BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setClickListener call during the
            // pass leaves 0x1 set for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // After invalidateAll() the flags are 0x2, and 0x2 & 0x3 = 2, so all items get the current listener
        // even if none was set.
        if ((dirtyFlags & 0x3L) != 0) {

            this.firstItem.setOnClickListener(clickListener);
            this.secondItem.setOnClickListener(clickListener);
            this.thirdItem.setOnClickListener(clickListener);
            this.fourthItem.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
