/*
 * Concrete binding for the date dialog layout. mapBindings finds views by tag and id into a
 * five-slot array, and the private constructor casts those into the base fields. A dirty-flag word
 * records what has to be rebound. setClickListener sets bit 0x1 and requests a rebind, and
 * executeBindings takes the flags under the lock and puts one listener on both the cancel and
 * confirm texts.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevio.sparta.R;

public class DateDialogBinding extends DatePickerBaseBinding {
  /**
   * The layout includes no other layouts, so mapBindings gets null here.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 and 2 (cancel and confirm) are not listed here; their tags are cleared in the
    // constructor.
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.date_picker, 4);
  }

  /**
   * The root LinearLayout from slot 0, kept so its tag can be cleared.
   */
  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set. The constructor's call to invalidateAll() replaces this with 0x2.
   */
  private long dirtyFlags = -1;
  public DateDialogBinding(android.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Five slots: the root at 0, the two texts at 1 and 2, and title and picker at 3 and 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DateDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base constructor's order is picker, cancel, confirm, title, which is slots 4, 1, 2, 3.
    // Each cast must match the view found in its slot.
    super(bindingComponent, root, 0, (DatePicker) bindings[4], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
    this.rootLayout = (LinearLayout) bindings[0];
    // The root and the two texts were found by their binding tags. Once they are in fields, those
    // tags are no longer needed.
    this.rootLayout.setTag(null);
    this.cancelText.setTag(null);
    this.confirmText.setTag(null);
    // setRootTag stores this binding on the root view, where DataBindingUtil can look it up.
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
    // requestRebind schedules executeBindings for a later frame rather than running it at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the starting -1 before invalidateAll, means a pass is still
        // pending.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setClickListener(View.OnClickListener ClickListener) {
    // The field is written before the bit is set, so the pass that sees the bit reads this
    // listener.
    this.mClickListener = ClickListener;
    synchronized(this) {
      // Bit 0x1 marks a changed listener. The OR keeps a pending 0x2 bit.
      dirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that clickListener, BR id 1, has changed.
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
    // Read once, so both texts get the same listener even if a setter runs during the pass.
    android.view.View.OnClickListener clickListener = mClickListener;
    // Both texts share one listener, so the listener has to tell them apart by the clicked view.
    if ((dirtyFlags & 0x3L) != 0) {
      this.cancelText.setOnClickListener(clickListener);
      this.confirmText.setOnClickListener(clickListener);
    }
  }
}
