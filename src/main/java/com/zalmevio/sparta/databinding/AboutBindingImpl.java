/*
 * Keeps the about layout's two text views and its arrow image in step with three variables, using
 * a bit mask of dirty flags. Each setter stores its value, sets its own bit, notifies listeners of
 * the property and asks for a rebind. executeBindings later takes and clears the mask, then writes
 * only the views whose bit, or the full-rebind bit 0x8, is set. The constructor ends with
 * invalidateAll, so the first pass writes every view.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

import com.zalmevio.sparta.R;

public class AboutBindingImpl extends AboutBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView arrowButton;

    public AboutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots from the tagged views under root: 0 is the root layout, 1
        // the arrow, and 2 and 3 the text views. Both lookup tables are null because no view is
        // found by id.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AboutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.arrowButton = (android.widget.ImageView) bindings[1];
        this.arrowButton.setTag(null);
        this.companyText.setTag(null);
        this.otherInfoText.setTag(null);
        // Attaches this binding to the root so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set. Each mask in executeBindings() includes 0x8.
                mDirtyFlags = 0x8L;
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
    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
        synchronized(this) {
            // 0x4 marks otherInfo, and executeBindings picks it up through the 0xc mask (0x4 |
            // 0x8).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.zalmevio.sparta.BR.otherInfo);
        super.requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.zalmevio.sparta.BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zalmevio.sparta.BR.companyName);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock. A setter that runs during the pass
            // then sets a fresh bit for a later pass, and the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String companyName = this.companyName;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String otherInfo = this.otherInfo;
        java.lang.String companyNameText = null;
        java.lang.String otherInfoDisplayText = null;

        // 0x9 is the companyName bit 0x1 plus the full-rebind bit 0x8. For example, flags of 0x4
        // give 0x4 & 0x9 = 0, so the company text is left unchanged.
        if ((dirtyFlags & 0x9L) != 0) {

            companyNameText = this.companyText.getResources().getString(R.string.about_company_name, companyName);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // 0xa is the listener bit 0x2 plus 0x8, so every full rebind reattaches the current
            // listener, even a null one.
            this.arrowButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            otherInfoDisplayText = this.otherInfoText.getResources().getString(R.string.about_other_info, otherInfo);
        }
        // This uses the same mask as the computation above, so companyNameText is written only in
        // a pass that computed it.
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyText, companyNameText);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.otherInfoText, otherInfoDisplayText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
