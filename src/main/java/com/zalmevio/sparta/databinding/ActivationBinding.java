/*
 * Declares public view handles for a layout with a confirm button, a verify-code button, account
 * and verify-code edit fields, two icons, an action text, a top line and an included header
 * binding. One variable, a click listener, is declared; a subclass finds the views, passes them to
 * this constructor and implements setClickListener to store the listener and schedule a rebind.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevio.sparta.widget.GetVerifyCodeBtn;
import com.zalmevio.widget.ClearEditText;

public abstract class ActivationBinding extends ViewDataBinding {
  public final Button confirmButton;

  public final GetVerifyCodeBtn verifyCodeButton;

  public final ClearEditText accountEdit;

  public final ClearEditText verifyCodeEdit;

  public final ImageView phoneIcon;

  public final ImageView verifyIcon;

  public final TextView actionText;

  public final ActivationHeadBinding headBinding;

  public final View lineTop;

  /**
   * Holds the listener last passed to setClickListener. ActivationBindingImpl reads it in
   * executeBindings instead of setting it on the views at once.
   */
  protected View.OnClickListener mClickListener;

  protected ActivationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, GetVerifyCodeBtn verifyCodeButton, ClearEditText accountEdit,
      ClearEditText verifyCodeEdit, ImageView phoneIcon, ImageView verifyIcon, TextView actionText,
      ActivationHeadBinding headBinding, View lineTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.verifyCodeButton = verifyCodeButton;
    this.accountEdit = accountEdit;
    this.verifyCodeEdit = verifyCodeEdit;
    this.phoneIcon = phoneIcon;
    this.verifyIcon = verifyIcon;
    this.actionText = actionText;
    this.headBinding = headBinding;
    // The header comes from an included layout with its own binding. Registering it as contained
    // ties it to this binding, which the subclass relies on when it invalidates, checks and
    // executes the header together with itself.
    setContainedBinding(this.headBinding);
    this.lineTop = lineTop;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
