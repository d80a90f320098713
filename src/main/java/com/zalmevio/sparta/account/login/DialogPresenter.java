package com.zalmevio.sparta.account.login;

import com.zalmevio.sparta.account.view.ActivateInfoView;

import app.core.mvp.BasePresenter;

public class DialogPresenter extends BasePresenter<ActivateInfoView> {

    /**
     * Has the view build its content; the activity calls it from onCreate.
     */
    public void initView() {
        getView().initView();
    }
}
