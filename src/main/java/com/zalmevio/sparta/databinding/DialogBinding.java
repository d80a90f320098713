/*
 * Binds the dialog layout, which has no expressions. The constructor maps four slots: the root at
 * 0 is found by tag, and the close button, title and content at 1 to 3 are found by id. It then
 * tags the root and marks the binding dirty. executeBindings() only clears the flag.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevio.sparta.R;

public class DialogBinding extends DialogBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These slots must match the constructor's casts: content is slot 3 and title is slot 2, and
    // they are passed in that order.
    sViewsWithIds.put(R.id.dialog_close_button, 1);
    sViewsWithIds.put(R.id.dialog_title, 2);
    sViewsWithIds.put(R.id.dialog_content, 3);
  }

  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;
  public DialogBinding(android.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's binding tag once the root has been mapped.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Nothing is bound, so 0x1 only keeps hasPendingBindings() true until executeBindings() runs.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
