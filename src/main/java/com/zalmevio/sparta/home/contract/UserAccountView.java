/*
 * View contract that builds the account screen and then shows one user account.
 */
package com.zalmevio.sparta.home.contract;

import com.zalmevio.sparta.account.model.UserAccountModel;
import com.zalmevio.sparta.mvp.MvpView;

public interface UserAccountView extends MvpView {
    void initView();

    void showUserAccount(UserAccountModel account);
}
