/*
 * Requests a verification code through the email channel for a telephone, email and operation. On
 * success it navigates to the verify screen with the returned session id and the same three
 * values. Known error codes from the server each map to a hint from the view, and any other code
 * shows the server's message.
 */
package com.zalmevio.sparta.account.login;

import com.google.gson.JsonElement;

import com.zalmevio.datamodel.ResultModel;
import com.zalmevio.sparta.account.view.EmailCheckView;
import com.zalmevio.sparta.base.ui.ApiRequest;

import app.api.RetryableRequest;
import app.net.async.ApiService;
import app.net.response.ParsedResponse;
import app.net.service.RequestListener;

import app.core.mvp.BasePresenter;

import java.util.HashMap;

/**
 * 发送验证码相关
 */

public class SendVerifyCodePresenter extends BasePresenter<EmailCheckView> implements
        RequestListener<RetryableRequest, ParsedResponse> {

    private ApiService client;
    /**
     * The latest code request; onSuccess handles only the response to this one.
     */
    private ApiRequest codeRequest;
    private String telephone;
    private String email;
    private String operation;

    public SendVerifyCodePresenter(ApiService client) {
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
        // No identity check is made here, unlike onSuccess, so a failure of any request reported
        // to this presenter closes the dialog and shows that response's message.
        getView().closeProgressDialog();
        getView().showCenterToast(response.getResult().message);
    }

    /**
     * The arguments are kept in fields so that onSuccess can forward them to navigateToVerify.
     */
    public void sendCode(String telephone, String email, String operation) {
        this.telephone = telephone;
        this.email = email;
        this.operation = operation;
        getView().showProgressDialog(true);

        HashMap<String, Object> data = new HashMap<String, Object>();

        codeRequest = new ApiRequest("/verify/getcode", "POST");
        data.put("telephone", telephone);
        data.put("operation", operation);
        data.put("email", email);
        // The channel is always email for this presenter, whatever operation is requested.
        data.put("channel","email");

        codeRequest.setParams(data);
        client.execute(codeRequest, this);
    }

    @Override
    public void onSuccess(RetryableRequest request, ParsedResponse response) {
        ResultModel result = response.getResult();
        if (request == codeRequest) {
            getView().closeProgressDialog();
            if (result.code == 0){
                // A code-0 response without data closes the dialog but neither navigates nor shows
                // a message.
                if (result.data != null){
                    JsonElement sessionIdNode = result.data.getAsJsonObject().get("sessionId");
                    // The session id is trimmed before being passed on.
                    String sessionId = sessionIdNode.getAsString().trim();
                    getView().navigateToVerify(sessionId, telephone,email, operation);
                }
            } else if (result.code == 11421002){
                getView().showCenterToast(getView().getNotExistentHint());
            }else if (result.code == 11421007){
                getView().showCenterToast(getView().getStatusHint());
            }else if (result.code == 11421008){
                getView().showCenterToast(getView().getMismatchHint());
            }else if (result.code == 11421010){
                getView().showCenterToast(getView().getNotActiveHint());
            } else{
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
        // Once cleared, a response still in flight no longer matches and is ignored by onSuccess.
        codeRequest = null;
    }
}
