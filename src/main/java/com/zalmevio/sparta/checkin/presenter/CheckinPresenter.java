/*
 * Drives the check-in screen. It tracks the device location and the chosen place, checks the
 * entered content and posts the check-in. init creates a blank poi. loadSavedLocation replaces
 * that poi with the helper's location once one exists, and updateLocation edits the poi in place.
 * validateContent opens a progress dialog and calls the view's uploadPhotosAndSubmit.
 * submitCheckin builds the request from the poi and cityName. Only the response to that request
 * closes the dialog and is reported.
 */
package com.zalmevio.sparta.checkin.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.zalmevio.datamodel.JsonUtils;
import com.zalmevio.datamodel.ResultModel;
import com.zalmevio.sparta.base.ui.ApiRequest;
import com.zalmevio.sparta.checkin.view.PoiMapView;
import com.zalmevio.sparta.schedule.model.CheckinDetailModel;
import com.zalmevio.sparta.schedule.model.PoiModel;
import com.zalmevio.sparta.util.LocationHelper;
import com.zalmevio.sparta.widget.photo.LegoPhotoModel;

import app.log.Logger;
import app.core.mvp.BasePresenter;

import app.api.RetryableRequest;
import app.net.async.ApiService;
import app.net.response.ParsedResponse;
import app.net.service.RequestListener;

import java.util.HashMap;
import java.util.List;

public class CheckinPresenter extends BasePresenter<PoiMapView> implements RequestListener<RetryableRequest, ParsedResponse> {

    Context context;
    ApiService client;
    /**
     * Only responses to this request are handled; destroy clears it so later responses are
     * ignored.
     */
    private ApiRequest checkinRequest;
    /**
     * Set only in loadSavedLocation. While it is null, validateContent consults the helper status
     * and retryLocation may restart locating.
     */
    private AMapLocation location;
    private String cityName;
    private PoiModel poi;

    public CheckinPresenter(Context context, ApiService client) {
        this.context = context;
        this.client = client;
    }


    @Override
    public void onStart(RetryableRequest retryableRequest) {

    }

    @Override
    public void onProgress(RetryableRequest retryableRequest, int progress, int total) {

    }

    @Override
    public void onFailure(RetryableRequest retryableRequest, ParsedResponse failureResponse) {
        // Only the check-in request is handled. The dialog opened in validateContent is closed
        // here or in onSuccess.
        if (retryableRequest == checkinRequest) {
            getView().closeProgressDialog();
            getView().showCenterToast(getView().getNetworkErrorMessage());
        }
    }

    /**
     * The poi is changed in place, so the next submitCheckin sends these coordinates and this
     * name.
     */
    public void updateLocation(Double latitude, Double longitude, String name) {
        poi.local.latitude = latitude;
        poi.local.longitude = longitude;
        poi.name = name;
        getView().showTip(2, poi.name);
        getView().moveToLocation(poi.local.latitude, poi.local.longitude, true);
    }

    /**
     * Without a fix, LocationHelper status 1 or -1 stops with a toast; any other status goes on.
     * Empty content also stops. Otherwise a progress dialog opens and the view's
     * uploadPhotosAndSubmit() runs.
     */
    public void validateContent(String content) {
        if (location == null) {
            if (LocationHelper.getInstance(context).getStatus() == 1) {
                getView().showCenterToast(getView().getLocatingMessage());
                return;
            } else if (LocationHelper.getInstance(context).getStatus() == -1) {
                getView().showCenterToast(getView().getLocationFailedMessage());
                return;
            }
        }
        if (TextUtils.isEmpty(content)) {
            getView().showCenterToast(getView().getEmptyContentMessage());
            return;
        }
        getView().showProgressDialog(true);
        getView().uploadPhotosAndSubmit();
    }

    /**
     * Sends the current poi's coordinates and name. photoUrls is sent as a JSON array string; for
     * example, ["a.jpg","b.jpg"].
     */
    public void submitCheckin(String content, List<String> photoUrls) {
        HashMap<String, Object> values = new HashMap<>();
        // Coordinates go as decimal strings, for example 39.9 becomes "39.9". cityName stays null
        // unless loadSavedLocation took a location.
        values.put("lat", String.valueOf(poi.local.latitude));
        values.put("lng", String.valueOf(poi.local.longitude));
        values.put("address", poi.name);
        values.put("city_name", cityName);
        values.put("photos", JSON.toJSONString(photoUrls));
        values.put("content", content);
        // Logs the whole parameter map, content included, under the tag "ss".
        Logger.log("ss", values.toString());
        checkinRequest = new ApiRequest("/event/schedule/addCheckin", "POST");
        checkinRequest.setParams(values);
        client.execute(checkinRequest, this);
    }

    @Override
    public void onSuccess(RetryableRequest retryableRequest, ParsedResponse successResponse) {
        ResultModel result = successResponse.getResult();
        if (retryableRequest == checkinRequest) {
            // The dialog closes whatever the result code.
            getView().closeProgressDialog();
            if (result.code == 0) {
                getView().showCenterToast(result.message);
                // The returned detail carries the new check-in's id, which the view opens after
                // refreshing.
                CheckinDetailModel detailModel = JsonUtils.parseObject(result.data, CheckinDetailModel.class);
                getView().refresh();
                getView().showCheckinDetail(detailModel.checkinId);
            } else {
                getView().showCenterToast(result.message);
            }
        }
    }

    public LegoPhotoModel createPhotoModel() {
        LegoPhotoModel model = new LegoPhotoModel();
        model.title = getView().getPhotoTitle();
        return model;
    }

    @Override
    public void destroy() {
        super.destroy();
        checkinRequest = null;
    }

    public void init() {
        getView().setTitleBar();
        getView().showPhoto(createPhotoModel());
        // The blank poi lets updateLocation and submitCheckin run before a location is found;
        // loadSavedLocation replaces it.
        poi = new PoiModel();
    }

    public void selectCurrentLocation() {
        if (location != null) {
            // A separate poi goes to the view, and the presenter's own poi field is left
            // unchanged.
            PoiModel poi = new PoiModel();
            poi.local.latitude = location.getLatitude();
            poi.local.longitude = location.getLongitude();
            poi.name = location.getAddress();
            getView().showPoi(poi);
        }
    }

    public void retryLocation() {
        // Locating restarts only when there is no location and the status is -1; the view then
        // gets tip 1.
        if (location == null && LocationHelper.getInstance(context).getStatus() == -1) {
            LocationHelper.getInstance(context).start();
            getView().showTip(1, null);
        }
    }

    public void loadSavedLocation() {
        // Does nothing once a location has been stored.
        if (location == null) {
            int status = LocationHelper.getInstance(context).getStatus();
            // Status 2 is the only case that reads a location; cityName and poi come from it and
            // the map animates there. Any other status moves the map to 0,0 without animation.
            if (status == 2) {
                location = LocationHelper.getInstance(context).getLocation();
                cityName = LocationHelper.getInstance(context).getCity();
                poi = new PoiModel(location);
                getView().moveToLocation(poi.local.latitude, poi.local.longitude, true);
            } else {
                getView().moveToLocation(0, 0, false);
            }
            // The view's tip gets the raw status. Without a location, the name comes from the poi
            // made in init.
            getView().showTip(status, poi.name);
        }
    }
}
