/*
 * Adds a loading footer row to the Weex recycler list adapter, and uses the footer's binding as
 * the signal to fetch more data. The footer is an extra last position that shows only while
 * load-more is enabled, more data is flagged and the list is not empty. View type 0 is reserved
 * for the footer. Every type from the base adapter is therefore shifted up by one on the way out,
 * and shifted back down before base view holders are created.
 */
package com.zalmevio.weex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalmevio.weex.R;
import com.taobao.weex.ui.view.listview.adapter.IRecyclerAdapterListener;
import com.taobao.weex.ui.view.listview.adapter.ListBaseViewHolder;
import com.taobao.weex.ui.view.listview.adapter.RecyclerViewBaseAdapter;

public class LoadMoreAdapter extends RecyclerViewBaseAdapter {

    public static final int TYPE_LOAD_MORE = 0;
    private boolean loadMoreEnable = true, hasMore = false;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Base item count cached by getItemCount and read by shouldShowLoadMore, so the footer stays
     * hidden until getItemCount has run.
     */
    private int itemCount = 0;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * UI loading 项目
     */
    class LoadMoreViewHolder extends ListBaseViewHolder {
        public LoadMoreViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }
    }

    public LoadMoreAdapter(IRecyclerAdapterListener listener) {
        super(listener);
    }

    @Override
    public int getItemCount() {
        itemCount = super.getItemCount();
        // With 10 base items and the footer shown, this returns 11.
        return shouldShowLoadMore() ? itemCount + 1 : itemCount;
    }

    @Override
    public long getItemId(int position) {
        if (getItemViewType(position) == TYPE_LOAD_MORE) {
            // The footer always has the id -1.
            return -1;
        }
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (shouldShowLoadMore()) {
            // With 11 positions, only position 10 is the footer; base types are offset, so a base
            // type 2 is reported as 3.
            if (position == getItemCount() - 1) {
                return TYPE_LOAD_MORE;
            }
        }
        return super.getItemViewType(position) + 1;
    }

    @Override
    public void onBindViewHolder(ListBaseViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_LOAD_MORE) {
            if (onLoadMoreListener != null) {
                // Fires every time the footer is bound, so the listener can be called again before
                // earlier data has arrived.
                onLoadMoreListener.onLoadMore();
            }
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public ListBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_more, parent, false);
            return new LoadMoreViewHolder(view, TYPE_LOAD_MORE);
        }
        // Undoes the +1 offset, so type 3 creates a base holder of type 2.
        return super.onCreateViewHolder(parent, viewType - 1);
    }

    @Override
    public boolean onFailedToRecycleView(ListBaseViewHolder holder) {
        if (holder instanceof LoadMoreViewHolder) {
            // The footer holder is never handed to the base recycling logic.
            return false;
        }
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewRecycled(ListBaseViewHolder holder) {
        if (holder instanceof LoadMoreViewHolder) {
            return;
        }
        super.onViewRecycled(holder);
    }

    public void setHasMore(boolean hasMore) {
        // Refreshes the list only when the flag actually changes.
        if (this.hasMore != hasMore) {
            this.hasMore = hasMore;
            notifyDataSetChanged();
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        if (loadMoreEnable != enable) {
            loadMoreEnable = enable;
            notifyDataSetChanged();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    protected boolean shouldShowLoadMore() {
        return loadMoreEnable && hasMore && itemCount > 0;
    }
}
