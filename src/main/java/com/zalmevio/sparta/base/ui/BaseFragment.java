/*
 * Toast and loading-view helpers for fragments; the loading helpers do nothing until a subclass
 * overrides getLoadingView, which returns null here.
 */
package com.zalmevio.sparta.base.ui;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.util.ToastUtils;
import com.zalmevio.sparta.widget.LoadingView;

import app.core.ui.AppFragment;

public class BaseFragment extends AppFragment {


    public LoadingView getLoadingView() {
        return null;
    }

    public void dismissLoading() {
        if (getLoadingView() != null) getLoadingView().dismiss();
    }

    public void showCenterToast(String message) {
        ToastUtils.showToast(getActivity(), message);
    }

    public void showLoading() {
        if (getLoadingView() != null) getLoadingView().showLoading();
    }

    public void showLoadingEmpty() {
        if (getLoadingView() != null) {
            // The default empty state uses the generic no-data text; subclasses can override it
            // with their own hint.
            getLoadingView().showEmpty(R.drawable.list_empty, getString(R.string.no_data), "");
        }
    }
}
