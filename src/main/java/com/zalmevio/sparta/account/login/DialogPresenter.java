package com.zalmevio.sparta.account.login;

import com.zalmevio.sparta.account.view.ActivateInfoView;

import app.core.mvp.BasePresenter;

public class DialogPresenter extends BasePresenter<ActivateInfoView> {

    /**
     * Returning resets the view through initView.
     */
    public void goBack() {
        getView().initView();
    }
}
