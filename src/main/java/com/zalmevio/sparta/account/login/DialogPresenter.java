package com.zalmevio.sparta.account.login;

import com.zalmevio.sparta.account.view.ActivateInfoView;

import lib.common.mvp.BasePresenter;

public class DialogPresenter extends BasePresenter<ActivateInfoView> {

    /**
     * Returning resets the view through initView.
     */
    public void goBack() {
        getView().initView();
    }
}
