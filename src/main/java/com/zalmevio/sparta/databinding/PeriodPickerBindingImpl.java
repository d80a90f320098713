/*
 * Keeps one click listener on the period picker's title and confirm texts and gives typed access
 * to the other views. setClickListener sets bit 0x1 and invalidateAll sets 0x2, and
 * executeBindings attaches the listener when either is set. Views with binding tags take slots 0
 * to 2, and views mapped by id take slots 3 to 11.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

import com.zalmevio.sparta.R;

public class PeriodPickerBindingImpl extends PeriodPickerBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 3 because slots 0 to 2 go to the root, titleText at 1 and confirmText
        // at 2.
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.dp_date, 4);
        sViewsWithIds.put(R.id.tp_time, 5);
        sViewsWithIds.put(R.id.ll_period, 6);
        sViewsWithIds.put(R.id.tv_today, 7);
        sViewsWithIds.put(R.id.np_period, 8);
        sViewsWithIds.put(R.id.ll_hour, 9);
        sViewsWithIds.put(R.id.np_hour, 10);
        sViewsWithIds.put(R.id.tv_clock, 11);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public PeriodPickerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PeriodPickerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 1 is the seventh
        // view passed and slot 3 the tenth.
        super(bindingComponent, root, 0
            , (android.widget.DatePicker) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.NumberPicker) bindings[10]
            , (android.widget.NumberPicker) bindings[8]
            , (android.widget.TimePicker) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and the two tagged texts carry tags to clear; the id-mapped views were
        // found by id.
        this.titleText.setTag(null);
        this.confirmText.setTag(null);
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
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Setting the same listener again still marks the bit and causes a pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zalmevio.sparta.BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // 0x3 covers both bits. After the constructor the flags are 0x2, and 0x2 & 0x3 = 2, so
        // both texts get the current listener, which is null until one is set.
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleText.setOnClickListener(clickListener);
            this.confirmText.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
