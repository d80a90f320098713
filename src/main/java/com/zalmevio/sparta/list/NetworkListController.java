/*
 * Adds paging and a network-status header to BaseListController for a plain ListView. It has no
 * refresh layout, so only the loading view and the LoadMoreHelper footer show progress.
 * LoadMoreHelper calls onLoadMore, which asks the presenter for the next page; the presenter
 * drives the helper through the start, finish, reset and no-more methods. The header banner is
 * shown or hidden by showNetworkStatus from the status code it is given.
 */
package com.zalmevio.sparta.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.widget.LoadMoreHelper;
import com.zalmevio.sparta.widget.LoadingView;

public class NetworkListController extends BaseListController implements
        LoadMoreHelper.OnLoadMoreListener {

    private boolean networkStatusEnabled;

    private ListView listView;
    private LinearLayout networkStatusLayout;
    private TextView networkPromptView;
    private LoadMoreHelper loadMoreHelper;

    public NetworkListController(Context context, LoadingView loadingView, ListView listView) {
        // Passing null for the refresh layout makes showRefreshing and hideRefreshing do nothing
        // for this controller.
        super(context, loadingView, null);
        this.networkStatusEnabled = true;
        this.listView = listView;
        initHeaderView();
    }

    /**
     * The header is added in the constructor, before setDataSource can set an adapter; ListView on
     * older Android versions requires headers to be added before the adapter.
     */
    private void initHeaderView() {
        loadMoreHelper = new LoadMoreHelper(context);
        loadMoreHelper.setOnLoadMoreListener(this);
        loadMoreHelper.setListView(listView);
        View headerView = LayoutInflater.from(context).inflate(R.layout.setting_network_layout, null,
                false);
        networkStatusLayout = (LinearLayout) headerView.findViewById(R.id.ll_network_status);
        // The banner starts hidden and appears only when showNetworkStatus receives a code outside
        // 200–299.
        networkStatusLayout.setVisibility(View.GONE);
        networkPromptView = (TextView) headerView.findViewById(R.id.tv_network_prompt);
        listView.addHeaderView(headerView);
    }

    @Override
    public void setDataSource(ListDataSource dataSource) {
        super.setDataSource(dataSource);
        // A data source that is not a ListAdapter is still used for setData and isEmpty but is
        // never attached to the ListView.
        if (dataSource instanceof ListAdapter) {
            listView.setAdapter((ListAdapter) dataSource);
        }
    }

    /**
     * 请求数据成功后可调用此方法
     *
     * @param data
     * @param isRefresh
     */
    @Override
    public void setData(Object data, boolean isRefresh) {
        super.setData(data, isRefresh);
        if (isRefresh) {
            // After a refresh the list jumps back to the top; appended pages keep the current
            // scroll position.
            listView.setSelection(0);
        }
    }

    /**
     * 控制是否在列表头部显示网络状态提示
     *
     * @param enable
     */
    public void setNetworkStatusEnabled(boolean enable) {
        this.networkStatusEnabled = enable;
    }

    @Override
    public void finishLoadMore() {
        loadMoreHelper.finishLoadMore();
    }

    @Override
    public void showNetworkStatus(int state) {
        // When disabled, the banner is hidden whatever the state is.
        if (!networkStatusEnabled) {
            networkStatusLayout.setVisibility(View.GONE);
            return;
        }
        // For example, 200 or 299 hides the banner; 1025 shows it with network_error; 404 or 0
        // shows it with network_disable.
        if (state > 299 || state < 200) {
            networkStatusLayout.setVisibility(View.VISIBLE);
            if (state == 1025) {
                networkPromptView.setText(R.string.network_error);
            } else {
                networkPromptView.setText(R.string.network_disable);
            }
        } else {
            networkStatusLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void startLoadMore() {
        loadMoreHelper.startLoadMore();
    }

    @Override
    public void resetLoadMore() {
        loadMoreHelper.resetLoadMore();
    }

    @Override
    public void showNoMore() {
        loadMoreHelper.showNoMore();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }
}
