/*
 * Abstract base for the login form binding. It exposes the form's text, button, inputs, layouts
 * and logo as public final fields assigned once in the constructor. It also holds the click
 * listener that the subclass stores in setClickListener and applies during its binding pass.
 * rootLayout here is a public field of the base, unlike the private root fields of the other
 * bindings.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

public abstract class LoginFormBinding extends android.databinding.ViewDataBinding {
    
    public final android.widget.TextView registerText;
    public final android.widget.Button loginButton;
    public final com.zalmevio.widget.ClearEditText accountEdit;
    public final com.zalmevio.widget.ClearEditText passwordEdit;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.LinearLayout logoLayout;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView logoImage;
    public final android.widget.TextView forgotText;
    
    /**
     * Protected so the subclass can store and read it; it is null until setClickListener is
     * called.
     */
    protected android.view.View.OnClickListener mClickListener;
    
    protected LoginFormBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView registerText
        , android.widget.Button loginButton
        , com.zalmevio.widget.ClearEditText accountEdit
        , com.zalmevio.widget.ClearEditText passwordEdit
        , android.widget.LinearLayout contentLayout
        , android.widget.LinearLayout logoLayout
        , android.widget.LinearLayout rootLayout
        , android.widget.ImageView logoImage
        , android.widget.TextView forgotText) {
        // The library base is set up first; the view fields are assigned after it.
        super(bindingComponent, root, localFieldCount);
        this.registerText = registerText;
        this.loginButton = loginButton;
        this.accountEdit = accountEdit;
        this.passwordEdit = passwordEdit;
        this.contentLayout = contentLayout;
        this.logoLayout = logoLayout;
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.forgotText = forgotText;
    }
    
    /**
     * Subclasses store the listener and schedule a pass that applies it to the clickable views.
     */
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

}
