/*
 * Binds a photo grid cell. mapBindings fills two slots: show_photo_img in slot 1 becomes
 * photoView, and slot 0 is the root SquareRelativeLayout. No data is bound; invalidateAll only
 * sets a flag and requests a rebind, and executeBindings only clears it.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.widget.SquareRelativeLayout;

public class PhotoItemBinding extends BasePhotoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final SquareRelativeLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.show_photo_img, 1);
    }

    /**
     * Overwritten with 0x1 by invalidateAll before the constructor returns; it is read and written
     * under the object lock so hasPendingBindings sees a consistent value across threads.
     */
    private long mDirtyFlags = -1L;
    public PhotoItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PhotoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        // The root is cast to SquareRelativeLayout, so the layout's root must be that type or the
        // cast throws ClassCastException.
        this.mboundView0 = (SquareRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
