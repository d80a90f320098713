// Stand-in for the Weex SDK: a list row. Its content sits in an inner view that a sticky header lends to the list.
package com.taobao.weex.ui.component.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXVContainer;

public class WXCell extends WXVContainer<FrameLayout> {
    private FrameLayout mRealView;

    public WXCell(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected FrameLayout initComponentHostView(Context context) {
        FrameLayout host = new FrameLayout(context);
        mRealView = new FrameLayout(context);
        host.addView(mRealView);
        return host;
    }

    public View getRealView() {
        return mRealView;
    }

    /** The row keeps its height while its content is shown as a sticky header. */
    public void removeSticky() {
        if (getHostView() != null && mRealView != null) {
            getHostView().setMinimumHeight(mRealView.getHeight());
            getHostView().removeView(mRealView);
        }
    }

    public void recoverySticky() {
        if (getHostView() == null || mRealView == null || mRealView.getParent() == getHostView()) {
            return;
        }
        if (mRealView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRealView.getParent()).removeView(mRealView);
        }
        getHostView().addView(mRealView);
        getHostView().setMinimumHeight(0);
    }
}
