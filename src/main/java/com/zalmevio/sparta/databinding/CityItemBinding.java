/*
 * Binds a city row. mapBindings fills three slots: the text view from tv_city_name in slot 1, the
 * view from divider_line in slot 2 and the root LinearLayout in slot 0. Nothing is bound to data,
 * so the flag only tracks requested rebinds.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevio.sparta.R;

public class CityItemBinding extends BaseCityNameBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_city_name, 1);
        sViewsWithIds.put(R.id.divider_line, 2);
    }

    private long mDirtyFlags = -1L;
    public CityItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (TextView) bindings[1]
        );
        // Slot 0 is the root view; clearing its tag leaves the plain tag free once mapping is
        // done.
        this.mboundView0 = (LinearLayout) bindings[0];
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
        // Only clears the flag; with no bound expressions there is nothing else to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
