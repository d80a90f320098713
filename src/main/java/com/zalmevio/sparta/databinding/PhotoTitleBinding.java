/*
 * Abstract base that holds a photo section's empty-state text, title text and grid layout as
 * public final fields assigned once in the constructor.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

public abstract class PhotoTitleBinding extends android.databinding.ViewDataBinding {
    
    public final android.widget.TextView emptyText;
    public final android.widget.TextView titleText;
    public final android.widget.LinearLayout gridLayout;
    
    protected PhotoTitleBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView emptyText
        , android.widget.TextView titleText
        , android.widget.LinearLayout gridLayout) {
        // localFieldCount is forwarded unchanged to the library base class.
        super(bindingComponent, root, localFieldCount);
        this.emptyText = emptyText;
        this.titleText = titleText;
        this.gridLayout = gridLayout;
    }

}
