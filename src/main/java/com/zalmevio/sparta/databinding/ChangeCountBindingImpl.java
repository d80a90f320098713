/*
 * Puts one click listener on sixteen views. The constructor maps the hierarchy into twenty slots,
 * passes them to ChangeCountBinding and clears the marker tags on the views that will receive the
 * listener. setClickListener stores the listener, sets dirty bit 0x1 and schedules a rebind.
 * executeBindings then applies the stored listener to all sixteen views whenever bit 0x1 or the
 * invalidate-all bit 0x2 is set.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChangeCountBindingImpl extends ChangeCountBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only slots 17 to 19 are located by id. mapBindings finds slots 1 to 16 from the layout's
        // own view tags, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalmevio.sparta.R.id.tv_plus, 17);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.tv_minus, 18);
        sViewsWithIds.put(com.zalmevio.sparta.R.id.iv_finish, 19);
    }
    // views
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;
    public ChangeCountBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 20 is the slot count: the root at 0 plus slots 1 to 19, where 19 is the highest index
        // read below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ChangeCountBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. For example, slot 19
        // (iv_finish) comes first and slot 18 (tv_minus) is the eighth argument.
        super(bindingComponent, root, 0
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[18]
            , (TextView) bindings[14]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[17]
            );
        // This must run after super() has stored the views, because they are read back through the
        // fields. It frees the tags that mapBindings consumed.
        this.llQuantityRow.setTag(null);
        this.llPriceRow.setTag(null);
        this.llNameRow.setTag(null);
        this.llPhoneRow.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubTitle.setTag(null);
        this.tvQuantity.setTag(null);
        this.tvUnit.setTag(null);
        this.tvPrice.setTag(null);
        this.tvNote.setTag(null);
        this.tvDate.setTag(null);
        this.tvTime.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        this.tvEmail.setTag(null);
        this.tvAddress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate-all bit. Assigning instead of OR-ing drops a pending 0x1, and
            // that is harmless because executeBindings tests both bits together.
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
        // The field is written outside the lock. executeBindings reads it only after taking its
        // flag snapshot, so a listener set later re-dirties the binding and is applied on the next
        // pass.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zalmevio.sparta.BR.clickListener);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setClickListener call that arrives during
            // this pass sets its bit again and gets its own rebind. Example: after the constructor
            // the flags are 0x2, and a later setClickListener makes them 0x3; either value is
            // nonzero when masked with 0x3.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // rebind when the listener changed or everything was invalidated
        if ((dirtyFlags & 0x3L) != 0) {
            this.llQuantityRow.setOnClickListener(clickListener);
            this.llPriceRow.setOnClickListener(clickListener);
            this.llNameRow.setOnClickListener(clickListener);
            this.llPhoneRow.setOnClickListener(clickListener);
            this.tvTitle.setOnClickListener(clickListener);
            this.tvSubTitle.setOnClickListener(clickListener);
            this.tvQuantity.setOnClickListener(clickListener);
            this.tvUnit.setOnClickListener(clickListener);
            this.tvPrice.setOnClickListener(clickListener);
            this.tvNote.setOnClickListener(clickListener);
            this.tvDate.setOnClickListener(clickListener);
            this.tvTime.setOnClickListener(clickListener);
            this.tvName.setOnClickListener(clickListener);
            this.tvPhone.setOnClickListener(clickListener);
            this.tvEmail.setOnClickListener(clickListener);
            this.tvAddress.setOnClickListener(clickListener);
        }
    }
}
