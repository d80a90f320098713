/*
 * Base fragment that gives a presenter the fragment's lifecycle and routes progress dialogs to the
 * host activity. The presenter is created and attached in onViewCreated, then paused, resumed and
 * destroyed along with the fragment.
 */
package com.zalmevio.sparta.mvp;

import android.os.Bundle;
import android.view.View;

import app.core.mvp.BasePresenter;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.BaseActivity;
import com.zalmevio.sparta.base.ui.BaseFragment;

public abstract class BasePresenterFragment<P extends BasePresenter> extends BaseFragment implements MvpView {

    protected P presenter;

    public abstract P createPresenter();

    @Override
    public void showNetworkDisabled() {
        showCenterToast(getString(R.string.network_disable));
    }

    /**
     * Both dialog methods cast getActivity to BaseActivity, so the host must be a BaseActivity and
     * the fragment must be attached when they are called.
     */
    @Override
    public void showProgressDialog(boolean cancelable) {
        ((BaseActivity) getActivity()).showProgressDialog(cancelable);
    }

    @Override
    public void closeProgressDialog() {
        ((BaseActivity) getActivity()).closeProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter exists only from the moment the view is created, so any use of it before
        // onViewCreated finds null.
        presenter = createPresenter();
        presenter.attachView(this);
    }

}
