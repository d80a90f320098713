/*
 * Abstract holder exposing the image view of a dialog layout; the constructor stores the view a
 * subclass takes from its binding array.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

public abstract class BaseDialogImageBinding extends ViewDataBinding {
    public final ImageView dialogImage;

    protected BaseDialogImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView dialogImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogImage = dialogImage;
    }
}
