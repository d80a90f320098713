// Stand-in for Alibaba cloud push (a vendor service): init keeps the application context, then one CloudPushService.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.ams.common.global.AmsGlobalHolder;
import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService();

    public static void init(Context context) {
        AmsGlobalHolder.setAndroidContext(context);
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
