package com.zalmevio.sparta.weex.module;

import com.zalmevio.sparta.util.NotificationUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * Weex module that lets JS read whether notifications are enabled, as the string "true" or "false"
 * from String.valueOf, and open the notification settings screen.
 */
public class NotificationModule extends WXModule {

    @JSMethod
    public void getNotificationStatus(JSCallback callback){
        callback.invoke(String.valueOf(NotificationUtils.isNotificationEnabled(mWXSDKInstance.getContext())));
    }

    @JSMethod
    public void goToSet(){
        NotificationUtils.openNotificationSettings(mWXSDKInstance.getContext());
    }
}
