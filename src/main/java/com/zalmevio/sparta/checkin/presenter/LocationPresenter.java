package com.zalmevio.sparta.checkin.presenter;

import android.content.Context;

import app.core.mvp.BasePresenter;
import app.util.NetworkUtils;

import com.amap.api.location.AMapLocation;
import com.zalmevio.sparta.checkin.view.PoiSelectView;
import com.zalmevio.sparta.schedule.model.PoiModel;
import com.zalmevio.sparta.util.LocationHelper;

import app.net.async.ApiService;

/**
 * Map-based POI picker; the locating flag decides whether confirmSelection succeeds.
 */
public class LocationPresenter extends BasePresenter<PoiSelectView> {
    AMapLocation location;
    PoiModel poi;
    Context context;
    boolean locating = false;

    public LocationPresenter(Context context, ApiService client) {
        this.context = context;
    }

    /**
     * The camera move dereferences poi, so poi must not be null.
     */
    public void onLocationFound(PoiModel poi) {
        if (poi != null) {
            getView().dismissLoading();
        }
        locating = true;
        this.poi = poi;
        getView().clearMarkers();
        getView().removePoiMarker(poi);
        getView().focusPoi(poi);
        getView().moveCameraAnimated(poi.local.latitude, poi.local.longitude, true);
    }

    /**
     * Does not change locating; the view receives its current value.
     */
    public void onPoiSelected(PoiModel poi) {
        this.poi = poi;
        getView().showPoi(poi, locating);
        getView().selectPoi(poi);
        getView().moveCameraAnimated(poi.local.latitude, poi.local.longitude, true);
    }

    public void onPoiChanged(PoiModel poi) {
        locating = true;
        this.poi = poi;
        getView().focusPoi(poi);
        getView().moveCameraAnimated(poi.local.latitude, poi.local.longitude, true);
    }

    /**
     * Confirms only when a poi exists and locating is true; otherwise it shows a toast.
     */
    public void confirmSelection() {
        if (poi != null && locating) {
            getView().showPoiInfo(poi);
        } else {
            getView().showCenterToast(getView().getPoiName());
        }
    }

    /**
     * Setting locating to false blocks confirmSelection until onLocationFound or onPoiChanged
     * runs.
     */
    public void stopLocating() {
        LocationHelper.getInstance(context).start();
        locating = false;
    }

    public void refreshPoi() {
        getView().addPoiMarker(poi);
    }


    /**
     * Status 2 takes the helper's location, animates there and then moves the camera. Status -1
     * shows a toast and centers at 0,0 without animation; when NetworkUtils also reports -1, it
     * shows a loading error. Status 1 only shows a toast.
     */
    public void handleLocationStatus() {
        int status = LocationHelper.getInstance(context).getStatus();
        if (status == 2) {
            location = LocationHelper.getInstance(context).getLocation();
            poi = new PoiModel(location);
            getView().moveCameraAnimated(location.getLatitude(), location.getLongitude(), true);
            getView().clearMarkers();
            getView().moveCamera(poi.local.latitude, poi.local.longitude);
        } else if (status == -1) {
            getView().showCenterToast(getView().getKeyword());
            getView().moveCameraAnimated(0, 0, false);
            if (NetworkUtils.getNetworkType(context) == -1) {
                getView().clearMarkers();
                getView().showLoadingError(1025);
            }
        } else if (status == 1) {
            getView().showCenterToast(getView().getCityName());
        }
    }
}
