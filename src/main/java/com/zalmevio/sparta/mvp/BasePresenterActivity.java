/*
 * Base activity that creates a presenter from createPresenter and ties it to the activity
 * lifecycle. The presenter is attached in onCreate, receives pause and resume with the activity,
 * and is destroyed in onDestroy.
 */
package com.zalmevio.sparta.mvp;

import android.os.Bundle;

import app.core.mvp.BasePresenter;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.BaseActivity;

public abstract class BasePresenterActivity<P extends BasePresenter> extends BaseActivity implements MvpView {

    protected P presenter;

    public abstract P createPresenter();

    @Override
    public void showNetworkDisabled() {
        showCenterToast(getString(R.string.network_disable));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is null until super.onCreate returns, so subclasses must not use it from
        // code that the superclass's onCreate triggers.
        presenter = createPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed after the activity's own teardown has run.
        presenter.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }
}
