// Stand-in for the Weex SDK: error logging.
package com.taobao.weex.utils;

import android.util.Log;

public class WXLogUtils {
    private static final String TAG = "weex";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
