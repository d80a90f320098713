/*
 * Abstract holder exposing the city name text view of a row; the constructor keeps that view as a
 * public final field.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class BaseCityNameBinding extends ViewDataBinding {
    public final TextView cityName;

    protected BaseCityNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerLine, TextView cityName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cityName = cityName;
    }
}
