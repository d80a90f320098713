/*
 * Loads nearby POIs page by page from a radius search around a point and passes each page to the
 * paged list loader. setLocation supplies the center and keywords before requests are made.
 * createRequest posts the search for a page. onSuccess parses the result, advances or ends paging
 * and calls onLoaded. Failures and nonzero result codes go to onError.
 */
package com.zalmevio.sparta.checkin.loader;

import android.accounts.NetworkErrorException;

import app.core.AppContext;
import lib.core.mvp.list.DataLoader;
import lib.core.mvp.list.PagedListLoader;

import app.api.RetryableRequest;
import app.net.async.ApiService;
import app.net.response.ParsedResponse;
import app.net.service.RequestListener;

import com.zalmevio.datamodel.JsonUtils;
import com.zalmevio.datamodel.ResultModel;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.ApiRequest;
import com.zalmevio.sparta.list.RequestCanceller;
import com.zalmevio.sparta.schedule.model.PoiListModel;

import java.util.HashMap;

public class PoiListLoader extends PagedListLoader<PoiListModel> implements RequestListener<RetryableRequest, ParsedResponse> {
    ApiRequest request;
    ApiService client;
    double latitude;
    double longitude;
    String keywords;
    int radius = 500;
    int page = 1;
    int pageSize = 20;

    public PoiListLoader(ApiService client) {
        this.client = client;
    }

    @Override
    public int getPage() {
        return page;
    }

    /**
     * The page asked for becomes the current page, and "offset" carries the page size.
     * Each call replaces request, so responses to older requests are dropped in onSuccess.
     */
    @Override
    public DataLoader.RequestHandle createRequest(int page) {
        this.page = page;
        HashMap<String, Object> values = new HashMap<>();
        // Coordinates are sent as strings, while radius, page and offset are sent as numbers.
        values.put("lat", ""+latitude);
        values.put("lng", ""+longitude);
        values.put("radius", radius);
        values.put("keywords", keywords);
        values.put("page", page);
        values.put("offset", pageSize);
        request = new ApiRequest("/themis/poi/radius", "POST");
        request.setParams(values);
        client.execute(request, this);

        // The handle wraps this request and listener so the list machinery can cancel it.
        return new RequestCanceller(request, this);
    }

    public void setLocation(double latitude, double longitude, String key) {
        this.latitude = latitude;
        this.longitude = longitude;
        keywords = key;
    }

    @Override
    public void onStart(RetryableRequest retryableRequest) {

    }

    @Override
    public void onProgress(RetryableRequest retryableRequest, int progress, int total) {

    }

    @Override
    public void onFailure(RetryableRequest retryableRequest, ParsedResponse failureResponse) {
        // The failed response's status code is passed on, but the message is always the
        // network_disable string, whatever the cause.
        this.onError(failureResponse.getStatusCode(), new NetworkErrorException(AppContext.getInstance().getString(R.string.network_disable)));
    }

    @Override
    public int getStartPage() {
        return 1;
    }

    @Override
    public void onSuccess(RetryableRequest retryableRequest, ParsedResponse successResponse) {
        ResultModel result = successResponse.getResult();
        // Responses to a request that has since been replaced are ignored, errors included.
        if (retryableRequest == request) {
            if (result.code == 0) {
                PoiListModel responseData = JsonUtils.parseObject(result.data, PoiListModel.class);
                // With pageSize 20 and count 45: page 1 gives 20 < 45, so page 2; page 2 gives 40
                // < 45, so page 3; page 3 gives 60 >= 45, so -1.
                page = page * pageSize < responseData.count ? page + 1 : -1;
                onLoaded(successResponse.getStatusCode(), responseData, successResponse.isSuccess());
            } else {
                this.onError(successResponse.getStatusCode(), new Exception(result.message));
            }
        }
    }

    @Override
    public boolean hasMore() {
        // The -1 set in onSuccess marks the end of paging.
        return page > 0;
    }
}
