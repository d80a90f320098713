/*
 * Declares the photo grid, loading indicator, count, title and action views, plus the
 * click-listener property, for GridPhotoBindingImpl. That subclass fills the fields through the
 * constructor and applies the listener to the title and action views.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalmevio.sparta.widget.LoadingView;

public abstract class GridPhotoBinding extends ViewDataBinding {
    public final GridView gvPhoto;
    public final LoadingView loadingView;
    public final TextView tvCount;
    public final TextView tvTitle;
    public final TextView tvAction;
    protected GridPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GridView gvPhoto, LoadingView loadingView, TextView tvCount, TextView tvTitle
        , TextView tvAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gvPhoto = gvPhoto;
        this.loadingView = loadingView;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
        this.tvAction = tvAction;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);
    /**
     * Holds the last listener passed to setClickListener; executeBindings reads it. It is null
     * until one is set.
     */
    protected View.OnClickListener mClickListener;
}
