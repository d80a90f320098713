/*
 * Abstract base binding for the activation check layout. Its constructor takes the views the
 * concrete binding has already found, stores them in final fields, and registers the included head
 * binding as a child. The concrete binding must implement setClickListener, with mClickListener as
 * the field that holds the listener.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The activation check screen: the included step head, the submit button and the texts of the
 * account being activated.
 */
public abstract class ActivateBaseBinding extends android.databinding.ViewDataBinding {
    /**
     * This is a binding of its own for the included layout, not a plain view.
     */
    public final ActivationHeadBinding activationHead;
    public final Button submitButton;
    public final TextView textView2;
    public final TextView tvActivateCompany;
    public final TextView tvActivateDept;
    public final TextView tvActivateLevel;
    public final TextView tvActivateMail;
    public final TextView tvActivateName;
    public final TextView tvActivatePhone;
    public final TextView tvActivateSupervisor;

    /**
     * Protected, so the concrete binding's setter and binding pass can write and read it.
     */
    protected View.OnClickListener mClickListener;

    protected ActivateBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ActivationHeadBinding activationHead, Button submitButton, TextView textView2
        , TextView tvActivateCompany, TextView tvActivateDept, TextView tvActivateLevel
        , TextView tvActivateMail, TextView tvActivateName, TextView tvActivatePhone
        , TextView tvActivateSupervisor) {
        // localFieldCount is the number of observable fields the subclass tracks. The concrete
        // bindings shown here pass 0.
        super(bindingComponent, root, localFieldCount);
        this.activationHead = activationHead;
        // setContainedBinding attaches the head binding to this one, so a rebind the head requests
        // is routed through this binding.
        setContainedBinding(this.activationHead);
        this.submitButton = submitButton;
        this.textView2 = textView2;
        this.tvActivateCompany = tvActivateCompany;
        this.tvActivateDept = tvActivateDept;
        this.tvActivateLevel = tvActivateLevel;
        this.tvActivateMail = tvActivateMail;
        this.tvActivateName = tvActivateName;
        this.tvActivatePhone = tvActivatePhone;
        this.tvActivateSupervisor = tvActivateSupervisor;
    }

    /**
     * Each concrete layout decides which of its views receive this listener.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
