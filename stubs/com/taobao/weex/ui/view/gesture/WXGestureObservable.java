// Stand-in for the Weex SDK: a host view that passes its touches to a WXGesture.
package com.taobao.weex.ui.view.gesture;

public interface WXGestureObservable {
    void registerGestureListener(WXGesture wxGesture);
}
