/*
 * Abstract holder exposing one ImageView for a photo item, stored from whatever view the subclass
 * casts out of its binding array.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

public abstract class BasePhotoBinding extends ViewDataBinding {
    public final ImageView photoView;

    protected BasePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView photoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
    }
}
