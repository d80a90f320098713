// Stand-in for Umeng's common SDK (a vendor service): accepts its setup; nothing is reported anywhere.
// The served com.umeng.umsdk:common jar cannot load on the JVM (its bytecode fails verification).
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    /**
     * Log and encryption switches do nothing in this stub, unlike Umeng's SDK.
     */
    public static void setLogEnabled(boolean enabled) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }
}
