/*
 * Exposes the all-people layout's single text view; no variables are bound, so this only gives
 * typed access to it.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

public abstract class AllPeopleBinding extends android.databinding.ViewDataBinding {

    protected AllPeopleBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView allPeopleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.allPeopleText = allPeopleText;
    }
    public final android.widget.TextView allPeopleText;

}
