/*
 * Declares the confirm and code buttons, the code input, the top line and an included head binding
 * for VerifyCodeBindingImpl. It also declares the click-listener property that the subclass
 * applies to both buttons.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zalmevio.sparta.widget.GetVerifyCodeBtn;
import com.zalmevio.widget.ClearEditText;

public abstract class VerifyCodeBinding extends ViewDataBinding {
    public final Button btnConfirm;
    public final GetVerifyCodeBtn btnVerifyCode;
    public final ClearEditText etCodeEmail;
    public final ActivationHeadBinding includeHead;
    public final View vLineTop;
    protected VerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnConfirm, GetVerifyCodeBtn btnVerifyCode, ClearEditText etCodeEmail
        , ImageView imageView, ActivationHeadBinding includeHead, View vLineTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.btnVerifyCode = btnVerifyCode;
        this.etCodeEmail = etCodeEmail;
        this.includeHead = includeHead;
        // Links includeHead to this binding as its container. This runs after the field is
        // assigned, so the stored reference is the one that gets linked.
        setContainedBinding(this.includeHead);
        this.vLineTop = vLineTop;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);
    protected View.OnClickListener mClickListener;
}
