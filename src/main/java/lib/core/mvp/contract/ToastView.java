/*
 * Gives presenters one call for showing a message; ListPresenter uses it for errors that leave
 * data on screen.
 */
package lib.core.mvp.contract;

/**
 * A view that shows short messages.
 */
public interface ToastView {
    void showCenterToast(String message);
}
