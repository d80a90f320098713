/*
 * Concrete binding for the poi search layout. mapBindings fills six slots, and the constructor
 * casts them into the base's search field, empty page, loading view, list and cancel button. A
 * dirty-flag word schedules rebinds. The only variable is the click listener, which
 * executeBindings sets on the cancel button when bit 0x1 or 0x2 is set.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.widget.LoadingView;
import com.zalmevio.widget.ClearEditText;

public class PoiSearchBinding extends SearchBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 1 (the cancel button) is not listed here; its tag is cleared in the constructor.
    sViewsWithIds.put(R.id.et_search, 2);
    sViewsWithIds.put(R.id.ll_empty_page, 3);
    sViewsWithIds.put(R.id.loading_view, 4);
    sViewsWithIds.put(R.id.lv_search, 5);
  }

  /**
   * The root LinearLayout from slot 0, kept only to clear its tag.
   */
  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set. The constructor's call to invalidateAll() replaces this with 0x2.
   */
  private long dirtyFlags = -1;
  public PoiSearchBinding(android.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Six slots: the root, the cancel button and four views with ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private PoiSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base constructor's order is search 2, empty page 3, loading 4, list 5, cancel 1. Each
    // cast must match the view type found in its slot.
    super(bindingComponent, root, 0, (ClearEditText) bindings[2], (LinearLayout) bindings[3], (LoadingView) bindings[4], (ListView) bindings[5], (TextView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    // The root and the cancel button were found by their binding tags, which are no longer needed
    // once they are in fields.
    this.rootLayout.setTag(null);
    this.cancelButton.setTag(null);
    // setRootTag stores this binding on the root view for later lookup.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 makes the next executeBindings() pass set the listener even if none was given, which leaves
        // null.
        dirtyFlags = 0x2L;
    }
    // The pass that sets the listener runs on a later frame.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The starting -1 also counts as pending, until the first pass runs.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setClickListener(View.OnClickListener ClickListener) {
    // Written before the bit is set, so the pass that sees the bit reads this listener.
    this.mClickListener = ClickListener;
    synchronized(this) {
      // Bit 0x1 marks a changed listener. The OR keeps a pending 0x2 bit.
      dirtyFlags |= 0x1L;
    }
    // Reports the change under BR.clickListener, which is 1.
    notifyPropertyChanged(com.zalmevio.sparta.BR.clickListener);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock keeps a concurrent setter's bit for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Read once, outside the lock, after the flags have been taken.
    android.view.View.OnClickListener clickListener = mClickListener;
    // Only the cancel button gets the listener. The edit text and list are left to callers.
    if ((dirtyFlags & 0x3L) != 0) {
      this.cancelButton.setOnClickListener(clickListener);
    }
  }
}
