// Stand-in for the Weex SDK: what a list component's host view offers the list.
package com.taobao.weex.ui.component.list;

import com.taobao.weex.ui.view.listview.WXRecyclerView;
import com.taobao.weex.ui.view.listview.adapter.RecyclerViewBaseAdapter;

public interface ListComponentView {
    WXRecyclerView getInnerView();

    void setRecyclerViewBaseAdapter(RecyclerViewBaseAdapter adapter);

    RecyclerViewBaseAdapter getRecyclerViewBaseAdapter();

    void notifyStickyShow(WXCell cell);

    void notifyStickyRemove(WXCell cell);
}
