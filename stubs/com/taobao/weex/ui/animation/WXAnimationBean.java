// Stand-in for the Weex SDK: an animation transition's config (parsed from the script's JSON): delay, duration,
// timing function and the target styles (opacity, transform, transformOrigin, backgroundColor, width, height).
package com.taobao.weex.ui.animation;

import android.animation.PropertyValuesHolder;
import android.util.Pair;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.utils.WXUtils;
import com.taobao.weex.utils.WXViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Weex's own getPivot also takes percentages and the left, center, right, top and bottom keywords,
 * but this stub makes a pivot only from two plain lengths.
 */
public class WXAnimationBean {
    public long delay;
    public long duration;
    public String timingFunction;
    public Style styles;

    public static class Style {
        private static final Pattern FUNCTION = Pattern.compile("([a-zA-Z]+)\\(([^)]*)\\)");

        public String opacity;
        public String transform;
        public String transformOrigin;
        public String backgroundColor;
        public String width;
        public String height;

        /** Property holders for opacity and the transform's translate/scale/rotate functions (a new list each call). */
        public List<PropertyValuesHolder> getHolders() {
            List<PropertyValuesHolder> holders = new ArrayList<>();
            if (opacity != null) {
                holders.add(PropertyValuesHolder.ofFloat("alpha", WXUtils.getFloat(opacity)));
            }
            if (transform == null) {
                return holders;
            }
            Matcher m = FUNCTION.matcher(transform);
            while (m.find()) {
                String name = m.group(1);
                String[] args = m.group(2).split(",");
                float first = number(args[0]);
                float second = args.length > 1 ? number(args[1]) : Float.NaN;
                switch (name) {
                    case "translate":
                        holders.add(PropertyValuesHolder.ofFloat("translationX", px(first)));
                        if (!Float.isNaN(second)) {
                            holders.add(PropertyValuesHolder.ofFloat("translationY", px(second)));
                        }
                        break;
                    case "translateX":
                        holders.add(PropertyValuesHolder.ofFloat("translationX", px(first)));
                        break;
                    case "translateY":
                        holders.add(PropertyValuesHolder.ofFloat("translationY", px(first)));
                        break;
                    case "scale":
                        holders.add(PropertyValuesHolder.ofFloat("scaleX", first));
                        holders.add(PropertyValuesHolder.ofFloat("scaleY", Float.isNaN(second) ? first : second));
                        break;
                    case "scaleX":
                        holders.add(PropertyValuesHolder.ofFloat("scaleX", first));
                        break;
                    case "scaleY":
                        holders.add(PropertyValuesHolder.ofFloat("scaleY", first));
                        break;
                    case "rotate":
                        holders.add(PropertyValuesHolder.ofFloat("rotation", first));
                        break;
                    case "rotateX":
                        holders.add(PropertyValuesHolder.ofFloat("rotationX", first));
                        break;
                    case "rotateY":
                        holders.add(PropertyValuesHolder.ofFloat("rotationY", first));
                        break;
                    // Other functions, such as rotateZ and perspective, which Weex's own transform
                    // parser handles, are skipped here.
                    default:
                        break;
                }
            }
            return holders;
        }

        /** The pivot for a transformOrigin given in units ("100px 50px"); null otherwise, the view's centre. */
        public Pair<Float, Float> getPivot() {
            if (transformOrigin == null) {
                return null;
            }
            String[] parts = transformOrigin.trim().split("\\s+");
            if (parts.length != 2) {
                return null;
            }
            float x = WXUtils.getFloat(parts[0]);
            float y = WXUtils.getFloat(parts[1]);
            if (Float.isNaN(x) || Float.isNaN(y)) {
                return null;
            }
            return new Pair<>(px(x), px(y));
        }

        private static float number(String raw) {
            String text = raw.trim();
            if (text.endsWith("deg")) {
                text = text.substring(0, text.length() - 3);
            }
            return WXUtils.getFloat(text);
        }

        private static float px(float value) {
            return WXViewUtils.getRealPxByWidth(value, WXSDKInstance.getViewPortWidth());
        }
    }
}
