/*
 * Holds two image views, the row container, the title and the bottom line of a list row as public
 * final fields. rowLayout is the row's root view itself, which RowItemBindingImpl passes from slot
 * 0.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class RowItemBinding extends ViewDataBinding {
    public final ImageView appIcon;
    public final ImageView rowHandle;
    public final RelativeLayout rowLayout;
    public final TextView titleText;
    public final View bottomLine;
    protected RowItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView appIcon, ImageView rowHandle, RelativeLayout rowLayout, TextView titleText
        , View bottomLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appIcon = appIcon;
        this.rowHandle = rowHandle;
        this.rowLayout = rowLayout;
        this.titleText = titleText;
        this.bottomLine = bottomLine;
    }
}
