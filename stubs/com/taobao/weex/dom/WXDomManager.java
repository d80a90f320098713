// Stand-in for the Weex SDK: takes DOM messages; the one sent here (12, animation transition: ref, callback id,
// config JSON) starts the animation on the component's view on the UI thread.
package com.taobao.weex.dom;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.ui.animation.WXAnimationBean;
import com.taobao.weex.ui.animation.WXAnimationModule;

public class WXDomManager {
    private static final int MSG_ANIMATION = 12;

    public void sendMessage(Message msg) {
        if (msg == null || msg.what != MSG_ANIMATION || !(msg.obj instanceof WXDomTask)) {
            return;
        }
        final WXDomTask task = (WXDomTask) msg.obj;
        WXSDKManager.getInstance().postOnUiThread(new Runnable() {
            @Override
            public void run() {
                WXSDKInstance instance = WXSDKManager.getInstance().getSDKInstance(task.instanceId);
                if (instance == null || task.args == null || task.args.size() < 3) {
                    return;
                }
                WXAnimationBean bean = JSON.parseObject((String) task.args.get(2), WXAnimationBean.class);
                WXAnimationModule.startAnimation(instance, instance.getComponent((String) task.args.get(0)),
                        bean, (String) task.args.get(1));
            }
        }, 0);
    }
}
