/*
 * Keeps one process-wide AMap location client that takes a single high-accuracy fix, with address,
 * on each start() and publishes it. start() checks that a system location provider is on, offering
 * a settings dialog if not, then starts the client and sets status 1 (getting). The inner listener
 * stores the fix and sets status 2 when the fix carries an address, or -1 otherwise. It then sends
 * the fix as an app-local LOCATION_CHANGED broadcast and stops the client, so a later fix waits
 * for the next start(). getLocation, getCity and getStatus read that shared state.
 */
package com.zalmevio.sparta.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zalmevio.sparta.R;

public class LocationHelper {

    /**
     * volatile so the double-checked lock in getInstance hands a fully built helper to other
     * threads.
     */
    private volatile static LocationHelper instance;
    private LocationChangeListener listener;
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption clientOption = null;

    private AMapLocation lastLocation;
    private int locationStatus; //未知:0 获取中:1 成功:2 失败:-1
    private Context context;

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    // Only the application context is kept, so the singleton holds no Activity;
                    // the first caller's context is used and later arguments are ignored.
                    instance = new LocationHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private LocationHelper(Context context)
    {
        this.context = context;
        // The client is built once here; initLocationClient does nothing if it already exists.
        initLocationClient();
        locationStatus =0;
    }

    private void initLocationClient() {
        if( locationClient == null ){
            locationClient = new AMapLocationClient(this.context);
            clientOption = new AMapLocationClientOption();
            // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位间隔,单位毫秒
            clientOption.setInterval(5000);
            // 设置返回地址信息
            clientOption.setNeedAddress(true);
            locationClient.setLocationOption(clientOption);

            listener = new LocationChangeListener();
            locationClient.setLocationListener(listener);
        }
    }

    private void broadcastAndStop(){
        //通知所有监听页面
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The extra is a Bundle under key bundle that holds the AMapLocation under key location,
        // which may be a failed fix (status -1).
        bundle.putParcelable("location", this.getLocation());
        intent.putExtra("bundle", bundle);
        intent.setAction("com.zalmevio.columbus.action.LOCATION_CHANGED");
        // Only this app's receivers get the fix.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);

        //停止定位
        locationClient.stopLocation();
    }

    public String getCity() {
        if(lastLocation != null && !TextUtils.isEmpty(lastLocation.getCity())){
            // replace removes every 市 in the name, so 北京市 becomes 北京; the method returns null
            // before any fix or when the fix has no city.
            return lastLocation.getCity().replace("市","");
        }
        else {
            return null;
        }
    }

    public int getStatus() {
        return locationStatus;
    }

    public AMapLocation getLocation(){
        return lastLocation;
    }

    /**
     * The dialog is asked for only when both the GPS and network providers are off and no fix has
     * succeeded yet (status 2). Only then does this return false.
     */
    public Boolean checkLocationWithDialog()
    {
        //检查系统设置
        if( !isLocationEnabled() && locationStatus !=2){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.other_hint)).setMessage(context.getString(R.string.other_set_location_permissions_alert))
                    .setPositiveButton(context.getString(R.string.other_set), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }).setNegativeButton(context.getString(R.string.other_okay),null).setCancelable(true);
            AlertDialog alertDialog = builder.create();
            // The context here is the application context, not an Activity. A dialog on it needs an
            // overlay window type (TYPE_APPLICATION_OVERLAY from Android 8) and, from Android 6, the
            // user's leave to draw over other apps; without that leave it is not shown.
            alertDialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
                alertDialog.show();
            }
            // false is returned even when the overlay permission is missing and no dialog appears.
            return false;
        }
        else{
            return true;
        }
    }

    public boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Either provider being enabled counts; permission to use them is not checked here.
        return gps || network;
    }

    public void start() {
        // The result of the check is not used: the client starts whether or not a provider is on.
        checkLocationWithDialog();
        locationClient.startLocation();
        locationStatus = 1;
    }



    private class LocationChangeListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A fix with an empty address counts as a failure (-1), but it is still stored and
            // broadcast.
            if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                locationStatus = 2;
                lastLocation = aMapLocation;
            } else {
                lastLocation = aMapLocation;
                locationStatus = -1;
            }
            broadcastAndStop();
        }
    }

}
