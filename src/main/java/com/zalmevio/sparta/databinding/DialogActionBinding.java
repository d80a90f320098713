/*
 * Holds the title, cancel and submit text views of a dialog layout as public final fields.
 * DialogActionBindingImpl fills them once through the constructor, and its argument order must
 * match.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class DialogActionBinding extends ViewDataBinding {
    public final TextView itemTitle;
    public final TextView tvCancel;
    public final TextView tvSubmit;
    protected DialogActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView itemTitle, TextView tvCancel, TextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTitle = itemTitle;
        this.tvCancel = tvCancel;
        this.tvSubmit = tvSubmit;
    }
}
