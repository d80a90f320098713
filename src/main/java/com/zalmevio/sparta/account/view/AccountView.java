package com.zalmevio.sparta.account.view;

import com.zalmevio.sparta.account.model.UserAccountModel;
import com.zalmevio.sparta.mvp.MvpView;

/**
 * The set-password screen: it shows the activated UserAccountModel, or closes after a reset.
 */
public interface AccountView extends MvpView{
    String getResetSuccessText();

    void initView();

    void showAccountInfo(UserAccountModel accountInfo);

    void finishReset();
}
