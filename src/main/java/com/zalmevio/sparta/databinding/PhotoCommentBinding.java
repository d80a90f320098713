/*
 * Declares a photo comment item's four text views and QCPhotoView, plus a click listener.
 * PhotoCommentBindingImpl attaches that listener only to clickTarget, and the other views are
 * reached through these fields.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

public abstract class PhotoCommentBinding extends android.databinding.ViewDataBinding {

    protected PhotoCommentBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView clickTarget
        , android.widget.TextView contentText
        , android.widget.TextView timeText
        , android.widget.TextView userText
        , com.zalmevio.sparta.widget.photo.QCPhotoView photoView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.clickTarget = clickTarget;
        this.contentText = contentText;
        this.timeText = timeText;
        this.userText = userText;
        this.photoView = photoView;
    }
    public final android.widget.TextView clickTarget;
    public final android.widget.TextView contentText;
    public final android.widget.TextView timeText;
    public final android.widget.TextView userText;
    public final com.zalmevio.sparta.widget.photo.QCPhotoView photoView;
    /**
     * The last listener given to setClickListener, applied to clickTarget when the subclass binds.
     */
    protected View.OnClickListener clickListener;

    public abstract void setClickListener(View.OnClickListener clickListener);

}
