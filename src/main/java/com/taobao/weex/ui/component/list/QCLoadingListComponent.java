/*
 * A list component like QCListComponent, with pull-to-refresh and a load-more footer adapter,
 * whose host view can also show a loading view, an empty message or an error message.
 * initComponentHostView builds the view, installs the LoadMoreAdapter, disables pull-to-refresh
 * and wires listeners. Those listeners fire the "loading" and "refresh" events to JS only when the
 * DOM node has registered them. JS drives the overlay through showLoadingView, showLoadingEmpty,
 * showLoadingError and dismissLoading, and ends gestures with refreshComplete and setLoadMore.
 * Most JS methods do nothing when the host view is missing, but the prop setters reach the view or
 * adapter directly, so they depend on initComponentHostView having run.
 */
package com.taobao.weex.ui.component.list;

import android.content.Context;

import com.zalmevio.weex.adapter.LoadMoreAdapter;
import com.zalmevio.weex.view.LoadingListComponentView;
import com.zalmevio.widget.pullrefresh.PullRefreshBase;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.Component;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.view.listview.WXRecyclerView;
import com.taobao.weex.utils.WXUtils;

/**
 * Loading效果的weex列表
 */
@Component(lazyload = false)
public class QCLoadingListComponent extends BasicListComponent<LoadingListComponentView> {

    public static final String ENABLE_REFRESH = "enableRefresh";
    public static final String ENABLE_LOADMORE = "enableLoadmore";

    private String TAG = "QCListComponent";


    private LoadMoreAdapter loadMoreAdapter;

    @Deprecated
    public QCLoadingListComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, String instanceId, boolean isLazy) {
        this(instance, dom, parent, isLazy);
    }

    public QCLoadingListComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, boolean isLazy) {
        super(instance, dom, parent);
    }


    @Override
    LoadingListComponentView generateListView(Context context, int orientation) {
        // Orientation is ignored, and a new LoadingListComponentView is returned each call.
        return new LoadingListComponentView(context);
    }

    @Override
    protected LoadingListComponentView initComponentHostView(Context context) {
        LoadingListComponentView componentView = super.initComponentHostView(context);
        //开启加载更多
        loadMoreAdapter = new LoadMoreAdapter(this);
        loadMoreAdapter.setHasStableIds(true);
        loadMoreAdapter.setOnLoadMoreListener(onLoadMoreListener);
        componentView.setRecyclerViewBaseAdapter(loadMoreAdapter);
        // 初始化 不允许下拉刷新
        componentView.setRefreshEnable(false);
        componentView.setOnRefreshListener(onRefreshListener);
        return componentView;
    }

    /**
     * 加载更多监听
     */
    public LoadMoreAdapter.OnLoadMoreListener onLoadMoreListener = new LoadMoreAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The event is fired only if JS has registered a "loading" handler.
            if (getDomObject().getEvents().contains("loading")) {
                fireEvent("loading");
            }
        }
    };
    /**
     * 下拉刷新监听
     */
    public PullRefreshBase.OnRefreshListener onRefreshListener = new PullRefreshBase.OnRefreshListener<WXRecyclerView>() {
        @Override
        public void onPullDownToRefresh(PullRefreshBase<WXRecyclerView> refreshView) {
            // JS should answer this event by calling refreshComplete once its data has arrived.
            if (getDomObject().getEvents().contains("refresh")) {
                fireEvent("refresh");
            }
        }

        // Pull-up is left empty; further pages come from the adapter's load-more listener.
        @Override
        public void onPullUpToRefresh(PullRefreshBase<WXRecyclerView> refreshView) {
        }
    };

    /**
     * js可调用方法，作为刷新完成的回调
     */
    @JSMethod
    public void refreshComplete() {
        if (getHostView() != null) {
            getHostView().onRefreshComplete();
        }
    }


    /**
     * js可以调用方法，是否允许加载更多
     */
    @JSMethod
    public void setLoadMore(boolean isEnable) {
        // Both guards make this a no-op before the host view and adapter exist.
        if (getHostView() != null && loadMoreAdapter != null) {
            loadMoreAdapter.setHasMore(isEnable);
        }
    }


    @JSMethod
    public void dismissLoading() {
        if (getHostView() != null) {
            // Hides the loading overlay; with no host view it does nothing, like the other overlay
            // methods.
            getHostView().dismissLoading();
        }
    }

    @JSMethod
    public void showLoadingView() {
        if (getHostView() != null) {
            getHostView().showLoadingView();
        }
    }

    @JSMethod
    public void showLoadingError(String tip) {
        if (getHostView() != null) {
            // The tip text is passed straight to the host view for display.
            getHostView().showLoadingError(tip);
        }
    }

    @JSMethod
    public void showLoadingEmpty(String tip) {
        if (getHostView() != null) {
            // Same as showLoadingError, but for the empty-content state.
            getHostView().showLoadingEmpty(tip);
        }
    }

    /**
     * Whether you can reload data
     */
    @WXComponentProp(name = ENABLE_LOADMORE)
    public void setLoadMoreEnable(boolean enable) {
        // No null check, so the adapter must already have been created in initComponentHostView.
        loadMoreAdapter.setLoadMoreEnable(enable);
    }


    @Override
    protected boolean setProperty(String key, Object param) {
        switch (key) {
            case ENABLE_REFRESH:
                // A value that cannot be read as a boolean is treated as absent and changes
                // nothing.
                Boolean isEnable = WXUtils.getBoolean(param, null);
                if (isEnable != null) {
                    setRefreshEnable(isEnable);
                }
                break;
            case ENABLE_LOADMORE:
                Boolean canLoadMore = WXUtils.getBoolean(param, null);
                if (canLoadMore != null) {
                    setLoadMoreEnable(canLoadMore);
                }
                break;
            default:
                break;
        }
        // Known keys are applied here and still passed to the base class, whose result is
        // returned.
        return super.setProperty(key, param);
    }


    /**
     * Is can refresh
     */
    @WXComponentProp(name = ENABLE_REFRESH)
    public void setRefreshEnable(boolean pullable) {
        // Reaches the host view without a guard, unlike the JS overlay methods, so the view must
        // exist.
        getHostView().setRefreshEnable(pullable);
    }

}
