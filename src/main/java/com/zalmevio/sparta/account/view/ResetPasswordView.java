package com.zalmevio.sparta.account.view;

import com.zalmevio.sparta.mvp.MvpView;

/**
 * 重置密码
 */

public interface ResetPasswordView extends MvpView{
    /**
     * Inputs are read back as raw strings; the view does not check them itself.
     */
    void showError(String message);

    void initView();

    String getNotActiveHint();

    void getNotExistentHint();

    String getConfirmPassword();

    String getPhone();

    String getCode();

    void submitReset();
}
