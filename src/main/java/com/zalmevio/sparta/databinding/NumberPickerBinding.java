/*
 * Binds the number picker layout. mapBindings fills five slots: ids place the title at slot 3 and
 * the picker at slot 4, and the tagged left and right text views sit at slots 1 and 2. setListener
 * marks bit 0x1 and invalidateAll sets 0x2. Either bit makes executeBindings put the current
 * listener on both side texts, so one listener serves both and can tell them apart by the view it
 * receives.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zalmevio.sparta.R;

public class NumberPickerBinding extends BaseNumberPickerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 4 holds the view with id txt_title, which the constructor casts to NumberPicker;
        // slot 3 becomes titleText.
        sViewsWithIds.put(R.id.select_number_picker_title, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
    }

    private long mDirtyFlags = -1L;
    public NumberPickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NumberPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (NumberPicker) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.leftText.setTag(null);
        this.rightText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zalmevio.sparta.BR.listener);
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
        android.view.View.OnClickListener clickListener = this.clickListener;

        // A setListener after a finished pass leaves 0x1, and 0x1 & 0x3 is nonzero, so both texts
        // get the listener; a null listener is passed on the same way.
        if ((dirtyFlags & 0x3L) != 0) {
            this.leftText.setOnClickListener(clickListener);
            this.rightText.setOnClickListener(clickListener);
        }
    }
}
