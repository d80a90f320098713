/*
 * Check-info screen contract; it adds only initView to MvpView.
 */
package com.zalmevio.sparta.account.view;

import com.zalmevio.sparta.mvp.MvpView;

public interface ActivateInfoView extends MvpView{
    void initView();
}
