// Stand-in for the Weex SDK: turns a host view's touches into the component's touchstart/touchmove/touchend/
// touchcancel events, for those the script listens to.
package com.taobao.weex.ui.view.gesture;

import android.view.MotionEvent;
import android.view.View;

import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;

public class WXGesture implements View.OnTouchListener {
    private final WXComponent component;

    public WXGesture(WXComponent component) {
        this.component = component;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        String type;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                type = "touchstart";
                break;
            case MotionEvent.ACTION_MOVE:
                type = "touchmove";
                break;
            case MotionEvent.ACTION_UP:
                type = "touchend";
                break;
            case MotionEvent.ACTION_CANCEL:
                type = "touchcancel";
                break;
            default:
                return false;
        }
        if (!component.getDomObject().getEvents().contains(type)) {
            return false;
        }
        // Weex sends the touch points in a changedTouches list, while this stub sends one
        // pageX/pageY pair in the view's own pixels.
        Map<String, Object> params = new HashMap<>();
        params.put("pageX", event.getX());
        params.put("pageY", event.getY());
        component.fireEvent(type, params);
        return true;
    }
}
