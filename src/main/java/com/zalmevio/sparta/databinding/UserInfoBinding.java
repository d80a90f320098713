/*
 * Exposes two table rows and the supervisor and telephone texts of a user info layout. It declares
 * two variables, a user account model and a click listener. A subclass keeps their values in
 * mUserAccount and mClickListener and applies them on rebind.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalmevio.sparta.account.model.UserAccountModel;

public abstract class UserInfoBinding extends ViewDataBinding {
  public final TableRow rowOne;

  public final TableRow rowTwo;

  public final TextView supervisorText;

  public final TextView telephoneText;

  /**
   * Supplies the texts shown on rebind. It may be null, in which case the subclass passes null
   * strings to every text view.
   */
  protected UserAccountModel mUserAccount;

  protected View.OnClickListener mClickListener;

  protected UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TableRow rowOne, TableRow rowTwo, TextView supervisorText, TextView telephoneText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.supervisorText = supervisorText;
    this.telephoneText = telephoneText;
  }

  public abstract void setUserAccount(UserAccountModel userAccount);

  /**
   * Both rows get this listener on the next rebind.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);
}
