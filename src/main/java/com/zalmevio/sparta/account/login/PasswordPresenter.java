/*
 * Submits a new password for either account activation or a forgotten-password reset, both as a
 * POST carrying the session id and password. The type passed to submitPassword picks the endpoint
 * and lets onSuccess choose between showing the activated account and finishing the reset. Only
 * responses to the most recent request are handled, and destroy clears that request, so responses
 * arriving afterwards are ignored.
 */
package com.zalmevio.sparta.account.login;

import com.zalmevio.datamodel.JsonUtils;
import com.zalmevio.datamodel.ResultModel;
import com.zalmevio.sparta.account.model.UserAccountModel;
import com.zalmevio.sparta.account.view.AccountView;
import com.zalmevio.sparta.base.ui.ApiRequest;

import app.api.RetryableRequest;
import app.net.async.ApiService;
import app.net.response.ParsedResponse;
import app.net.service.RequestListener;

import app.core.mvp.BasePresenter;

import java.util.HashMap;

/**
 * 激活和忘记密码相关
 */

public class PasswordPresenter extends BasePresenter<AccountView> implements RequestListener<RetryableRequest, ParsedResponse> {

    /**
     * Runs the requests and reports back to this presenter as their listener.
     */
    private ApiService client;
    /**
     * The request last sent; both callbacks compare against it by identity.
     */
    private ApiRequest request;
    private String type;


    public PasswordPresenter(ApiService client) {
        this.client = client;
    }

    @Override
    public void onStart(RetryableRequest request) {

    }

    @Override
    public void onProgress(RetryableRequest request, int progress, int total) {

    }

    @Override
    public void onFailure(RetryableRequest request, ParsedResponse response) {
        // A failure for any request other than the current one is dropped and leaves the dialog
        // open.
        if (request == this.request) {
            getView().closeProgressDialog();
            getView().showNetworkDisabled();

        }
    }

    /**
     * The type picks the endpoint and is kept for onSuccess; only "activate" and "forget" are
     * handled.
     */
    public void submitPassword(String password,String sessionId,String type) {
        this.type = type;
        getView().showProgressDialog(true);
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("sessionId", sessionId);
        data.put("password", password);
        if("activate".equals(type)){
            request = new ApiRequest("/user/active", "POST");
        }else if("forget".equals(type)){
            request = new ApiRequest("/user/resetpassword", "POST");
        }
        request.setParams(data);
        client.execute(request, this);
    }

    @Override
    public void onSuccess(RetryableRequest request, ParsedResponse response) {
        ResultModel result = response.getResult();
        if (request == this.request) {
            getView().closeProgressDialog();
            // A non-zero code shows the server's message. On code 0 the branch depends on the type
            // stored by submitPassword.
            if (result.code == 0) {
                if ("activate".equals(type)) {
                    // The response data is parsed into a UserAccountModel, and the account info is
                    // shown only when parsing yields an object.
                    UserAccountModel userAccountModel = JsonUtils.parseObject(result.data, UserAccountModel.class);
                    if (userAccountModel != null) {
                        getView().showAccountInfo(userAccountModel);
                    }
                } else if ("forget".equals(type)) {
                    // A successful reset shows a toast and then closes the screen.
                    getView().showCenterToast(getView().getResetSuccessText());
                    getView().finishReset();
                }
            }else {
                getView().showCenterToast(result.message);
            }
        }
    }

    public void initView() {
        getView().initView();
    }

    @Override
    public void destroy() {
        super.destroy();
        // With the request cleared, the identity checks fail for any response still in flight.
        request = null;
    }
}
