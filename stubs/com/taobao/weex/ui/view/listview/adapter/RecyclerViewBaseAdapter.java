// Stand-in for the Weex SDK: the list's RecyclerView adapter; every answer comes from the list component.
package com.taobao.weex.ui.view.listview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class RecyclerViewBaseAdapter<T extends ListBaseViewHolder> extends RecyclerView.Adapter<T> {
    private final IRecyclerAdapterListener<T> listener;

    public RecyclerViewBaseAdapter(IRecyclerAdapterListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return listener.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        listener.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return listener.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return listener.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return listener.getItemCount();
    }

    @Override
    public void onViewRecycled(T holder) {
        listener.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(T holder) {
        return listener.onFailedToRecycleView(holder);
    }
}
