/*
 * Reads the current user account held by the AccountManager singleton and passes it to the view,
 * and reloadView asks the view to rebuild itself.
 */
package com.zalmevio.sparta.presenter;

import app.core.mvp.BasePresenter;

import com.zalmevio.sparta.account.model.UserAccountModel;
import com.zalmevio.sparta.home.contract.UserAccountView;
import com.zalmevio.sparta.session.AccountManager;

public class UserAccountPresenter extends BasePresenter<UserAccountView>{
    public void reloadView(){
        getView().initView();
    }

    public void loadUserAccount(){
        UserAccountModel accountModel= AccountManager.getInstance().getUserAccount();
        getView().showUserAccount(accountModel);
    }
}
