/*
 * Uses a WXRecyclerView directly as the refreshable view of a pull-to-refresh container, so Weex
 * can drive a list with pull-down refresh. Sticky headers use two parallel stacks of cells and
 * their views. notifyStickyShow pushes a cell and moves its real view into this container on the
 * UI thread, notifyStickyRemove reverses only the latest one, and clearSticky unwinds all pairs.
 * Pull readiness comes from the recycler's first and last attached children, and touches go to
 * both the base class and any registered WXGesture.
 */
package com.zalmevio.weex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zalmevio.weex.R;
import com.zalmevio.widget.pullrefresh.PullRefreshBase;
import com.taobao.weex.common.WXThread;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.list.ListComponentView;
import com.taobao.weex.ui.component.list.WXCell;
import com.taobao.weex.ui.view.gesture.WXGesture;
import com.taobao.weex.ui.view.gesture.WXGestureObservable;
import com.taobao.weex.ui.view.listview.WXRecyclerView;
import com.taobao.weex.ui.view.listview.adapter.RecyclerViewBaseAdapter;

import java.util.Stack;

public class RefreshListComponentView extends PullRefreshBase<WXRecyclerView> implements ListComponentView, WXGestureObservable {
    private RecyclerViewBaseAdapter adapter = null;
    /**
     * Kept the same size as headComponentStack: a view is pushed only after its cell, and each
     * removal pops both.
     */
    private Stack<View> headerViewStack = new Stack<>();
    private Stack<WXCell> headComponentStack = new Stack<>();
    private WXGesture mGesture;

    public RefreshListComponentView(Context context) {
        this(context, null);
    }

    public RefreshListComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void removeSticky(final WXComponent component) {
        //remove operations must be done on UI thread
        final WXCell cell = headComponentStack.pop();
        // Only the most recently shown cell can be removed; any other cell is pushed back and
        // nothing changes.
        if (!component.getRef().equals(cell.getRef())) {
            headComponentStack.push(cell);
            return;
        }

        final View view = headerViewStack.pop();

        post(WXThread.secure(new Runnable() {
            @Override
            public void run() {
                RefreshListComponentView.this.removeView(view);
                cell.recoverySticky();
            }
        }));

    }

    private void showSticky() {

        // Reads the top cell, which notifyStickyShow has just pushed, without removing it.
        final WXCell cell = headComponentStack.pop();
        headComponentStack.push(cell);
        final View view = cell.getRealView();

        // Without a view the cell is popped again, so the stack sizes stay equal.
        if (view == null) {
            headComponentStack.pop();
            return;
        }

        headerViewStack.push(view);
        // The offsets are captured before cell.removeSticky() and restored after re-parenting, so
        // the header keeps its position.
        final float translationX = view.getTranslationX();
        final float translationY = view.getTranslationY();
        cell.removeSticky();

        post(WXThread.secure(new Runnable() {

            @Override
            public void run() {
                // Detached from its cell's parent first, since a view may have only one parent.
                ViewGroup cellParent = (ViewGroup) view.getParent();
                if (cellParent != null) {
                    cellParent.removeView(view);
                }

                RefreshListComponentView.this.addView(view);
                view.setTranslationX(translationX);
                view.setTranslationY(translationY);

            }
        }));

    }

    public void clearSticky() {
        int compStackSize = headComponentStack.size();
        // Each pass removes one cell and view pair at once; if the stack sizes differ, the loop
        // stops before any removal.
        while (compStackSize > 0 && headerViewStack.size() == compStackSize) {
            WXCell cell = headComponentStack.pop();
            View view = headerViewStack.pop();
            RefreshListComponentView.this.removeView(view);
            cell.recoverySticky();
            compStackSize--;
        }
    }

    @Override
    protected WXRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        WXRecyclerView recyclerView = new WXRecyclerView(context);
        recyclerView.initView(context, 1, 1);
        recyclerView.setId(R.id.recyclerview);
        return recyclerView;
    }


    @Override
    public WXRecyclerView getInnerView() {
        // The refreshable view is the recycler itself, so this and getRefreshableView return the
        // same object.
        return getRefreshableView();
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    public RecyclerViewBaseAdapter getRecyclerViewBaseAdapter() {
        return adapter;
    }

    @Override
    protected boolean isReadyForPullEnd() {

        // Ready only when the adapter's last item is attached and ends within the recycler's
        // bottom, e.g. item 19 of 20 with bottom 980 against 1000.
        boolean isCellFullScreen = getInnerView().getChildPosition(getInnerView().getChildAt(getInnerView().getChildCount() - 1))
                >= getInnerView().getAdapter().getItemCount() - 1;

        return isCellFullScreen && this.getRefreshableView().getChildAt(getRefreshableView().getChildCount() - 1).getBottom() <= this.getRefreshableView().getBottom();

    }

    @Override
    protected boolean isReadyForPullStart() {
        // An empty list is always ready; otherwise item 0 must come first, with its top exactly at
        // the top padding.
        if (this.getRefreshableView().getChildCount() <= 0) return true;

        boolean isCellTopVisible = this.getRefreshableView().getChildPosition(this.getRefreshableView().getChildAt(0)) == 0;
        return isCellTopVisible && this.getRefreshableView().getChildAt(0).getTop() == this.getRefreshableView().getPaddingTop();

    }

    @Override
    public void notifyStickyRemove(WXCell cell) {
        if (cell == null) return;
        if (headComponentStack.isEmpty() || headerViewStack.isEmpty()) return;
        removeSticky(cell);
    }

    @Override
    public void notifyStickyShow(WXCell cell) {
        if (cell == null) return;

        if (!headComponentStack.isEmpty()) {
            //avoid sticky header add repeatedly
            WXCell latestComp = headComponentStack.pop();
            // Only the top cell is compared by ref, so a cell deeper in the stack is not caught by
            // this check.
            if (latestComp.getRef().equals(cell.getRef())) {
                headComponentStack.push(latestComp);
                return;
            }else{
                headComponentStack.push(latestComp);
            }
        }

        headComponentStack.push(cell);
        showSticky();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);

        if (mGesture != null) {
            // The gesture call runs even when the base class has consumed the event.
            result |= mGesture.onTouch(this, event);
        }

        return result;

    }

    @Override
    public void registerGestureListener(WXGesture wxGesture) {
        mGesture = wxGesture;
        // Also registered on the recycler, so both views report gestures.
        getInnerView().registerGestureListener(wxGesture);
    }


    @Override
    public void setRecyclerViewBaseAdapter(RecyclerViewBaseAdapter adapter) {
        this.adapter = adapter;
        if (getInnerView() != null) {
            getInnerView().setAdapter(adapter);
        }
    }


    public void setRefreshEnable(final boolean enabled) {
        // Disabling sets Mode.DISABLED; enabling allows only pulling from the start.
        setMode(enabled ? Mode.PULL_FROM_START : Mode.DISABLED);
    }
}
