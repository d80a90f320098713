/*
 * Styles a SwitchButton as a clickable, focusable switch with custom back and thumb drawables, and
 * lets Weex observe its touches through a registered WXGesture.
 */
package com.zalmevio.weex.view;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;

import com.kyleduo.switchbutton.SwitchButton;
import com.zalmevio.weex.R;
import com.taobao.weex.ui.view.gesture.WXGesture;
import com.taobao.weex.ui.view.gesture.WXGestureObservable;

public class QCSwitchView extends SwitchButton implements WXGestureObservable {
    private WXGesture wxGesture;

    public QCSwitchView(Context context) {
        super(context);
        this.setClickable(true);
        this.setFocusable(true);
        this.setBackDrawable(getResources().getDrawable(R.drawable.ios_back_drawable));
        this.setThumbDrawable(getResources().getDrawable(R.drawable.ios_thumb));
        this.setThumbRangeRatio(1.4f);
        this.setThumbMargin(-13,-7,-13,-21);
        this.setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The switch handles the touch first; the gesture, once registered, then sees every event,
        // and if either one consumes it this returns true.
        boolean result = super.onTouchEvent(event);

        if(wxGesture != null){
            result |= wxGesture.onTouch(this,event);
        }
        return result;
    }

    @Override
    public void registerGestureListener(WXGesture wxGesture) {
        this.wxGesture = wxGesture;
    }
}
