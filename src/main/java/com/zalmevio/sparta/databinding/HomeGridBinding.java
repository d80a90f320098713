/*
 * Holds the icon, label and bottom-line views of a grid cell as public final fields.
 * HomeGridBindingImpl supplies them in the constructor's order (icon, text, line), which differs
 * from the order in which the fields are declared.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class HomeGridBinding extends ViewDataBinding {
    public final View bottomLine;
    public final ImageView homeGridIcon;
    public final TextView homeGridText;
    protected HomeGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView homeGridIcon, TextView homeGridText, View bottomLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeGridIcon = homeGridIcon;
        this.homeGridText = homeGridText;
        this.bottomLine = bottomLine;
    }
}
