// Stand-in for the Weex SDK: the FrameLayout a page's view is rendered into.
package com.taobao.weex;

import android.content.Context;
import android.widget.FrameLayout;

public class RenderContainer extends FrameLayout {
    private WXSDKInstance instance;

    public RenderContainer(Context context) {
        super(context);
    }

    public void setSDKInstance(WXSDKInstance instance) {
        this.instance = instance;
    }

    /** The page instance rendered here (a test hook). */
    public WXSDKInstance getSDKInstance() {
        return instance;
    }
}
