// Stand-in for Alibaba's AMS SDK (a vendor service): holds the application context that push init hands over.
package com.alibaba.sdk.android.ams.common.global;

import android.content.Context;

public class AmsGlobalHolder {
    private static Context context;

    public static void setAndroidContext(Context context) {
        AmsGlobalHolder.context = context.getApplicationContext();
    }

    public static String getPackageName() {
        return context.getPackageName();
    }
}
