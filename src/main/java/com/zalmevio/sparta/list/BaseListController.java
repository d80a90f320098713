/*
 * Links a ListPresenter to a list screen's loading view, pull-to-refresh layout and data source.
 * The constructor attaches this controller to the presenter as its ListContract view. The
 * presenter then calls back through the show/hide methods and setData, and setData hands the
 * results to the ListDataSource. A retry tap on the loading view and a pull-down both call
 * presenter.loadData, while a programmatic refresh swaps in a no-op listener so that it does not
 * start a second load.
 */
package com.zalmevio.sparta.list;

import android.content.Context;
import android.view.View;

import lib.core.mvp.contract.Cancellation;
import lib.core.mvp.contract.ListContract;
import lib.core.mvp.contract.ListPresenter;
import lib.core.mvp.list.DataLoader;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.util.ToastUtils;
import com.zalmevio.sparta.widget.LoadingView;
import com.zalmevio.widget.pullrefresh.PullRefreshBase;

public class BaseListController implements ListContract {

    /**
     * setData and isEmpty call this directly, so it must be set through setDataSource before the
     * first result arrives.
     */
    protected ListDataSource dataSource;

    protected ListPresenter presenter;
    protected Context context;
    protected LoadingView loadingView;
    protected PullRefreshBase<? extends View> refreshLayout;

    private String emptyText;
    private int emptyImageRes;

    private LoadingRetryListener loadingClickListener;
    private RefreshListener refreshListener;
    /**
     * Installed only while showRefreshing is running; otherwise refreshListener is the active one.
     */
    private NoOpRefreshListener noOpRefreshListener;

    /**
     * Either view may be null. The field then stays null, and every method that touches it checks
     * for null first, so those UI calls do nothing.
     */
    public BaseListController(Context context, LoadingView loadingView,
            PullRefreshBase<? extends View> refreshLayout) {
        loadingClickListener = new LoadingRetryListener();
        refreshListener = new RefreshListener<>();
        noOpRefreshListener = new NoOpRefreshListener<>();
        this.context = context;
        if (loadingView != null) {
            this.loadingView = loadingView;
            this.loadingView.setLoadingViewClickListener(loadingClickListener);
        }
        if (refreshLayout != null) {
            this.refreshLayout = refreshLayout;
            this.refreshLayout.setOnRefreshListener(refreshListener);
        }
        // The presenter is created and attached here, so setCanceller, setDataLoader and loadData
        // can be called as soon as construction ends.
        this.presenter = new ListPresenter<>();
        this.presenter.attachView(this);
        // These defaults are used by showLoadingEmpty until setEmptyView replaces them.
        emptyText = context.getString(R.string.no_data);
        emptyImageRes = R.drawable.list_empty;
    }

    @Override
    public void showRefreshing() {
        // Nothing happens when there is no refresh layout or when its mode is DISABLED;
        // hideRefreshing applies the same check.
        if (refreshLayout != null && refreshLayout.getMode() != PullRefreshBase.Mode.DISABLED) {
            // 临时换成空监听，避免显示刷新状态时触发重新加载
            refreshLayout.setOnRefreshListener(noOpRefreshListener);
            refreshLayout.setRefreshing();
            // Restoring the real listener afterwards keeps pull-down by the user reloading the
            // data.
            refreshLayout.setOnRefreshListener(refreshListener);
        }

    }

    /**
     * The new values take effect the next time showLoadingEmpty runs, not on an empty view already
     * shown.
     */
    public void setEmptyView(int emptyImage, String emptyText) {
        this.emptyImageRes = emptyImage;
        this.emptyText = emptyText;
    }

    public void setCanceller(Cancellation canceller) {
        presenter.setCanceller(canceller);
    }

    public void setDataSource(ListDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setDataLoader(DataLoader loader) {
        presenter.setDataLoader(loader);
    }

    /**
     * Drops the request still running, so its answer no longer reaches the list.
     */
    public void reset() {
        presenter.cancel();
    }

    /**
     * 请求数据成功后可调用此方法
     *
     * @param data
     * @param isRefresh
     */
    @Override
    public void setData(Object data, boolean isRefresh) {
        // How isRefresh is applied, replacing or appending, is decided by the data source.
        dataSource.setData(data, isRefresh);
    }

    @Override
    public void showLoadingEmpty() {
        if (loadingView != null) {
            loadingView.showEmpty(emptyImageRes, emptyText, "");
        }
    }

    @Override
    public void showLoadingError(int errorCode) {
        if (loadingView != null) {
            loadingView.showError(errorCode, null);
        }
    }

    @Override
    public void hideRefreshing() {
        if (refreshLayout != null && refreshLayout.getMode() != PullRefreshBase.Mode.DISABLED) {
            refreshLayout.onRefreshComplete();
        }
    }

    @Override
    public void showCenterToast(String errorMsg) {
        ToastUtils.showToast(context, errorMsg);
    }

    @Override
    public void dismissLoading() {
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    @Override
    public void showLoading() {
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }

    public void loadData() {
        presenter.loadData();
    }

    @Override
    public boolean isEmpty() {
        return dataSource.isEmpty();
    }

    /**
     * A tap on the error state reloads through the presenter; a tap on the empty state is ignored.
     */
    private class LoadingRetryListener implements LoadingView.OnLoadingClickListener {

        @Override
        public void OnLoadingFailedClick(View view) {
            presenter.loadData();

        }

        @Override
        public void OnLoadingEmptyClick(View view) {
        }
    }

    /**
     * Only pull-down reloads; pull-up does nothing here.
     */
    private class RefreshListener<T extends View> implements PullRefreshBase.OnRefreshListener<T> {

        @Override
        public void onPullDownToRefresh(PullRefreshBase<T> refreshView) {
            presenter.loadData();
        }

        @Override
        public void onPullUpToRefresh(PullRefreshBase<T> refreshView) {

        }
    }

    /**
     * Swallows both refresh callbacks so that setRefreshing can show the spinner without loading.
     */
    private class NoOpRefreshListener<T extends View> implements PullRefreshBase.OnRefreshListener<T> {

        @Override
        public void onPullDownToRefresh(PullRefreshBase<T> refreshView) {

        }

        @Override
        public void onPullUpToRefresh(PullRefreshBase<T> refreshView) {

        }
    }
}
