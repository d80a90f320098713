/*
 * View contract for MVP screens: toasts, a network-disabled notice and a progress dialog that can
 * be opened and closed.
 */
package com.zalmevio.sparta.mvp;

import lib.core.mvp.contract.ToastView;

public interface MvpView extends ToastView {
    void showNetworkDisabled();

    void showProgressDialog(boolean cancelable);

    void closeProgressDialog();

    @Override
    void showCenterToast(String msg);
}
