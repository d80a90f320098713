// Stand-in for the Weex SDK: a list component: its host view comes from generateListView, its rows are its
// child components (one view type per row), served through whatever adapter the host view holds.
package com.taobao.weex.ui.component.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.view.listview.adapter.IRecyclerAdapterListener;
import com.taobao.weex.ui.view.listview.adapter.ListBaseViewHolder;
import com.taobao.weex.ui.view.listview.adapter.RecyclerViewBaseAdapter;

public abstract class BasicListComponent<T extends ViewGroup & ListComponentView> extends WXVContainer<T>
        implements IRecyclerAdapterListener<ListBaseViewHolder> {

    public BasicListComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    abstract T generateListView(Context context, int orientation);

    @Override
    protected T initComponentHostView(Context context) {
        // The orientation is always vertical here, while Weex takes it from the list's scroll
        // direction attribute.
        T view = generateListView(context, 1);
        RecyclerViewBaseAdapter<ListBaseViewHolder> adapter = new RecyclerViewBaseAdapter<>(this);
        adapter.setHasStableIds(true);
        view.setRecyclerViewBaseAdapter(adapter);
        return view;
    }

    @Override
    public void addChild(WXComponent child) {
        super.addChild(child);
        if (getHostView() != null && getHostView().getRecyclerViewBaseAdapter() != null) {
            getHostView().getRecyclerViewBaseAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return getChildCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ListBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WXComponent child = getChild(viewType);
        child.createView();
        View view = child.getHostView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return new ListBaseViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ListBaseViewHolder holder, int position) {
    }

    @Override
    public void onViewRecycled(ListBaseViewHolder holder) {
    }

    @Override
    public boolean onFailedToRecycleView(ListBaseViewHolder holder) {
        return false;
    }
}
