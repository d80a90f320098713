/*
 * Loads one check-in record by id and hands it to the view, turning its photos JSON string into a
 * list of URL photo models. loadDetail checks the id, sets up the view and calls requestDetail,
 * which shows loading and posts the request. onSuccess or onFailure then reports the outcome for
 * the current request only. showPhoto and showAddress read the loaded detail, so they need a
 * successful load first.
 */
package com.zalmevio.sparta.checkin.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalmevio.datamodel.JsonUtils;
import com.zalmevio.datamodel.ResultModel;
import com.zalmevio.sparta.base.ui.ApiRequest;
import com.zalmevio.sparta.checkin.view.CheckinDetailView;
import com.zalmevio.sparta.picture.model.PhotoModel;
import com.zalmevio.sparta.schedule.model.CheckinDetailModel;

import app.core.mvp.BasePresenter;

import app.api.RetryableRequest;
import app.net.async.ApiService;
import app.net.response.ParsedResponse;
import app.net.service.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;

public class CheckinDetailPresenter extends BasePresenter<CheckinDetailView> implements RequestListener<RetryableRequest, ParsedResponse> {
    ApiService client;
    /**
     * This is the current request. Responses for any other request are ignored, and it is cleared
     * once handled or on destroy.
     */
    ApiRequest request;
    String checkinId;
    CheckinDetailModel detail;

    public CheckinDetailPresenter(ApiService client) {
        this.client = client;
    }

    /**
     * detail is set only in onSuccess, so this needs a completed load.
     */
    public void showPhoto(int position) {
        getView().showPhotos(position, detail.photoList);
    }

    @Override
    public void onStart(RetryableRequest retryableRequest) {

    }

    @Override
    public void onProgress(RetryableRequest retryableRequest, int progress, int total) {

    }

    @Override
    public void onFailure(RetryableRequest retryableRequest, ParsedResponse failureResponse) {
        if (retryableRequest == request) {
            getView().showLoadingError(failureResponse.getStatusCode());
            request = null;
        }
    }

    public void loadDetail(String checkinId) {
        this.checkinId = checkinId;
        // An empty or null id shows a toast and closes the view, and no request is made.
        if (TextUtils.isEmpty(checkinId)) {
            getView().showCenterToast(getView().getCheckinMissingMessage());
            getView().close();
        } else {
            getView().initView();
            getView().setTitleBar();
            requestDetail();
        }
    }

    @Override
    public void onSuccess(RetryableRequest retryableRequest, ParsedResponse successResponse) {
        ResultModel result = successResponse.getResult();
        if (retryableRequest == request) {
            if (result.code == 0) {
                // Loading is dismissed before parsing, so a null detail below goes straight to the
                // error view.
                getView().dismissLoading();
                this.detail = JsonUtils.parseObject(result.data, CheckinDetailModel.class);
                if (this.detail != null) {

                    // photos is a JSON array string, and each element becomes a URL-type
                    // PhotoModel in order. For example ["a.jpg","b.jpg"] gives two models. An
                    // empty photos string leaves photoList unchanged.
                    if (!TextUtils.isEmpty(detail.photos)) {
                        detail.photoList = new ArrayList<>();
                        JSONArray arrays = JSON.parseArray(detail.photos);
                        if (arrays != null) {
                            for (int i = 0; i < arrays.size(); i++) {
                                PhotoModel photoModel = new PhotoModel();
                                photoModel.type = PhotoModel.TYPE_URL;
                                photoModel.uri = arrays.get(i).toString();
                                detail.photoList.add(photoModel);
                            }
                        }
                    }
                    getView().showCheckinDetail(detail);
                } else {
                    getView().showLoadingError(successResponse.getStatusCode());
                    // This return skips the clearing below, so request stays set in this case.
                    return;
                }
            } else {
                getView().showCenterToast(result.message);
                getView().showLoadingError(successResponse.getStatusCode());
            }
            request = null;
        }
    }

    public void showAddress() {
        // lat and lng are stored as strings and parsed here; a non-numeric value throws
        // NumberFormatException.
        getView().showLocation(detail.address, Double.parseDouble(detail.lat), Double.parseDouble(detail.lng));
    }

    @Override
    public void destroy() {
        super.destroy();
        // With request cleared, a response that arrives after destroy fails the identity check in
        // both callbacks.
        request = null;
    }

    public void requestDetail() {
        getView().showLoading();
        HashMap<String, Object> values = new HashMap<>();
        values.put("checkinId", checkinId);
        request = new ApiRequest("/event/schedule/getCheckinDetail", "POST");
        request.setParams(values);
        client.execute(request, this);
    }
}
