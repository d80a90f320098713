/*
 * Declares the pager, bottom bar, count and action views, plus the click-listener property, that
 * PhotoPagerBindingImpl fills. Only the action view receives the listener there, and the
 * constructor's argument order must match the subclass's casts.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmevio.sparta.widget.HackyViewPager;

public abstract class PhotoPagerBinding extends ViewDataBinding {
    public final HackyViewPager photoPager;
    public final RelativeLayout rlBottom;
    public final TextView tvCount;
    public final TextView tvAction;
    protected PhotoPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HackyViewPager photoPager, RelativeLayout rlBottom, TextView tvCount, TextView tvAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoPager = photoPager;
        this.rlBottom = rlBottom;
        this.tvCount = tvCount;
        this.tvAction = tvAction;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);
    /**
     * Holds the listener last set through setClickListener; it is null until then.
     */
    protected View.OnClickListener mClickListener;
}
