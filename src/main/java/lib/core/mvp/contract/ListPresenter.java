/*
 * Keeps at most one request handle, taken from the loader's return value and cleared when a result
 * or error comes back. setDataLoader must run before loadData or loadMore, since both use the
 * loader without a null check; it also registers this presenter as the loader's callback. Results
 * that arrive after the view is gone are dropped. An empty list after a refresh takes precedence
 * over the no-more state.
 */
package lib.core.mvp.contract;

import app.core.mvp.BasePresenter;
import lib.core.mvp.list.DataLoader;

/**
 * Drives a ListContract from a DataLoader: a load replaces the data, a load-more appends it; a
 * new load cancels the request still running.
 */
public class ListPresenter<T> extends BasePresenter<ListContract> implements DataLoader.Callback<T> {
    private DataLoader<T> loader;
    private Cancellation canceller;
    private DataLoader.RequestHandle handle;

    public void setDataLoader(DataLoader<T> loader) {
        this.loader = loader;
        loader.setCallback(this);
    }

    public void setCanceller(Cancellation canceller) {
        this.canceller = canceller;
    }

    /**
     * The handle is cancelled only when its type supports it, while a registered canceller is
     * called on every cancel; afterwards no request is tracked.
     */
    public void cancel() {
        if (handle instanceof Cancellation) {
            ((Cancellation) handle).cancel();
        }
        if (canceller != null) {
            canceller.cancel();
        }
        handle = null;
    }

    public void loadData() {
        // Cancels first, so the earlier request is stopped, as far as its handle or the canceller
        // can stop it, before the new one starts.
        cancel();
        if (getView().isEmpty()) {
            getView().showLoading();
        } else {
            getView().showRefreshing();
        }
        // Load-more state is reset on every full load, so a no-more footer left by the previous
        // page set does not carry over.
        getView().resetLoadMore();
        handle = loader.loadData();
    }

    public void loadMore() {
        // Load-more does not cancel; if it runs while another request is out, the new handle
        // replaces the old one in the field.
        if (!loader.hasMore()) {
            getView().showNoMore();
            return;
        }
        getView().startLoadMore();
        handle = loader.loadMore();
    }

    @Override
    public void onLoaded(int status, T data, boolean isRefresh) {
        // Cleared before the view check, so a late result still releases the handle even when no
        // view is attached.
        handle = null;
        ListContract view = getView();
        if (view == null) {
            return;
        }
        view.hideRefreshing();
        view.dismissLoading();
        view.showNetworkStatus(status);
        view.setData(data, isRefresh);
        view.finishLoadMore();
        // Example: a refresh that returns nothing on an empty list shows the empty state; a
        // load-more with data but no further pages shows no-more instead.
        if (isRefresh && view.isEmpty()) {
            view.showLoadingEmpty();
        } else if (!loader.hasMore()) {
            view.showNoMore();
        }
    }

    @Override
    public void onError(int status, Exception e, boolean isRefresh) {
        handle = null;
        ListContract view = getView();
        if (view == null) {
            return;
        }
        view.hideRefreshing();
        view.finishLoadMore();
        // Only a failed refresh on an empty list gets the full error view; otherwise the shown
        // data stays and the error message is shown as a toast.
        if (isRefresh && view.isEmpty()) {
            view.showLoadingError(status);
        } else {
            view.dismissLoading();
            view.showNetworkStatus(status);
            view.showCenterToast(e.getMessage());
        }
    }
}
