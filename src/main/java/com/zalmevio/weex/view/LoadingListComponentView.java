/*
 * Wraps a Weex list in a pull-to-refresh container whose refreshable view is a vertical layout
 * with a ListLoadingView above a WXRecyclerView, so the list can show loading, empty and failure
 * placeholders in place. Sticky headers are kept on two parallel stacks. notifyStickyShow pushes a
 * cell and moves its real view into this container, notifyStickyRemove undoes only the most recent
 * one, and clearSticky unwinds them all. Pull readiness is judged from the recycler's first and
 * last attached children. Touches are reported both to the base class and to a registered
 * WXGesture.
 */
package com.zalmevio.weex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util.NetworkUtils;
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

public class LoadingListComponentView extends PullRefreshBase<LinearLayout> implements ListComponentView, WXGestureObservable {
    ListLoadingView loadingView;
    WXRecyclerView wxRecyclerView;
    LinearLayout loadingListView = null;
    private RecyclerViewBaseAdapter adapter = null;
    /**
     * A view is pushed only after its cell; a cell without a real view leaves the cell stack
     * again, so both stacks keep the same size.
     */
    private Stack<View> headerViewStack = new Stack<>();
    private Stack<WXCell> headComponentStack = new Stack<>();
    /**
     * Null until registerGestureListener is called; onTouchEvent skips it while null.
     */
    private WXGesture mGesture;
    public LoadingListComponentView(Context context) {
        this(context, null);
    }

    public LoadingListComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void removeSticky(final WXComponent component) {
        //remove operations must be done on UI thread
        final WXCell cell = headComponentStack.pop();
        if (!component.getRef().equals(cell.getRef())) {
            headComponentStack.push(cell);
            return;
        }

        // Popped together with the cell so the two stacks stay the same size; the view itself is
        // detached later, on the UI thread.
        final View view = headerViewStack.pop();

        post(WXThread.secure(new Runnable() {
            @Override
            public void run() {
                LoadingListComponentView.this.removeView(view);
                cell.recoverySticky();
            }
        }));

    }

    private void showSticky() {

        // The pop and push read the top cell, which notifyStickyShow has just pushed, without
        // removing it.
        final WXCell cell = headComponentStack.pop();
        headComponentStack.push(cell);
        final View view = cell.getRealView();

        // With no real view the cell is popped again, so it is not stacked without a matching view.
        if (view == null) {
            headComponentStack.pop();
            return;
        }

        headerViewStack.push(view);
        // The offsets are read before cell.removeSticky() and reapplied after the view is
        // re-parented, so the header keeps the position it had at that moment.
        final float translationX = view.getTranslationX();
        final float translationY = view.getTranslationY();
        cell.removeSticky();

        post(WXThread.secure(new Runnable() {

            @Override
            public void run() {
                // A view can have only one parent, so it is detached from the cell's hierarchy
                // before it is added here.
                ViewGroup cellParent = (ViewGroup) view.getParent();
                if (cellParent != null) {
                    cellParent.removeView(view);
                }

                LoadingListComponentView.this.addView(view);
                view.setTranslationX(translationX);
                view.setTranslationY(translationY);

            }
        }));

    }

    public void clearSticky() {
        int compStackSize = headComponentStack.size();
        // Each pass pops one cell and one view and removes the view at once rather than by post;
        // if the stack sizes differ at the start, nothing is cleared.
        while (compStackSize > 0 && headerViewStack.size() == compStackSize) {
            WXCell cell = headComponentStack.pop();
            View view = headerViewStack.pop();
            LoadingListComponentView.this.removeView(view);
            cell.recoverySticky();
            compStackSize--;
        }
    }

    @Override
    protected LinearLayout createRefreshableView(Context context, AttributeSet attrs) {
        loadingListView = new LinearLayout(context);
        LinearLayout.LayoutParams loadlp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        loadingListView.setLayoutParams(loadlp);
        loadingListView.setOrientation(LinearLayout.VERTICAL);

        /**
         * 尝试自定义添加listview和loadingLayout到viewgroup里面
         */
        loadingView = new ListLoadingView(context);
        LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        loadingView.setVisibility(View.GONE);
        loadingView.setLayoutParams(viewParam);

        wxRecyclerView = new WXRecyclerView(context);
        LinearLayout.LayoutParams contentViewLp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        wxRecyclerView.initView(context, 1, 1);
        wxRecyclerView.setId(R.id.recyclerview);
        wxRecyclerView.setLayoutParams(contentViewLp);
        // The loading view comes first; while it is GONE it takes no space, and the recycler fills
        // the layout.
        loadingListView.addView(loadingView, 0);
        loadingListView.addView(wxRecyclerView, 1);
        return loadingListView;
    }

    public void dismissLoading() {
        loadingView.dismiss();
    }

    @Override
    public WXRecyclerView getInnerView() {
        return wxRecyclerView;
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
        // True when the adapter's last item is attached and its bottom lies within the recycler's
        // bottom, e.g. 20 items with the last child at position 19 and bottom 980 against 1000.
        int last = wxRecyclerView.getChildCount() - 1;
        boolean isCellFullScreen = wxRecyclerView.getChildPosition(wxRecyclerView.getChildAt(last))
                >= wxRecyclerView.getAdapter().getItemCount() - 1;
        return isCellFullScreen && this.wxRecyclerView.getChildAt(wxRecyclerView.getChildCount() - 1).getBottom() <= this.wxRecyclerView.getBottom();

    }

    @Override
    protected boolean isReadyForPullStart() {
        // An empty list counts as being at the top; otherwise the first child must be item 0 with
        // its top exactly at the top padding, so a top of -5 against padding 0 is not ready.
        if (this.wxRecyclerView.getChildCount() <= 0) return true;

        boolean isCellTopVisible = this.wxRecyclerView.getChildPosition(this.wxRecyclerView.getChildAt(0)) == 0;
        return isCellTopVisible && this.wxRecyclerView.getChildAt(0).getTop() == this.wxRecyclerView.getPaddingTop();

    }

    @Override
    public void notifyStickyRemove(WXCell cell) {
        if (cell == null) return;
        // There is nothing to remove while either stack is empty.
        if (headComponentStack.isEmpty() || headerViewStack.isEmpty()) return;
        removeSticky(cell);
    }

    @Override
    public void notifyStickyShow(WXCell cell) {
        if (cell == null) return;

        if (!headComponentStack.isEmpty()) {
            //avoid sticky header add repeatedly
            WXCell latestComp = headComponentStack.pop();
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
            // With |= the gesture call always runs, so the gesture sees every event even when the
            // base class has already handled it.
            result |= mGesture.onTouch(this, event);
        }

        return result;

    }

    @Override
    public void registerGestureListener(WXGesture wxGesture) {
        mGesture = wxGesture;
        // Also registered on the recycler, so gestures are reported from both the container and
        // the list.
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
        // Only pulling from the start can be enabled; pulling from the end stays off.
        setMode(enabled ? Mode.PULL_FROM_START : Mode.DISABLED);
    }

    public void showLoadingEmpty(String hint) {
        if (TextUtils.isEmpty(hint)) {
            // The empty subtitle hides the subtitle view, so only the image and the title show.
            loadingView.showLoadingEmpty(R.drawable.listview_empty, getResources().getString(R.string.no_data), "");
        } else {
            loadingView.showLoadingEmpty(R.drawable.listview_empty, hint, "");
        }
    }

    public void showLoadingError(String err) {
        // -1 means no network; 1025 marks a missing connection, 1024 a generic failure
        int errType = NetworkUtils.getNetworkType(this.getContext()) == -1
                ? 1025 : 1024;
        // A non-empty err replaces the default title, while the image still follows the network
        // check.
        loadingView.showLoadingFailed(errType, err);
    }

    public void showLoadingView() {
        loadingView.showLoading();
    }
}
