/*
 * Email step contract: opens code verification with session, phone, email and operation, and
 * supplies hint texts.
 */
package com.zalmevio.sparta.account.view;

import com.zalmevio.sparta.mvp.MvpView;

/**
 * 邮箱界面
 */

public interface EmailCheckView extends MvpView{

    void navigateToVerify(String sessionId, String phone, String email,
                          String operation);

    void initView();

    String getNotActiveHint();

    String getNotExistentHint();

    String getStatusHint();

    String getMismatchHint();
}
