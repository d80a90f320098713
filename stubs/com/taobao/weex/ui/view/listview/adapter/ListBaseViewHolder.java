// Stand-in for the Weex SDK: a list row's holder.
package com.taobao.weex.ui.view.listview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListBaseViewHolder extends RecyclerView.ViewHolder {
    public ListBaseViewHolder(View itemView, int viewType) {
        super(itemView);
    }
}
