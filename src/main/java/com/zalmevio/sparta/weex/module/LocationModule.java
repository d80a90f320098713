package com.zalmevio.sparta.weex.module;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.zalmevio.sparta.util.LocationHelper;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

import android.support.v4.app.ActivityCompat;

/**
 * Weex module that gives JS a single location reading. location() registers locationReceiver for
 * the location-changed broadcast and stores the callback and context. It then either asks for
 * fine-location permission or starts LocationHelper. When the broadcast arrives, the receiver
 * reports the result and unregisters itself. A denied permission is reported in
 * onRequestPermissionsResult, which also unregisters the receiver. jsCallback and context are
 * shared by these paths, so a later call overwrites the callback kept by an earlier one.
 */
public class LocationModule extends WXModule {

    /**
     * Built once in the constructor and registered again on each location() call; each delivery or
     * denial unregisters it.
     */
    private BroadcastReceiver locationReceiver;
    private JSCallback jsCallback;
    private Context context;

    private static final int LOCATION_DONE = 0;
    private static final int LOCATION_ERROR = -1;

    public LocationModule() {
        locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int status = LocationHelper.getInstance(context).getStatus();

                Map<String,Object> map = new HashMap<>();
                String key = "code";
                // Default result is the key "code" with -1; it is replaced only when the helper
                // reports status 2.
                Object value  = LOCATION_ERROR;
                // status 2: a location is available
                if (status == 2) {

                    AMapLocation location = LocationHelper.getInstance(context).getLocation();
                    map.put("code", LOCATION_DONE);
                    map.put("lng", location.getLongitude());
                    map.put("lat", location.getLatitude());

                    // On success "code" has already been put as 0, so the final put stores the POI
                    // name under "address"; the map becomes {code:0, lng, lat, address}, otherwise
                    // just {code:-1}.
                    key = "address";
                    value = location.getPoiName();
                }
                map.put(key, value);
                jsCallback.invoke(map);
                // Unregisters after one result, so each location() call gets at most one answer
                // from the receiver.
                context.unregisterReceiver(locationReceiver);
            }
        };

    }

    @JSMethod
    public void location(JSCallback callback) {
        // Saved for onRequestPermissionsResult, which needs it to start the helper or to
        // unregister the receiver.
        context = mWXSDKInstance.getContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zalmevio.columbus.action.LOCATION_CHANGED");
        context.registerReceiver(locationReceiver, filter);
        jsCallback = callback;

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 2 must match the check in onRequestPermissionsResult; the context must
            // be an Activity.
            ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
        } else {
            // Permission is already held, so tracking starts at once; the answer comes later
            // through the broadcast, not from this call.
            LocationHelper.getInstance(context)
                    .start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            // An empty grantResults array, as when the request is cancelled, takes the denial
            // branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LocationHelper.getInstance(context)
                        .start();
            } else {

                Map<String,Object> map = new HashMap<>();
                map.put("code", LOCATION_ERROR);
                // No broadcast will come after a denial, so the -1 result is sent and the receiver
                // is unregistered here.
                jsCallback.invoke(map);
                context.unregisterReceiver(locationReceiver);
            }
        }
    }
}
