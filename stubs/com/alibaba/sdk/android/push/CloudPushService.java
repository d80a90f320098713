// Stand-in for Alibaba cloud push (a vendor service): registration gives this install a local device id,
// made once and kept in the app's SharedPreferences; the callback is answered on the main Looper.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class CloudPushService {
    private String deviceId;

    public void register(Context context, final CommonCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("cloud_push", Context.MODE_PRIVATE);
        String id = prefs.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("deviceId", id).apply();
        }
        deviceId = id;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Registration always succeeds here, so onFailed is never called, unlike the
                // Alibaba push SDK, which reports a failed registration through onFailed.
                callback.onSuccess("success");
            }
        });
    }

    /** Null until register has run. */
    public String getDeviceId() {
        return deviceId;
    }
}
