package com.zalmevio.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh container: a header above the refreshable view that a subclass makes. When the
 * refreshable view is at its start, pulling down shows the header; released past the header's
 * height it refreshes (the listener's onPullDownToRefresh) until onRefreshComplete.
 */
public abstract class PullRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_START, DISABLED
    }

    public enum Orientation {
        VERTICAL
    }

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final int headerHeight;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private boolean refreshing;
    private boolean pulling;
    private float startY;

    public PullRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = Math.round(60 * getResources().getDisplayMetrics().density);
        FrameLayout headerLayout = new FrameLayout(context);
        headerLayout.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        setPadding(0, -headerHeight, 0, 0);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    /** Shows the header refreshing and tells the listener now, as a pull would. */
    public void setRefreshing() {
        refreshing = true;
        scrollTo(0, -headerHeight);
        if (listener != null) listener.onPullDownToRefresh(this);
    }

    public void onRefreshComplete() {
        refreshing = false;
        pulling = false;
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getY() - startY > touchSlop && isReadyForPullStart()) {
                    pulling = true;
                }
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) return false;
        float distance = Math.max(0, (event.getY() - startY) / 2);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && event.getY() - startY > touchSlop && isReadyForPullStart()) {
                    pulling = true;
                }
                if (pulling) scrollTo(0, -Math.round(distance));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling && event.getAction() == MotionEvent.ACTION_UP && distance >= headerHeight) {
                    setRefreshing();
                } else {
                    scrollTo(0, 0);
                }
                pulling = false;
                break;
        }
        return true;
    }
}
