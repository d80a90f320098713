// Stand-in for the Weex SDK: CSS colors: #rgb, #rrggbb, #aarrggbb, names, rgb(r,g,b), rgba(r,g,b,a);
// 0 (transparent) when the text is no color.
package com.taobao.weex.utils;

import android.graphics.Color;

import java.util.List;

public class WXResourceUtils {
    /**
     * Null or unreadable text gives 0 (transparent) in this stub, unlike Weex, whose
     * getColor(String) gives Integer.MIN_VALUE for such text.
     */
    public static int getColor(String color) {
        if (color == null) {
            return Color.TRANSPARENT;
        }
        String text = color.trim();
        try {
            if (text.startsWith("rgba")) {
                List<Float> c = parse(text, "rgba");
                return Color.argb(Math.round(c.get(3) * 255), Math.round(c.get(0)), Math.round(c.get(1)), Math.round(c.get(2)));
            }
            if (text.startsWith("rgb")) {
                List<Float> c = parse(text, "rgb");
                return Color.rgb(Math.round(c.get(0)), Math.round(c.get(1)), Math.round(c.get(2)));
            }
            if (text.length() == 4 && text.charAt(0) == '#') {
                text = "#" + text.charAt(1) + text.charAt(1) + text.charAt(2) + text.charAt(2) + text.charAt(3) + text.charAt(3);
            }
            return Color.parseColor(text);
        } catch (RuntimeException e) {
            return Color.TRANSPARENT;
        }
    }

    private static List<Float> parse(String text, String function) {
        return new SingleFunctionParser<>(text, new SingleFunctionParser.FlatMapper<Float>() {
            @Override
            public Float map(String raw) {
                return Float.parseFloat(raw);
            }
        }).parse(function);
    }
}
