/*
 * Exposes the choose-company layout's list view to callers. The layout has no variables, so the
 * class only supplies typed view access.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

public abstract class ChooseCompanyBinding extends android.databinding.ViewDataBinding {

    protected ChooseCompanyBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ListView companyList
        , android.widget.TextView leaveText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.companyList = companyList;
    }
    public final android.widget.ListView companyList;

}
