/*
 * Abstract holder for a list item layout combining a ListView with name, detail and tip text
 * views; the constructor stores the four views, in parameter order, into public final fields.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public abstract class ListItemBinding extends ViewDataBinding {
    public final ListView listView;
    public final TextView nameText;
    public final TextView detailText;
    public final TextView tipText;

    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListView listView, TextView nameText, TextView detailText, TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.nameText = nameText;
        this.detailText = detailText;
        this.tipText = tipText;
    }
}
