/*
 * Abstract base for a schedule item binding. It holds the item's text, image, layout and divider
 * views as public final fields that the constructor sets once from the views a subclass passes in.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

public abstract class ScheduleBinding extends android.databinding.ViewDataBinding {
    
    public final android.widget.TextView addressText;
    public final android.widget.TextView descText;
    public final android.widget.ImageView imageView;
    public final android.widget.LinearLayout contentLayout;
    public final android.view.View bottomLine;
    public final android.view.View topLine;
    public final android.widget.TextView titleText;
    
    /**
     * Views arrive already located by the subclass; this constructor only forwards localFieldCount
     * and stores the views it keeps.
     */
    protected ScheduleBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView addressText
        , android.widget.TextView descText
        , android.widget.TextView detailText
        , android.widget.ImageView imageView
        , android.widget.LinearLayout contentLayout
        , android.view.View bottomLine
        , android.view.View topLine
        , android.widget.TextView titleText) {
        // The library base is set up before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.addressText = addressText;
        this.descText = descText;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.bottomLine = bottomLine;
        this.topLine = topLine;
        this.titleText = titleText;
    }

}
