/*
 * Reset-password contract: supplies phone and code, shows hints, starts a countdown, and opens a
 * reset with a session.
 */
package com.zalmevio.sparta.account.view;

import com.zalmevio.sparta.mvp.MvpView;

/**
 * 重置密码
 */

public interface ResetPasswordView extends MvpView{
    void openResetPassword(String session);

    void initView();

    String getNotActiveHint();

    void showNotExistentHint();

    String getPhone();

    String getCode();

    String getStatusHint();

    void startCountdown();
}
