/*
 * Checks an entered verification code and can ask the server to send a new one by email.
 * verifyCode and resendCode each build a POST and keep it in its own field, and onSuccess routes
 * the response by comparing it with those fields. A successful check opens password reset, and a
 * successful resend hands the new session id to the view.
 */
package com.zalmevio.sparta.account.login;

import com.google.gson.JsonElement;

import com.zalmevio.datamodel.ResultModel;
import com.zalmevio.sparta.account.view.SmsCodeView;
import com.zalmevio.sparta.base.ui.ApiRequest;

import app.api.RetryableRequest;
import app.net.async.ApiService;
import app.net.response.ParsedResponse;
import app.net.service.RequestListener;

import app.core.mvp.BasePresenter;

import java.util.HashMap;

/**
 * 输入验证码相关
 */

public class VerifyCodePresenter extends BasePresenter<SmsCodeView> implements RequestListener<RetryableRequest, ParsedResponse> {

    private ApiService client;
    /**
     * Kept per kind so onSuccess can tell a check response from a resend response.
     */
    private ApiRequest checkRequest, sendRequest;

    public VerifyCodePresenter(ApiService client) {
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
        // Any failure, from either request, closes the dialog and shows the message of the failed
        // response.
        getView().closeProgressDialog();
        getView().showCenterToast(response.getResult().message);
    }

    public void verifyCode(String code,String sessionId,String phone) {
        getView().showProgressDialog(true);

        HashMap<String, Object> map = new HashMap<String, Object>();

        checkRequest = new ApiRequest("/verify/check", "POST");
        map.put("code", code);
        map.put("sessionId", sessionId);
        map.put("telephone", phone);

        checkRequest.setParams(map);
        client.execute(checkRequest, this);
    }

    @Override
    public void onSuccess(RetryableRequest request, ParsedResponse response) {
        ResultModel result = response.getResult();
        // The dialog is closed before routing, so even a response matching neither field closes
        // it.
        getView().closeProgressDialog();
        if (request == checkRequest) {
            if (result.code == 0) {
                // Returning here is the only path that skips the message toast. A check with code
                // 0 opens reset and shows nothing else, while a resend with code 0 stores the
                // session id and still shows the message.
                getView().openResetPassword();
                return;
            }
        } else if (request == sendRequest) {
            if (result.code == 0) {
                JsonElement sessionIdNode = result.data.getAsJsonObject().get("sessionId");
                // The new session id is trimmed before the view receives it.
                String sessionId = sessionIdNode.getAsString().trim();
                getView().setSessionId(sessionId);
            }
        } else {
            return;
        }
        // Every other response (and a successful resend) shows the server message
        getView().showCenterToast(result.message);
    }

    public void resendCode(String phone, String email, String operation) {
        getView().showProgressDialog(true);

        HashMap<String, Object> data = new HashMap<String, Object>();

        sendRequest = new ApiRequest("/verify/getcode", "POST");
        data.put("telephone", phone);
        data.put("operation", operation);
        data.put("email", email);
        // The resend always uses the email channel, sending telephone, operation and email
        // together.
        data.put("channel","email");

        sendRequest.setParams(data);
        client.execute(sendRequest, this);
    }

    public void initView() {
        getView().initView();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Both fields are cleared so responses arriving after destroy match neither branch and
        // produce no toast.
        checkRequest = null;
        sendRequest = null;
    }
}
