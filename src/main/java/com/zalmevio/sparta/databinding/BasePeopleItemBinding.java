/*
 * Abstract holder for a person row that stores the email and name text views and a line layout.
 * The constructor takes the email view before the name view, so callers must pass them in that
 * order.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasePeopleItemBinding extends ViewDataBinding {
    public final TextView emailText;
    public final LinearLayout lineLayout;
    public final TextView nameText;

    protected BasePeopleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView emailText, TextView nameText, LinearLayout lineLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailText = emailText;
        this.nameText = nameText;
        this.lineLayout = lineLayout;
    }
}
