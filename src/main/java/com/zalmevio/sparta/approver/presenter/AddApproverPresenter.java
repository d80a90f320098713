/*
 * Posts the chosen approver's id to the add-approver endpoint and forwards title-bar and
 * add-failure calls to the bound view. Each addApprover call replaces the stored request and sends
 * it with a null listener argument, since this class implements no request listener.
 */
package com.zalmevio.sparta.approver.presenter;

import com.zalmevio.sparta.approval.model.ApproverUserModel;
import com.zalmevio.sparta.approver.contract.ApproverPresenterView;
import com.zalmevio.sparta.base.ui.ApiRequest;

import java.util.HashMap;
import java.util.Map;

import app.core.mvp.BasePresenter;
import app.net.async.ApiService;

public class AddApproverPresenter extends BasePresenter<ApproverPresenterView> {
    private ApiService requestManager;
    private ApiRequest request;

    public AddApproverPresenter(ApiService requestManager) {
        this.requestManager = requestManager;
    }


    public void addApprover(ApproverUserModel approverUserModel) {
        Map<String, Object> param = new HashMap<>();
        // The server receives the id under the key "value"; a null approverId goes into the map as
        // is, because HashMap accepts null values.
        param.put("value", approverUserModel.approverId);
        request = new ApiRequest("/event/approv/addApprover", "POST");
        request.setParams(param);
        requestManager.execute(request,null);
    }

    /**
     * Has the view set its title bar.
     */
    public void setTitleBar() {
        getView().setTitleBar();
    }

    public void handleAddFailure() {
        getView().showAddFailure();
    }

}
