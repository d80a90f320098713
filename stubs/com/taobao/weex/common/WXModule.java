// Stand-in for the Weex SDK: base of a module; one object per page instance, told of the host activity's destroy,
// results, permissions and back.
package com.taobao.weex.common;

import android.content.Intent;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;

    /**
     * Weex's module base also has create, start, resume, pause and stop hooks, which this stub
     * lacks.
     */
    public void onActivityDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** True when the module consumed the back key. */
    public boolean onActivityBack() {
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
