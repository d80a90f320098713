package com.zalmevio.sparta.account.view;

import com.zalmevio.sparta.mvp.MvpView;

/**
 * 验证码界面
 */

public interface SmsCodeView extends MvpView{

    /**
     * Error text reaches the view already built; the view only shows it.
     */
    void initView();

    void showErrorMessage(String message);

    void startCountdown();
}
