// Stand-in for the AMap location SDK, a device: while started it reports, on the main Looper after
// startLocation() returns and then every interval, the newest last known fix of Android's LocationManager
// (a test sets it through Robolectric's ShadowLocationManager.setLastKnownLocation). With needAddress the
// address, city and POI name come from Android's Geocoder (a test fills it through
// shadowOf(client.getGeocoder()).setFromLocation); without a fix or permission the fix carries an error code.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = locate();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
            // Only an interval above zero makes this repeat; any one-shot setting is ignored,
            // whereas the SDK's option picks single or continuous location through
            // setOnceLocation. A zero interval here gives exactly one report per startLocation.
            if (started && option.getInterval() > 0) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.geocoder = new Geocoder(this.context);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public Geocoder getGeocoder() {
        return geocoder;
    }

    private AMapLocation locate() {
        AMapLocation result = new AMapLocation();
        Location fix = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : lm.getProviders(true)) {
                Location candidate = lm.getLastKnownLocation(provider);
                if (candidate != null && (fix == null || candidate.getTime() > fix.getTime())) {
                    fix = candidate;
                }
            }
        } catch (SecurityException e) {
            result.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, e.getMessage());
            return result;
        }
        if (fix == null) {
            result.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location fix");
            return result;
        }
        result.setLatitude(fix.getLatitude());
        result.setLongitude(fix.getLongitude());
        if (option.isNeedAddress()) {
            try {
                List<Address> addresses = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    if (address.getMaxAddressLineIndex() >= 0) {
                        result.setAddress(address.getAddressLine(0));
                    }
                    result.setCity(address.getLocality());
                    result.setPoiName(address.getFeatureName());
                }
            } catch (IOException e) {
                result.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION, e.getMessage());
            }
        }
        return result;
    }
}
