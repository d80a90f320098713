/*
 * Declares the search input, the selected-city flow layout and its container, the loading
 * indicator and the hint view for SearchCityBindingImpl. No listener or variable is declared, so
 * the constructor fills the fields once and they are only read after that. The constructor's
 * argument order must match the cast order in SearchCityBindingImpl.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevio.sparta.widget.LoadingView;
import com.zalmevio.widget.ClearEditText;
import com.zalmevio.widget.QCFlowLayout;

public abstract class SearchCityBinding extends ViewDataBinding {
    public final ClearEditText etSearchInput;
    public final QCFlowLayout flowSelectedCity;
    public final LinearLayout llSelectedCity;
    public final LoadingView loadingView;
    public final TextView tvMultiCityHint;
    protected SearchCityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClearEditText etSearchInput, FrameLayout flContainer, FrameLayout flSearch
        , QCFlowLayout flowSelectedCity, LinearLayout llSelectedCity, LoadingView loadingView
        , TextView tvMultiCityHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearchInput = etSearchInput;
        this.flowSelectedCity = flowSelectedCity;
        this.llSelectedCity = llSelectedCity;
        this.loadingView = loadingView;
        this.tvMultiCityHint = tvMultiCityHint;
    }
}
