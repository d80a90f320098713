/*
 * Finds the album row's views by id and places them in four slots, with the root in slot 0, then
 * passes slots 1 to 3 to the parent constructor. There are no variables, so the dirty flag only
 * records whether a refresh is pending, and executeBindings just clears it.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zalmevio.sparta.R;

public class AlbumItemBindingImpl extends AlbumItemBinding {
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();

        static {
        // These slot numbers index the array that mapBindings returns, so they must stay in step
        // with the casts in the private constructor.
        sViewsWithIds.put(R.id.iv_album_image, 1);
        sViewsWithIds.put(R.id.tv_album_name, 2);
        sViewsWithIds.put(R.id.tv_photo_count, 3);
        }
        // views
    private final LinearLayout rootLayout;

        public AlbumItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
        }
        private AlbumItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with the single refresh bit and schedules a
        // rebind.
        invalidateAll();
        }

@Override
public void invalidateAll() {
        synchronized(this) {
        mDirtyFlags = 0x1L;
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
        // Nothing is bound here. Clearing the flag is enough for hasPendingBindings to report
        // false afterwards.
        synchronized(this) {
        mDirtyFlags = 0;
        }
}
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
