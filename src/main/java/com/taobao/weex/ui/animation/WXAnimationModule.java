/*
 * Animates a component's host view from a parsed animation bean. A bean's styles become property
 * holders on a single ObjectAnimator that targets the view, with extra holders for background
 * color and an update listener for width and height changes. startAnimation builds that animator
 * and attaches the timing interpolator, the JS end callback and the duration before starting it.
 * If the host view does not exist yet, the request is parked on the component as an
 * AnimationHolder and replayed later through execute. The JS-facing transition method only packs
 * its arguments into a DOM task and posts it to the DOM manager.
 */
package com.taobao.weex.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Message;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.dom.WXDomTask;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.view.border.BorderDrawable;
import com.taobao.weex.utils.SingleFunctionParser;
import com.taobao.weex.utils.WXLogUtils;
import com.taobao.weex.utils.WXResourceUtils;
import com.taobao.weex.utils.WXUtils;
import com.taobao.weex.utils.WXViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Animation module, used to animate components.
 */
public class WXAnimationModule extends WXModule {

    /**
     * Builds an animator for the view from the bean's styles: property holders, background color,
     * pivot, start delay and width/height changes.
     */
    private static ObjectAnimator createAnimator(WXAnimationBean animation,
                                                final View view, int viewPortW) {
        // With no view there is nothing to animate, and startAnimation treats a null animator as a
        // request to skip.
        if (view == null) {
            return null;
        }

        ObjectAnimator animator = null;
        if (animation.styles != null) {
            // The background color holder below is appended to this same list, so it runs in step
            // with the other style properties on one animator.
            List<PropertyValuesHolder> values = animation.styles.getHolders();

            //deal with background color
            if(!TextUtils.isEmpty(animation.styles.backgroundColor)){
                // The start color comes from the border drawable when there is one, otherwise from
                // a plain ColorDrawable background; any other background gets no color holder, so
                // the requested color is dropped.
                BorderDrawable d = WXViewUtils.getBorderDrawable(view);
                PropertyValuesHolder propertyBackgroundColor;
                if (d != null) {
                    propertyBackgroundColor = PropertyValuesHolder
                            .ofObject("backgroundColor", new ArgbEvaluator(),
                                    Integer.valueOf(d.getColor()),
                                    Integer.valueOf(WXResourceUtils.getColor(animation.styles.backgroundColor)));
                    values.add(propertyBackgroundColor);
                } else if (view.getBackground() instanceof ColorDrawable) {
                    propertyBackgroundColor = PropertyValuesHolder
                            .ofObject("backgroundColor", new ArgbEvaluator(),
                                    ((ColorDrawable)view.getBackground()).getColor(),
                                    Integer.valueOf(WXResourceUtils.getColor(animation.styles.backgroundColor)));
                    values.add(propertyBackgroundColor);
                }

            }


            // The pivot is set once, before the animator exists, so it takes effect immediately
            // and is not itself animated.
            if(animation.styles.getPivot()!=null){
                Pair<Float,Float> pair=animation.styles.getPivot();
                view.setPivotX(pair.first);
                view.setPivotY(pair.second);
            }

            // The view is the animator target, so each holder's property name must match a view
            // setter; "backgroundColor" resolves to setBackgroundColor, fed the ArgbEvaluator's
            // blended int.
            animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    values.toArray(new PropertyValuesHolder[values.size()]));
            animator.setStartDelay(animation.delay);
            //Trigger relayout when width/height changed
            if(view.getLayoutParams()!=null && (!TextUtils.isEmpty(animation.styles.width) || !TextUtils.isEmpty(animation.styles.height))){
                DimensionUpdateListener listener = new DimensionUpdateListener(view);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (!TextUtils.isEmpty(animation.styles.width)) {
                    listener.setWidth(layoutParams.width, (int) WXViewUtils.getRealPxByWidth(WXUtils.getFloat(animation.styles.width), viewPortW));
                }
                if (!TextUtils.isEmpty(animation.styles.height)) {
                    listener.setHeight(layoutParams.height, (int) WXViewUtils.getRealPxByWidth(WXUtils.getFloat(animation.styles.height), viewPortW));
                }
                animator.addUpdateListener(listener);
            }

        }

        // Still null when the bean has no styles.
        return animator;
    }

    /**
     * Holds a request made before the host view existed; the component later calls execute with
     * the instance and itself, which runs startAnimation again with the saved bean and callback.
     */
    public static class AnimationHolder {
        private WXAnimationBean wxAnimationBean;
        private String callback;
        private AnimationHolder(WXAnimationBean wxAnimationBean,String callback){
            this.wxAnimationBean=wxAnimationBean;
            this.callback=callback;
        }

        public void execute(WXSDKInstance mWXSDKInstance,WXComponent component){
            startAnimation(mWXSDKInstance,component,wxAnimationBean,callback);
        }
    }

    /**
     * The null check here must stay ahead of every getHostView call below, and the host-view check
     * decides whether to run now or defer.
     */
    public static void startAnimation(final WXSDKInstance mWXSDKInstance, WXComponent component,
                                      WXAnimationBean animationBean, final String callback){
        if(component == null){
            return;
        }
        if(component.getHostView()==null) {
            //delayed animation
            component.postAnimation(new AnimationHolder(animationBean,callback));
            return;
        }
        try {
            // Width and height targets are scaled by the viewport width read from WXSDKInstance.
            Animator animator = createAnimator(animationBean,component.getHostView(), WXSDKInstance.getViewPortWidth());
            if(animator != null) {
                Animator.AnimatorListener adapter = createAnimatorListener(mWXSDKInstance, callback);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // Below API 18 the host view is moved to a hardware layer before the animation
                    // starts.
                    component.getHostView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
                Interpolator timeInterpolator = createTimeInterpolator(animationBean);
                if (adapter != null) {
                    animator.addListener(adapter);
                }
                // A null interpolator leaves the animator on its default timing.
                if (timeInterpolator != null) {
                    animator.setInterpolator(timeInterpolator);
                }
                animator.setDuration(animationBean.duration);
                animator.start();
            }
        }
        catch (RuntimeException e){
            e.printStackTrace();
            WXLogUtils.e("", e);
        }
    }

    /**
     * Returns null for an empty callback id, and startAnimation then adds no listener; otherwise,
     * when the animation ends, the callback is invoked with an empty parameter map.
     */
    public static Animator.AnimatorListener createAnimatorListener(
            final WXSDKInstance mWXSDKInstance, final String callBack) {
        AnimatorListenerAdapter adapter = null;
        if (!TextUtils.isEmpty(callBack)) {
            adapter = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The instance captured when the animator was built may be null by the time
                    // the animation ends, so it is checked here.
                    if(mWXSDKInstance==null){
                        WXLogUtils.e("WXRenderStatement-onAnimationEnd " +
                                "mWXSDKInstance == null NPE");
                        return;
                    }
                    Map<String, Object> params = new HashMap<>();
                    WXSDKManager.getInstance().callback(mWXSDKInstance.getInstanceId(),
                            callBack, params);
                }
            };
        }
        return adapter;
    }

    /**
     * Timing function: "ease-in", "ease-out", "ease-in-out", "linear",
     * anything else is parsed as "cubic-bezier".
     */
    private static Interpolator createTimeInterpolator(WXAnimationBean bean) {
        // A null or empty timing function gives a null interpolator.
        String function = bean.timingFunction;
        Interpolator timeInterpolator = null;
        if (!TextUtils.isEmpty(function)) {
            switch (function) {
                case "ease-in":
                    timeInterpolator = new AccelerateInterpolator();
                    break;

                case "ease-out":
                    timeInterpolator = new DecelerateInterpolator();
                    break;

                case "ease-in-out":
                    timeInterpolator = new AccelerateDecelerateInterpolator();
                    break;

                case "linear":
                    timeInterpolator = new LinearInterpolator();
                    break;

                default:
                    // cubic-bezier(x1, y1, x2, y2)
                    try {
                        // For example, "cubic-bezier(0.42, 0, 1, 1)" yields the floats 0.42, 0, 1
                        // and 1, in order, as the curve's two control points.
                        SingleFunctionParser<Float> parser = new SingleFunctionParser<>(
                                bean.timingFunction,
                                new SingleFunctionParser.FlatMapper<Float>() {
                                    @Override
                                    public Float map(String raw) {
                                        return Float.parseFloat(raw);
                                    }
                                });
                        List<Float>params = parser.parse("cubic-bezier");
                        // Anything other than exactly four numbers, or a value that fails
                        // Float.parseFloat and is caught below, leaves the interpolator null.
                        if(params !=null && params.size()==4){
                            timeInterpolator = PathInterpolatorCompat.create(params.get(0),
                                    params.get(1), params.get(2), params.get(3));
                        }
                    } catch (RuntimeException e) {
                        // malformed timing function: no interpolator
                    }
                    break;
            }

        }
        return timeInterpolator;
    }

    @JSMethod
    public void transition(String ref, String callback, String config) {
        // A request with no component ref or no callback id is ignored without notice.
        if(TextUtils.isEmpty(ref) || TextUtils.isEmpty(callback))
            return;
        // The method does no animation work itself; it hands the request to the DOM manager, which
        // processes it later.
        Message msg = Message.obtain();
        WXDomTask task = new WXDomTask();
        task.instanceId = mWXSDKInstance.getInstanceId();
        // The order ref, callback, config is positional and must match what the handler of this
        // message reads.
        task.args = new ArrayList<>();
        task.args.add(ref);
        task.args.add(callback);
        task.args.add(config);
        // animation transition message
        msg.what = 12;
        msg.obj = task;
        WXSDKManager.getInstance().getWXDomManager().sendMessage(msg);
    }

}
