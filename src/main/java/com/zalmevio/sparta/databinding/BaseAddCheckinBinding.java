/*
 * Abstract holder for the add-check-in views: the constructor stores the widgets a subclass pulls
 * from its binding array into public final fields, and subclasses supply setListener to route
 * clicks.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.zalmevio.sparta.widget.photo.QCPhotoView;

public abstract class BaseAddCheckinBinding extends ViewDataBinding {
    /**
     * Kept for the subclass's executeBindings; protected so subclasses can write it in setListener
     * and read it when bindings run.
     */
    protected View.OnClickListener clickListener;
    public final Button submitButton;
    public final EditText contentEdit;
    public final MapView mapView;
    public final TextView dateText;
    public final TextView hourText;
    public final TextView todayText;
    public final TextView weekText;
    public final TextView yearText;
    public final QCPhotoView photoView;

    protected BaseAddCheckinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button submitButton, EditText contentEdit
        , LinearLayout mapContainer, MapView mapView
        , TextView dateText, TextView hourText
        , TextView todayText, TextView weekText, TextView yearText
        , QCPhotoView photoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.contentEdit = contentEdit;
        this.mapView = mapView;
        this.dateText = dateText;
        this.hourText = hourText;
        this.todayText = todayText;
        this.weekText = weekText;
        this.yearText = yearText;
        this.photoView = photoView;
    }
    /**
     * Implementations store the listener, mark it dirty and request a rebind, so it reaches the
     * views only once the bindings run.
     */
    public abstract void setListener(View.OnClickListener listener);

}
