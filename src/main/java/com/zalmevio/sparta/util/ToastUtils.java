/*
 * Shows centred toasts through one shared Toast. The Toast is built on first use from the
 * application context and then reused, so a new message replaces the text and duration of the
 * current one instead of queueing another.
 */
package com.zalmevio.sparta.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;

    /**
     * 显示Toast弹出窗
     * 
     * @param resId
     *            资源Id
     */
    public static void showToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast弹出窗
     * 
     * @param resId
     *            资源Id
     */
    public static void showToast(Context context, int resId, int duration) {
        showToast(context, context.getString(resId), duration);
    }
    
    /**
     * 显示Toast弹出窗
     * 
     * @param text
     *            文本
     */
    public static void showToast(Context context, String text) {
    	showToast(context, text, Toast.LENGTH_SHORT);
	}
    
    /**
     * 显示Toast弹出窗
     * 
     * @param text
     *            文本
     */
    public static void showToast(Context context, String text, int duration) {
        if (toast == null) {
            // The text gets a newline above and below it; gravity is set only here, when the toast
            // is created.
            toast = Toast.makeText(context.getApplicationContext(), "\n" + text + "\n", duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText("\n" + text + "\n");
            toast.setDuration(duration);
        }
        toast.show();
    }
}
