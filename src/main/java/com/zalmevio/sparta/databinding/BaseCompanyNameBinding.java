/*
 * Abstract holder exposing the company name text view; subclasses pass it in from their binding
 * array and it is kept as a public final field.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class BaseCompanyNameBinding extends ViewDataBinding {
    public final TextView companyName;

    protected BaseCompanyNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView companyName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.companyName = companyName;
    }
}
