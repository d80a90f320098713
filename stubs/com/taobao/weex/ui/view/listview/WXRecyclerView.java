// Stand-in for the Weex SDK: the list's RecyclerView; passes touches to a registered WXGesture.
package com.taobao.weex.ui.view.listview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.taobao.weex.ui.view.gesture.WXGesture;
import com.taobao.weex.ui.view.gesture.WXGestureObservable;

public class WXRecyclerView extends RecyclerView implements WXGestureObservable {
    private WXGesture mGesture;

    public WXRecyclerView(Context context) {
        super(context);
    }

    /** type 1: a linear list; orientation as LinearLayoutManager's (1 vertical). */
    public void initView(Context context, int type, int orientation) {
        // The type argument is ignored, so the list is always linear, while Weex also builds grid
        // and staggered layouts.
        setLayoutManager(new LinearLayoutManager(context, orientation, false));
    }

    @Override
    public void registerGestureListener(WXGesture wxGesture) {
        mGesture = wxGesture;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        if (mGesture != null) {
            result |= mGesture.onTouch(this, event);
        }
        return result;
    }
}
