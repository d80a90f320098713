/*
 * The modalUI module calls this contract to show or hide a page's loading state (plain, empty with
 * a title and image, or failed). It also covers alert and action-sheet dialogs with script
 * callbacks, toasts, a progress indicator, and destroy.
 */
package com.zalmevio.weex.interfaces;

import com.taobao.weex.bridge.JSCallback;

/**
 * The page's loading view, dialogs and toasts, driven by the modalUI module.
 */
public interface IModalUIAdapter {
    void showLoading();

    void showLoadingEmpty(String title, String image);

    void showLoadingFailure();

    void dismissLoading();

    void showAlert(String title, String content, String leftTitle, String rightTitle, JSCallback callback);

    void showSheet(String[] buttons, String cancelTitle, JSCallback buttonCallback, JSCallback cancelCallback);

    void showToast(String text);

    void showProgress();

    void dismissProgress();

    void destroy();
}
