/*
 * Abstract holder for a number picker layout with a title and two text views beside the picker;
 * subclasses supply the views and implement setListener to wire a listener onto them.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BaseNumberPickerBinding extends ViewDataBinding {
    /**
     * Read by the subclass when bindings run, not when it is set, so a new listener takes effect
     * only on the next binding pass.
     */
    protected View.OnClickListener clickListener;
    public final NumberPicker numberPicker;
    public final TextView titleText;
    public final TextView leftText;
    public final TextView rightText;

    protected BaseNumberPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, TextView leftText, TextView rightText, NumberPicker numberPicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.leftText = leftText;
        this.rightText = rightText;
        this.numberPicker = numberPicker;
    }
    public abstract void setListener(View.OnClickListener listener);

}
