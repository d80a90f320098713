/*
 * Declares how an Animation is attached, configured and run: add or set it, set duration in
 * milliseconds, offset and listener, then start or stop it; none of the methods declares a checked
 * exception.
 */
package com.autonavi.amap.mapcore.delegate;

import com.amap.api.maps.model.animation.Animation;

public interface AnimationDelegate {
    void addAnimation(Animation animation);

    void setAnimation(Animation animation);

    void setAnimationDuration(int durationInMilliseconds);

    void setAnimationEnabled(boolean enabled);

    void startAnimation(Animation animation);

    void setAnimationListener(Animation animation, Animation.AnimationListener listener);

    void setAnimationOffset(float xOffset, float yOffset);

    void stopAnimation();

}
