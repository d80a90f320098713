// Stand-in for the Weex SDK: the list component that RecyclerViewBaseAdapter asks for its rows.
package com.taobao.weex.ui.view.listview.adapter;

import android.view.ViewGroup;

public interface IRecyclerAdapterListener<T extends ListBaseViewHolder> {
    int getItemCount();

    int getItemViewType(int position);

    long getItemId(int position);

    T onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(T holder, int position);

    void onViewRecycled(T holder);

    boolean onFailedToRecycleView(T holder);
}
