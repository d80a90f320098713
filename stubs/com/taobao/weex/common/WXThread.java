// Stand-in for the Weex SDK: wraps a task so that an exception in it is logged instead of thrown.
package com.taobao.weex.common;

import com.taobao.weex.utils.WXLogUtils;

public class WXThread {
    public static Runnable secure(final Runnable runnable) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Throwable e) {
                    WXLogUtils.e("WXThread task failed", e);
                }
            }
        };
    }
}
