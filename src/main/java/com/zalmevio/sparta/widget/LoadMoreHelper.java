/*
 * Drives a list footer and a three-state field. onScroll moves the state from IDLE to LOADING and
 * asks the listener; the caller must then call finishLoadMore after a page arrives, or showNoMore
 * after the last one. Until one of those runs, the state stays LOADING and no further loads start.
 * After showNoMore, only resetLoadMore starts them again.
 */
package com.zalmevio.sparta.widget;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalmevio.sparta.R;

/**
 * Loads a list's next page when it is scrolled to its last row: a footer shows "loading" while a
 * load runs, or "no more" once the last page is in; the listener is asked once per load.
 */
public class LoadMoreHelper implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int IDLE = 0, LOADING = 1, NO_MORE = 2;

    private final LinearLayout footer;
    private final ProgressBar progress;
    private final TextView text;
    private OnLoadMoreListener listener;
    private int state = IDLE;

    public LoadMoreHelper(Context context) {
        footer = new LinearLayout(context);
        footer.setGravity(android.view.Gravity.CENTER);
        progress = new ProgressBar(context);
        text = new TextView(context);
        footer.addView(progress);
        footer.addView(text);
        footer.setVisibility(View.GONE);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setListView(ListView listView) {
        // The footer is added as not selectable, and this helper replaces any scroll listener the
        // list had.
        listView.addFooterView(footer, null, false);
        listView.setOnScrollListener(this);
    }

    public void startLoadMore() {
        state = LOADING;
        progress.setVisibility(View.VISIBLE);
        text.setText(R.string.widget_loading_more);
        footer.setVisibility(View.VISIBLE);
    }

    public void finishLoadMore() {
        state = IDLE;
        footer.setVisibility(View.GONE);
    }

    /** Loading is allowed again after showNoMore. */
    public void resetLoadMore() {
        finishLoadMore();
    }

    public void showNoMore() {
        state = NO_MORE;
        progress.setVisibility(View.GONE);
        text.setText(R.string.widget_no_more);
        footer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires only when idle, when the list has more rows than fit on screen, and when the last
        // row is visible; a list that fits on one screen never loads more.
        if (state == IDLE && visibleItemCount > 0 && totalItemCount > visibleItemCount
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // The state changes before the listener runs, so scroll events during the call do not
            // ask again.
            startLoadMore();
            if (listener != null) listener.onLoadMore();
        }
    }
}
