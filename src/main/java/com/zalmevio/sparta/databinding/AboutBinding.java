/*
 * Declares the about layout's two text views, fixed at construction, and three variables whose
 * setters are left to a subclass.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

public abstract class AboutBinding extends android.databinding.ViewDataBinding {

    protected AboutBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView companyText
        , android.widget.TextView otherInfoText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.companyText = companyText;
        this.otherInfoText = otherInfoText;
    }
    public final android.widget.TextView companyText;
    public final android.widget.TextView otherInfoText;
    /**
     * These hold the latest values given to the setters, and the subclass reads them when it
     * binds.
     */
    protected String companyName;
    protected String otherInfo;
    protected View.OnClickListener clickListener;

    public abstract void setOtherInfo(String otherInfo);
    public abstract void setClickListener(View.OnClickListener clickListener);
    public abstract void setCompanyName(String companyName);

}
