/*
 * Backs a place picker. It centers the map on the device location or a chosen poi, asks the view
 * to load nearby POIs, and returns the chosen poi when confirmed. poi holds the current choice.
 * placePicked is set by onLocationFound and onPoiChanged and cleared by relocate.
 * handleLocationStatus reads the location helper's status and updates the map and the list.
 */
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
 * Map-based POI picker; the placePicked flag decides whether confirmSelection succeeds.
 */
public class LocationPresenter extends BasePresenter<PoiSelectView> {
    AMapLocation location;
    PoiModel poi;
    Context context;
    boolean placePicked = false;

    public LocationPresenter(Context context, ApiService client) {
        this.context = context;
    }

    /**
     * The list is replaced by this single poi, which is selected and centered on the map.
     */
    public void onLocationFound(PoiModel poi) {
        if (poi != null) {
            getView().dismissLoading();
        }
        placePicked = true;
        this.poi = poi;
        // The list is cleared before adding, so it holds only this poi.
        getView().clearPois();
        getView().addPoi(poi);
        getView().setSelectedPoi(poi);
        getView().moveToLocation(poi.local.latitude, poi.local.longitude, true);
    }

    /**
     * Does not change placePicked; the view receives its current value.
     */
    public void onPoiSelected(PoiModel poi) {
        this.poi = poi;
        // The title bar gets the current placePicked value together with the poi.
        getView().setTitleBar(poi, placePicked);
        getView().initPoiList(poi);
        getView().moveToLocation(poi.local.latitude, poi.local.longitude, true);
    }

    public void onPoiChanged(PoiModel poi) {
        placePicked = true;
        this.poi = poi;
        getView().setSelectedPoi(poi);
        getView().moveToLocation(poi.local.latitude, poi.local.longitude, true);
    }

    /**
     * Confirms only when a poi exists and placePicked is true; otherwise it shows a toast.
     */
    public void confirmSelection() {
        if (poi != null && placePicked) {
            getView().returnPoi(poi);
        } else {
            getView().showCenterToast(getView().getChooseLocationMessage());
        }
    }

    /**
     * Starts locating again. Setting placePicked to false blocks confirmSelection until
     * onLocationFound or onPoiChanged runs.
     */
    public void relocate() {
        LocationHelper.getInstance(context).start();
        placePicked = false;
    }

    public void openSearch() {
        getView().openPoiSearch(poi);
    }


    public void handleLocationStatus() {
        int status = LocationHelper.getInstance(context).getStatus();
        // With status 2, a poi is built from the location, the list is cleared and the view loads
        // POIs around that point.
        if (status == 2) {
            location = LocationHelper.getInstance(context).getLocation();
            poi = new PoiModel(location);
            getView().moveToLocation(location.getLatitude(), location.getLongitude(), true);
            getView().clearPois();
            getView().loadNearbyPois(poi.local.latitude, poi.local.longitude);
        } else if (status == -1) {
            getView().showCenterToast(getView().getLocationFailedMessage());
            getView().moveToLocation(0, 0, false);
            if (NetworkUtils.getNetworkType(context) == -1) {
                getView().clearPois();
                getView().showLoadingError(1025);
            }
        } else if (status == 1) {
            getView().showCenterToast(getView().getLocatingMessage());
        }
    }
}
