/*
 * Finds the NumberPicker widgets inside a picker container and gives them weighted, side-by-side
 * layout params.
 */
package com.zalmevio.sparta.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class NumberPickerHelper {

    /**
     * Searches direct children and recurses only into LinearLayouts. The first LinearLayout
     * holding any picker returns its list at once, dropping pickers already gathered at this
     * level. A FrameLayout wrapping one LinearLayout of three pickers yields those three, and a
     * null group yields an empty list.
     */
    public static List<NumberPicker> findNumberPickers(ViewGroup viewGroup) {
        List<NumberPicker> npList = new ArrayList<>();
        if(viewGroup != null) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);

                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List<NumberPicker> np = findNumberPickers((ViewGroup) child);
                    if (np.size() > 0) {
                        return np;
                    }
                }
            }
        }
        return npList;
    }

    /**
     * 为FrameLayout中找到的NumberPicker设置布局参数
     */
    public static void layoutPickers(FrameLayout layout) {
        List<NumberPicker> pickers = findNumberPickers(layout);
        for (int i = 0; i < pickers.size(); i++) {
            applyPickerLayout(pickers.get(i), i);
        }
    }

    public static void applyPickerLayout(NumberPicker picker, int order) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Order 0 gets weight 2 and every later picker gets 1, so with three pickers the extra
        // width splits 2:1:1.
        params.weight = (order > 0 ? 1 : 2);
        params.setMargins(10, 0, 10, 0);

        picker.setLayoutParams(params);
    }
}
