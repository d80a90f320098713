/*
 * Loads the list of related approvers for the bound view and acts as the listener for its own
 * request. start initialises the view first and then sends the request, so the list is ready
 * before any callback arrives. onStart shows loading, onFailure shows the empty state plus a
 * network-error toast, and onSuccess either fills the list or shows the empty state.
 */
package com.zalmevio.sparta.approver.presenter;

import app.core.mvp.BasePresenter;
import app.net.async.ApiService;
import app.api.RetryableRequest;
import app.net.response.ParsedResponse;
import app.net.service.RequestListener;

import com.zalmevio.datamodel.JsonUtils;
import com.zalmevio.sparta.approval.model.ApproverListModel;
import com.zalmevio.sparta.approver.contract.ApproverView;
import com.zalmevio.sparta.base.ui.ApiRequest;

public class RelationApproverPresenter extends BasePresenter<ApproverView> implements RequestListener<RetryableRequest, ParsedResponse> {

    ApiService requestManager;
    ApiRequest request;

    public RelationApproverPresenter(ApiService service) {
        this.requestManager = service;
    }

    @Override
    public void onStart(RetryableRequest baseRequest) {
        getView().showLoading();
    }

    @Override
    public void onProgress(RetryableRequest baseRequest, int percent, int bytesWritten) {

    }

    @Override
    public void onFailure(RetryableRequest baseRequest, ParsedResponse failedResponse) {
        getView().showLoadingEmpty();
        getView().showCenterToast(getView().getNetworkErrorMessage());
    }

    @Override
    public void onSuccess(RetryableRequest baseRequest, ParsedResponse successResponse) {
        getView().dismissLoading();
        com.zalmevio.datamodel.ResultModel resultModel = successResponse.getResult();
        // Only the most recent request (compared by identity) with result code 0 is used; any
        // other response is dropped after dismissLoading, which leaves the screen with no results.
        if (this.request == baseRequest && resultModel.code == 0) {
            ApproverListModel approverListModel = JsonUtils.parseObject(resultModel.data, ApproverListModel.class);
            if(approverListModel == null || approverListModel.approverList == null || approverListModel.approverList.size() == 0) {
                getView().showLoadingEmpty();
            }else {
                getView().showApprovers(approverListModel.approverList);
            }

        }


    }

    public void start() {
        getView().initView();
        requestRelationApprovers();
    }

    public void requestRelationApprovers() {
        request = new ApiRequest("/event/approv/getRelationApproverList", "POST");
        requestManager.execute(request,this);
    }
}
