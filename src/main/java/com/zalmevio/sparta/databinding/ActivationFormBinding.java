/*
 * Abstract base for the activation form binding. It holds public references to the form's button,
 * inputs, top line and included header binding, and the click listener that subclasses store and
 * apply. The constructor wires the header in as a contained binding, so the header's rebinds go
 * through this one.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

public abstract class ActivationFormBinding extends android.databinding.ViewDataBinding {
    
    public final android.widget.Button button;
    public final com.zalmevio.widget.ClearEditText emailEdit;
    public final com.zalmevio.widget.ClearEditText phoneEdit;
    public final com.zalmevio.sparta.databinding.ActivationHeadBinding activationHead;
    public final android.view.View lineTop;
    
    /**
     * Protected so the subclass setter and executeBindings can write and read it; it stays null
     * until setClickListener is called.
     */
    protected android.view.View.OnClickListener mClickListener;
    
    protected ActivationFormBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button button
        , com.zalmevio.widget.ClearEditText emailEdit
        , com.zalmevio.widget.ClearEditText phoneEdit
        , android.widget.ImageView imageView
        , android.widget.LinearLayout llContent
        , com.zalmevio.sparta.databinding.ActivationHeadBinding activationHead
        , android.view.View lineTop) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.emailEdit = emailEdit;
        this.phoneEdit = phoneEdit;
        this.activationHead = activationHead;
        // Makes this binding the header's container, so the header's rebind requests are routed
        // through this binding.
        setContainedBinding(this.activationHead);
        this.lineTop = lineTop;
    }
    
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

}
