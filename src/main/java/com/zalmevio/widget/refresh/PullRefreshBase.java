package com.zalmevio.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh frame around one refreshable view. Pulling from the start (or end) while the
 * view is ready for it moves the view by half the drag; releasing past the threshold starts a
 * refresh and tells the listener, until onRefreshComplete.
 */
public abstract class PullRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final int touchSlop;
    private final int refreshThreshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private boolean refreshing;
    private boolean dragging;
    private boolean pullFromStart;
    private float downPos;

    public PullRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(getPullToRefreshScrollDirection() == Orientation.VERTICAL ? VERTICAL : HORIZONTAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshThreshold = (int) (64 * context.getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
        setOffset(0);
    }

    private float position(MotionEvent event) {
        return getPullToRefreshScrollDirection() == Orientation.VERTICAL ? event.getY() : event.getX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPos = position(event);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float diff = position(event) - downPos;
                if (diff > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    dragging = true;
                    pullFromStart = true;
                } else if (diff < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    dragging = true;
                    pullFromStart = false;
                }
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPos = position(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || onInterceptTouchEvent(event)) {
                    float diff = position(event) - downPos;
                    setOffset(pullFromStart ? Math.max(0, diff / 2) : Math.min(0, diff / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float pulled = Math.abs(position(event) - downPos) / 2;
                boolean start = pullFromStart;
                boolean wasDragging = dragging;
                dragging = false;
                if (wasDragging && pulled >= refreshThreshold && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    if (listener != null) {
                        if (start) {
                            listener.onPullDownToRefresh(this);
                        } else {
                            listener.onPullUpToRefresh(this);
                        }
                    }
                } else {
                    setOffset(0);
                }
                return true;
            default:
                return false;
        }
    }

    private void setOffset(float offset) {
        if (getPullToRefreshScrollDirection() == Orientation.VERTICAL) {
            refreshableView.setTranslationY(offset);
        } else {
            refreshableView.setTranslationX(offset);
        }
    }
}
