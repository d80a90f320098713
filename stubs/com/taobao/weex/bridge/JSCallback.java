// Stand-in for the Weex SDK: a script callback handed to a @JSMethod; invoke once, or keep it alive.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
