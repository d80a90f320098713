/*
 * Binds the check-in layout, which includes a calendar list layout bound by its own child binding.
 * mapBindings fills four slots, with the include's binding landing in slot 2. setListener and
 * invalidateAll set dirty bits and request a rebind. executeBindings wires the listener onto the
 * check-in button and then runs the child's pending bindings. Invalidation and the pending check
 * both reach the child too, so parent and child stay in step.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalmevio.sparta.R;

public class CheckInBinding extends BaseCheckInBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView0;

    static {
        // Declares that the view in slot 0 holds an include of calendar_list_layout whose binding
        // goes into slot 2; the 4 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"calendar_list_layout"}
            , new int[] {2}
            , new int[] {R.layout.calendar_list_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_in_btn_view, 3);
    }

    /**
     * Bit 0x2 marks a new listener and 0x4 a full invalidation; the 0x6 mask in executeBindings
     * tests both.
     */
    private long mDirtyFlags = -1L;
    public CheckInBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CheckInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (CalendarScheduleBaseBinding) bindings[2]
                , (Button) bindings[1]
                , (LinearLayout) bindings[3]
        );
        this.checkInButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // The included binding keeps its own flags, so it has to be asked separately.
        if (calendarList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        calendarList.invalidateAll();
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

        if ((dirtyFlags & 0x6L) != 0) {
            this.checkInButton.setOnClickListener(clickListener);
        }
        executeBindingsOn(calendarList);
    }
}
