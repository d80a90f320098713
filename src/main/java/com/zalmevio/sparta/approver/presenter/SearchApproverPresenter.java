/*
 * Sends keyword searches for approvers and, as the request's listener, hands the results to the
 * bound view. start only initialises the view, and nothing is requested until searchApprover is
 * called, which replaces the stored request each time.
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

import java.util.HashMap;
import java.util.Map;

/**
 * No loading indicator or failure message is shown for searches, because onStart and
 * onFailure do nothing.
 */
public class SearchApproverPresenter extends BasePresenter<ApproverView> implements RequestListener<RetryableRequest, ParsedResponse> {

    ApiService requestManager;
    ApiRequest request;

    public SearchApproverPresenter(ApiService service) {
        this.requestManager = service;
    }

    @Override
    public void onStart(RetryableRequest baseRequest) {
    }

    @Override
    public void onProgress(RetryableRequest baseRequest, int percent, int bytesWritten) {

    }

    @Override
    public void onFailure(RetryableRequest baseRequest, ParsedResponse failedResponse) {

    }

    public void searchApprover(String keyword) {
        Map<String, Object> param = new HashMap<>();
        param.put("keyword", keyword);
        request = new ApiRequest("/event/approv/searchApprover", "POST");
        request.setParams(param);
        requestManager.execute(request,this);
    }

    @Override
    public void onSuccess(RetryableRequest baseRequest, ParsedResponse successResponse) {
        getView().dismissLoading();
        com.zalmevio.datamodel.ResultModel resultModel = successResponse.getResult();
        // A reply to an earlier keyword no longer matches the stored request by identity, so only
        // the latest search with result code 0 reaches the view.
        if (this.request == baseRequest && resultModel.code == 0) {

            ApproverListModel approverListModel = JsonUtils.parseObject(resultModel.data, ApproverListModel.class);
            // No empty-state check is made here: whatever list the parse yields, including an
            // empty one, goes straight to the view.
            getView().showApprovers(approverListModel.approverList);
        }


    }

    public void start() {
        getView().initView();
    }
}
