/*
 * Saves the user's app order to the server and reports back to an AppSortView. saveSortedApps
 * keeps the list, turns it into pairs of app id and position, shows a progress dialog and sends
 * the update. The callbacks close the dialog, then on a zero result code return the kept list to
 * the view; otherwise they show the message or a network error. Callbacks are matched to
 * saveRequest by reference, so only the latest save is handled.
 */
package com.zalmevio.sparta.presenter;

import app.net.service.RequestListener;
import app.api.RetryableRequest;
import app.net.response.ParsedResponse;
import app.net.async.ApiService;

import app.core.mvp.BasePresenter;

import com.zalmevio.datamodel.ResultModel;
import com.zalmevio.sparta.base.ui.ApiRequest;
import com.zalmevio.sparta.home.contract.AppSortView;
import com.zalmevio.sparta.home.model.HomeAppModel;
import com.zalmevio.sparta.home.model.SortAppRequestModel;

import java.util.ArrayList;
import java.util.List;

public class SortAppPresenter extends BasePresenter<AppSortView> implements RequestListener<RetryableRequest, ParsedResponse> {
    private ApiService requestClient;
    private ApiRequest saveRequest;

    private List<HomeAppModel> apps;

    public SortAppPresenter(ApiService requestClient) {
        this.requestClient = requestClient;
    }

    /**
     * Each app's sort value is its index, so [A, B, C] becomes A=0, B=1, C=2. Null or empty input
     * gives an empty list.
     */
    public List<SortAppRequestModel> toSortRequests(List<HomeAppModel> models) {
        List<SortAppRequestModel> requestModels = new ArrayList<>();
        if (models != null && models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                SortAppRequestModel model = new SortAppRequestModel();
                model.appId = models.get(i).appId;
                model.sort = i;
                requestModels.add(model);
            }
        }
        return requestModels;
    }

    @Override
    public void destroy() {
        super.destroy();
        // With the field cleared, a save response that arrives after destroy matches nothing and
        // is ignored before it touches the view.
        saveRequest = null;
    }

    @Override
    public void onStart(RetryableRequest retryableRequest) {

    }

    @Override
    public void onProgress(RetryableRequest retryableRequest, int progress, int total) {

    }

    @Override
    public void onFailure(RetryableRequest retryableRequest, ParsedResponse parsedResponse) {
        if (retryableRequest == saveRequest) {
            getView().closeProgressDialog();
            getView().showNetworkDisabled();
        }
    }

    @Override
    public void onSuccess(RetryableRequest retryableRequest, ParsedResponse parsedResponse) {
        ResultModel resultModel = parsedResponse.getResult();
        if (retryableRequest == saveRequest) {
            getView().closeProgressDialog();
            if (resultModel.code == 0) {
                // The apps returned are the exact list that was sent, kept in saveSortedApps.
                getView().returnSortedApps(apps);
            } else getView().showCenterToast(resultModel.message);
        }
    }

    public void reloadView() {
        getView().initView();
    }

    public void saveSortedApps(List<HomeAppModel> models) {
        // Stored before the request is sent, because onSuccess reads this field. A second call
        // made before the first one answers replaces it.
        this.apps = models;
        List<SortAppRequestModel> sortAppRequestModels = toSortRequests(models);
        getView().showProgressDialog(true);
        saveRequest = new ApiRequest("/application/account/update", "POST");
        saveRequest.setBody(sortAppRequestModels);
        requestClient.execute(saveRequest, SortAppPresenter.this);
    }

}
