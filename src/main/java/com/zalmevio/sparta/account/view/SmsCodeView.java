/*
 * SMS code screen contract: takes a session id and opens password reset.
 */
package com.zalmevio.sparta.account.view;

import com.zalmevio.sparta.mvp.MvpView;

/**
 * 验证码界面
 */

public interface SmsCodeView extends MvpView{

    void initView();

    void setSessionId(String session);

    void openResetPassword();
}
