/*
 * Binds the add-check-in layout: the public constructor maps the inflated view tree into an
 * 11-slot array, and the private one casts the slots into the inherited view fields. From then on
 * a dirty-flag word drives how click listeners are wired. setListener and invalidateAll each mark
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the object lock and, if either bit was set, hands the current listener to the submit
 * button and the two date text views.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.widget.QCScrollView;
import com.zalmevio.sparta.widget.photo.QCPhotoView;

public class AddCheckinBinding extends BaseAddCheckinBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array; slots 1 to 3 are not listed here, so those
     * views are located through their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    private final QCScrollView scrollView;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_add_checkin, 4);
        sViewsWithIds.put(R.id.map_view, 5);
        sViewsWithIds.put(R.id.tv_year, 6);
        sViewsWithIds.put(R.id.tv_week, 7);
        sViewsWithIds.put(R.id.tv_hour, 8);
        sViewsWithIds.put(R.id.et_content, 9);
        sViewsWithIds.put(R.id.view_photo, 10);
    }

    /**
     * Bit 0x1 marks a new listener and 0x2 a full invalidation; the starting value of all ones is
     * overwritten by invalidateAll before the constructor returns.
     */
    private long mDirtyFlags = -1L;
    public AddCheckinBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AddCheckinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (EditText) bindings[9]
                , (LinearLayout) bindings[4]
                , (MapView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (com.zalmevio.sparta.widget.photo.QCPhotoView) bindings[10]
        );
        this.submitButton.setTag(null);
        this.scrollView = (QCScrollView) bindings[0];
        this.scrollView.setTag(null);

        this.dateText.setTag(null);
        this.todayText.setTag(null);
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

        // After only setListener the flags are 0x1, and 0x1 & 0x3 is nonzero, so all three views
        // get the listener; a null listener is passed on as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            this.submitButton.setOnClickListener(clickListener);
            this.dateText.setOnClickListener(clickListener);
            this.todayText.setOnClickListener(clickListener);
        }
    }
}
