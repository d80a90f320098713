// Stand-in for the Weex SDK: how a page is rendered.
package com.taobao.weex.common;

public enum WXRenderStrategy {
    /**
     * Weex also has APPEND_ONCE.
     */
    APPEND_ASYNC
}
