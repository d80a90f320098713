package com.zalmevio.sparta.account.view;

import com.zalmevio.sparta.account.model.UserAccountModel;
import com.zalmevio.sparta.mvp.MvpView;

/**
 * Screen that shows a UserAccountModel and can be asked to load it again.
 */
public interface AccountView extends MvpView{
    String getUserName();

    void initView();

    void showAccountInfo(UserAccountModel accountInfo);

    void reloadAccount();
}
