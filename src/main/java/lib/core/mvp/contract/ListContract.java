/*
 * Lists the display calls that ListPresenter makes in a fixed order around each load. The view's
 * own isEmpty answer decides whether a load or a failure gets full-screen states or inline ones.
 */
package lib.core.mvp.contract;

/**
 * The view of a loaded list: the first load shows the loading view, later loads the refresh
 * header; load-more is optional (default no-ops).
 */
public interface ListContract extends ToastView {
    void showRefreshing();

    void hideRefreshing();

    /**
     * When isRefresh is true the data replaces what is shown; when it is false it belongs to a
     * load-more and is added to the list.
     */
    void setData(Object data, boolean isRefresh);

    void showLoadingEmpty();

    void showLoadingError(int errorCode);

    void dismissLoading();

    void showLoading();

    /**
     * Read both before a load and after its result, so it must reflect the data set by setData at
     * that moment.
     */
    boolean isEmpty();

    default void finishLoadMore() {
    }

    default void showNetworkStatus(int state) {
    }

    default void startLoadMore() {
    }

    default void resetLoadMore() {
    }

    default void showNoMore() {
    }
}
