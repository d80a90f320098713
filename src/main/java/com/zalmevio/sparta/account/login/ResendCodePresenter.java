/*
 * Handles a phone verification code in two steps. sendCode asks the server to send a code and
 * stores the session id from its response, then checkCode sends that session id with the code and
 * phone the view holds. A successful check opens password reset with the same session id. Each
 * step has its own request field, and onSuccess and onFailure route a response by comparing it
 * with those fields, ignoring all others.
 */
package com.zalmevio.sparta.account.login;

import com.google.gson.JsonElement;

import com.zalmevio.datamodel.ResultModel;
import com.zalmevio.sparta.account.view.ResetPasswordView;
import com.zalmevio.sparta.base.ui.ApiRequest;

import app.api.RetryableRequest;
import app.net.async.ApiService;
import app.net.response.ParsedResponse;
import app.net.service.RequestListener;

import app.core.mvp.BasePresenter;

import java.util.HashMap;

/**
 * 验证码发送和校验相关
 */

public class ResendCodePresenter extends BasePresenter<ResetPasswordView> implements RequestListener<RetryableRequest, ParsedResponse> {

    private ApiService client;
    /**
     * Only the latest send and check requests are kept. Calling sendCode again replaces
     * sendRequest, so the response to the earlier send is no longer matched.
     */
    private ApiRequest sendRequest, checkRequest;
    /**
     * Replaced only when a send response carries a primitive sessionId; until then checkCode sends
     * this initial value.
     */
    private String sessionId = "";

    public ResendCodePresenter(ApiService client) {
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
        // Either request failing closes the progress dialog and shows the network hint.
        if (request == sendRequest || request == checkRequest) {
            getView().closeProgressDialog();
            getView().showNetworkDisabled();
        }
    }

    public void sendCode(String phone, String operation) {
        getView().showProgressDialog(true);
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("telephone", phone);
        data.put("operation", operation);
        sendRequest = new ApiRequest("/verify/getcode", "POST");
        sendRequest.setParams(data);
        client.execute(sendRequest, this);
    }

    @Override
    public void onSuccess(RetryableRequest request, ParsedResponse response) {
        ResultModel result = response.getResult();
        // Both branches close the dialog first. Each maps result codes to its own hints, and any
        // unlisted non-zero code falls back to the server message.
        if (request == sendRequest) {
            getView().closeProgressDialog();
            if (result.code == 0) {
                // The view starts its countdown before the session id below is read from the
                // response.
                getView().startCountdown();
                JsonElement sessionIdNode = result.data.getAsJsonObject().get("sessionId");
                // A missing or non-primitive sessionId leaves the previous value in place, so a
                // later check reuses it.
                if (sessionIdNode != null && sessionIdNode.isJsonPrimitive()) {
                    sessionId = sessionIdNode.getAsString();
                }
            } else if (result.code == 11421002){
                getView().showNotExistentHint();
            }else if (result.code == 11421007) {
                getView().showCenterToast(getView().getStatusHint());
            } else if (result.code == 11421010) {
                getView().showCenterToast(getView().getNotActiveHint());
            }else {
                getView().showCenterToast(result.message);
            }
        } else if (request == checkRequest) {
            getView().closeProgressDialog();
            if (result.code == 0) {
                // The session id stored from the send response is handed on to the reset screen.
                getView().openResetPassword(sessionId);
            } else if (result.code == 11421002){
                getView().showNotExistentHint();
            } else {
                getView().showCenterToast(result.message);
            }
        }
    }

    public void initView() {
        getView().initView();
    }

    public void checkCode() {
        getView().showProgressDialog(true);
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("sessionId", sessionId);
        // Code and phone are read from the view when the check is made, not passed in.
        data.put("code", getView().getCode());
        data.put("telephone", getView().getPhone());
        checkRequest = new ApiRequest("/verify/check", "POST");
        checkRequest.setParams(data);
        client.execute(checkRequest, this);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Nulling both fields makes every later response fail the identity checks in the
        // callbacks.
        sendRequest = null;
        checkRequest = null;
    }
}
