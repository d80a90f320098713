// Stand-in for the Weex SDK: resizes a view's layout params along an animation, from one width/height to another.
package com.taobao.weex.ui.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class DimensionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final View view;
    private int[] width;
    private int[] height;

    public DimensionUpdateListener(View view) {
        this.view = view;
    }

    public void setWidth(int from, int to) {
        width = new int[]{from, to};
    }

    public void setHeight(int from, int to) {
        height = new int[]{from, to};
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        float fraction = animation.getAnimatedFraction();
        if (width != null) {
            params.width = (int) (width[0] + (width[1] - width[0]) * fraction);
        }
        if (height != null) {
            params.height = (int) (height[0] + (height[1] - height[0]) * fraction);
        }
        view.setLayoutParams(params);
    }
}
