package com.zalmevio.sparta.databinding;

import android.view.View;

import com.zalmevio.sparta.R;

public class ChooseCompanyBindingImpl extends ChooseCompanyBinding {

    private static final android.databinding.ViewDataBinding.j sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both child slots, 1 and 2, are looked up by id. Only the root's tag is cleared.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_leave, 1);
        sViewsWithIds.put(R.id.lv_choose_company, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public ChooseCompanyBindingImpl(android.databinding.d_2 bindingComponent, View root) {
        // The slot count is 3: root, leave text and company list.
        this(bindingComponent, root, android.databinding.ViewDataBinding.a(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChooseCompanyBindingImpl(android.databinding.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(root);
        e();
    }

    @Override
    public void e() {
        synchronized(this) {
                // Bit 0x1 only. No expression depends on it.
                mDirtyFlags = 0x1L;
        }
        f();
    }

    @Override
    public boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void a() {
        // Only clears the flags. No view is written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
