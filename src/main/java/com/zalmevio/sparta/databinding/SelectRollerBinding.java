/*
 * Binds a date and time roller layout. mapBindings fills nine slots: ids select_roller_title
 * through select_roller_minute fill slots 3 to 8. The constructor casts those, plus the tagged
 * texts at slots 1 and 2, into the inherited constructor. setClickListener marks bit 0x1 and
 * invalidateAll sets 0x2, and executeBindings then attaches the current listener to the inherited
 * titleText and confirmText. Unlike the other bindings here, the setter notifies BR.clickListener
 * rather than BR.listener.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zalmevio.sparta.R;

public class SelectRollerBinding extends DatePickerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_roller_title, 3);
        sViewsWithIds.put(R.id.select_roller_date, 4);
        sViewsWithIds.put(R.id.select_roller_txt_today, 5);
        sViewsWithIds.put(R.id.select_roller_hour, 6);
        sViewsWithIds.put(R.id.select_roller_txt_symbol, 7);
        sViewsWithIds.put(R.id.select_roller_minute, 8);
    }

    private long mDirtyFlags = -1L;
    public SelectRollerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SelectRollerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the parameter order of the inherited constructor:
        // slot 4 as DatePicker, slots 6 and 8 as NumberPicker, and the rest as TextView.
        super(bindingComponent, root, 0
                , (DatePicker) bindings[4]
                , (NumberPicker) bindings[6]
                , (NumberPicker) bindings[8]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.titleText.setTag(null);
        this.confirmText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;

        // Mask 0x3 catches both bits, so either a new listener or a full invalidation re-applies
        // it; after setClickListener alone the flags are 0x1, and 0x1 & 0x3 = 0x1.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleText.setOnClickListener(clickListener);
            this.confirmText.setOnClickListener(clickListener);
        }
    }
}
