/*
 * Declares four item layouts of a grid menu and one click listener variable. GridMenuBindingImpl
 * attaches that same listener to all four items.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

public abstract class GridMenuBinding extends android.databinding.ViewDataBinding {

    protected GridMenuBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout firstItem
        , android.widget.LinearLayout secondItem
        , android.widget.LinearLayout thirdItem
        , android.widget.LinearLayout fourthItem
        ) {
        super(bindingComponent, root, localFieldCount);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
    }
    public final android.widget.LinearLayout firstItem;
    public final android.widget.LinearLayout secondItem;
    public final android.widget.LinearLayout thirdItem;
    public final android.widget.LinearLayout fourthItem;
    /**
     * One listener serves all four items, not one per item.
     */
    protected View.OnClickListener clickListener;

    public abstract void setClickListener(View.OnClickListener clickListener);

}
