/*
 * Declares the views of a home list row: an icon, two layouts, title and description texts, and a
 * bottom line. The layout has no variables, so the binding never sets their content, and callers
 * reach the views through these fields.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

public abstract class HomeListItemBinding extends android.databinding.ViewDataBinding {

    protected HomeListItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView icon
        , android.widget.LinearLayout homeListItemLayout
        , android.widget.LinearLayout itemLayout
        , android.widget.TextView itemDescText
        , android.widget.TextView itemTitleText
        , android.view.View bottomLine
        ) {
        // localFieldCount passes straight to ViewDataBinding; the subclass gives 0, so no
        // observable fields are tracked.
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.itemLayout = itemLayout;
        this.itemDescText = itemDescText;
        this.itemTitleText = itemTitleText;
        this.bottomLine = bottomLine;
    }
    public final android.widget.ImageView icon;
    public final android.widget.LinearLayout itemLayout;
    public final android.widget.TextView itemDescText;
    public final android.widget.TextView itemTitleText;
    public final android.view.View bottomLine;

}
