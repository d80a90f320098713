/*
 * Exposes the search bar's ClearEditText to callers; the layout has no bound variables, so this
 * binding only gives typed access to that field.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

public abstract class SearchBarBinding extends android.databinding.ViewDataBinding {

    protected SearchBarBinding(Object bindingComponent, View root, int localFieldCount
        , com.zalmevio.widget.ClearEditText searchEdit
        , android.widget.FrameLayout container
        ) {
        super(bindingComponent, root, localFieldCount);
        this.searchEdit = searchEdit;
    }
    public final com.zalmevio.widget.ClearEditText searchEdit;

}
