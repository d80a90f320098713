/*
 * Keeps the signed-in user's account, saved as JSON in ParamUtils preferences under
 * "user_account_model_json", and runs the login, profile and company-list requests with itself as
 * listener. A reply is matched by identity against the last request stored for its kind; the
 * result is saved to preferences and passed to the registered LoginListeners. The token, phone and
 * company list live only in preferences, so their getters read them again on every call. The
 * singleton is created on first use and loads the saved account once.
 */
package com.zalmevio.sparta.session;

import android.text.TextUtils;

import app.core.AppContext;
import app.log.Logger;
import app.api.RetryableRequest;
import app.net.response.ParsedResponse;
import app.net.service.RequestListener;
import app.core.UserSession;
import app.util.ParamUtils;

import com.zalmevio.datamodel.JsonUtils;
import com.zalmevio.datamodel.ResultModel;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.SpartaApplication;
import com.zalmevio.sparta.account.model.CompanyInfoModel;
import com.zalmevio.sparta.account.model.DepartmentInfoModel;
import com.zalmevio.sparta.account.model.LoginDataModel;
import com.zalmevio.sparta.account.model.UserAccountModel;
import com.zalmevio.sparta.account.model.UserInfoModel;
import com.zalmevio.sparta.base.ui.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户账户信息管理
 */
public class AccountManager implements UserSession, RequestListener<RetryableRequest, ParsedResponse> {
    /**
     * Null until a saved account loads or a profile arrives. Getters that reach into
     * companyInform, userInform or departmentInform return null while it is null.
     */
    private UserAccountModel userAccount;

    /**
     * Listeners are called in the order they were added. Each loop iterates over a copy, so a
     * listener may remove itself during its callback.
     */
    private ArrayList<LoginListener> listeners = new ArrayList<>();

    /**
     * The latest login, profile and company-list requests. Replies to any other request pass
     * through onSuccess and onFailure without effect.
     */
    private ApiRequest loginRequest;
    private ApiRequest userInfoRequest;
    private ApiRequest companyListRequest;

    /**
     * The constructor casts AppContext's instance, so the application object must be a
     * SpartaApplication.
     */
    private SpartaApplication app;

    public interface LoginListener {
        void onUserInfoLoaded();

        void onError(String message);

        void onCompanyListLoaded(List<CompanyInfoModel> companyList);
    }

    private static class SingletonHolder {
        /**
         * Holder idiom: the instance is built when getInstance first loads SingletonHolder, and
         * the JVM's class initialisation runs that only once.
         */
        private static final AccountManager instance = new AccountManager();
    }

    public static AccountManager getInstance() {
        return SingletonHolder.instance;
    }

    private AccountManager() {
        app = (SpartaApplication) AppContext.getInstance();
        // The empty default means nothing is saved. clearAccount writes an empty string, so after
        // logout this reads back as no account.
        String json = ParamUtils.getString(app,
                "user_account_model_json", "");
        if (!TextUtils.isEmpty(json)) {
            userAccount = JsonUtils.parseObject(json, UserAccountModel.class);
        }
    }

    @Override
    public String getCompanyId() {
        return userAccount == null ? null : userAccount.companyInform.companyId;
    }

    @Override
    public void onStart(RetryableRequest request) {

    }

    @Override
    public void onProgress(RetryableRequest request, int progress, int total) {

    }

    @Override
    public void onFailure(RetryableRequest request, ParsedResponse result) {
        // A failed login or profile request clears both trackers, so a late reply to the other is
        // ignored, and every listener gets the network_disable text. A failed company-list request
        // is silent.
        if (request == loginRequest || request == userInfoRequest) {
            loginRequest = null;
            userInfoRequest = null;

            for (LoginListener listener : new ArrayList<>(listeners)) {
                listener.onError(app.getString(R.string.network_disable));
            }
        }
    }

    public void addListener(LoginListener listener) {
        // A second add of a listener that contains() finds is logged and ignored.
        if (listeners.contains(listener)) {
            Logger.log("Login listener with same instance already exits");
            return;
        }

        listeners.add(listener);
    }

    public void saveAccount(UserAccountModel userAccount) {
        // A null account is ignored, so the current account and saved JSON stay as they are.
        if (userAccount != null) {
            this.userAccount = userAccount;
            ParamUtils.putString(app, "user_account_model_json",
                    JsonUtils.toJson(this.userAccount));
        }
    }

    public void fetchUserProfile(String companyId) {
        // This replaces userInfoRequest, so only the latest profile reply is handled.
        userInfoRequest = new ApiRequest("/user/profile/get",
                "POST");
        HashMap<String, Object> params = new HashMap<>();

        params.put("companyId", companyId);
        userInfoRequest.setParams(params);

        app.getApiService().execute(userInfoRequest, this);
    }


    public void login(String phone, String psd) {
        loginRequest = new ApiRequest("/login", "POST");
        HashMap<String, Object> params = new HashMap<>();

        params.put("username", phone);
        params.put("password", psd);
        loginRequest.setParams(params);

        app.getApiService().execute(loginRequest, this);
    }

    public void clearAccount() {
        userAccount = null;
        ParamUtils.putString(app, "token", "");
        ParamUtils.putString(app, "user_account_model_json", "");
    }

    @Override
    public void onSuccess(RetryableRequest request, ParsedResponse result) {
        ResultModel resultModel = result.getResult();

        if (request == loginRequest) {
            // Login success is decided by the code field. The token, the whole login data under
            // "company_list" and the phone are saved.
            if (resultModel.code == 0) {
                LoginDataModel data = JsonUtils.parseObject(resultModel.data, LoginDataModel.class);

                ParamUtils.putString(app, "token", data.token);
                ParamUtils.putString(app, "company_list", JsonUtils.toJson(data));

                //存储登录手机号
                ApiRequest loginRequest = (ApiRequest) request;
                // The phone is taken from the request's own "username" parameter, not from the
                // reply.
                String phone = loginRequest.getParams().get("username").toString();
                ParamUtils.putString(app, "phone", phone);

                // Listeners hear about a successful login only when the company list is non-empty;
                // an empty or missing list notifies nobody.
                if (data.companyList != null && data.companyList.size() > 0) {
                    for (LoginListener listener : new ArrayList<>(listeners)) {
                        listener.onCompanyListLoaded(data.companyList);
                    }
                }
            } else {
                for (LoginListener listener : new ArrayList<>(listeners)) {
                    listener.onError(resultModel.message);
                }
            }

            // loginRequest is cleared after any reply, so a repeated delivery of the same reply is
            // ignored.
            loginRequest = null;
        } else if (request == userInfoRequest) {
            if (resultModel.code == 0) {
                // The server's account replaces the one in memory and is saved under the same key
                // the constructor reads.
                userAccount = JsonUtils.parseObject(resultModel.data, UserAccountModel.class);
                ParamUtils.putString(app, "user_account_model_json",
                        JsonUtils.toJson(userAccount));

                for (LoginListener listener : new ArrayList<>(listeners)) {
                    listener.onUserInfoLoaded();
                }
            } else {
                for (LoginListener listener : new ArrayList<>(listeners)) {
                    listener.onError(resultModel.message);
                }
            }
        } else if (request == companyListRequest){
            // A company-list reply only rewrites the saved list, with no listener call. A non-zero
            // code changes nothing.
            if (resultModel.code == 0) {
                LoginDataModel data = JsonUtils.parseObject(resultModel.data, LoginDataModel.class);
                ParamUtils.putString(app, "company_list", JsonUtils.toJson(data));
            }
        }
    }

    public void removeListener(LoginListener listener) {
        listeners.remove(listener);
    }

    public CompanyInfoModel getCompany() {
        return userAccount == null ? null : userAccount.companyInform;
    }

    /**
     * The list is parsed from preferences on every call. With nothing saved it returns null.
     */
    public List<CompanyInfoModel> getCompanyList() {
        String jsonString = ParamUtils.getString(AppContext.getInstance(), "company_list", "");
        if(!TextUtils.isEmpty(jsonString)) {
            return JsonUtils.parseObject(jsonString, LoginDataModel.class).companyList;
        }

        return null;
    }

    public DepartmentInfoModel getDepartment() {
        return userAccount == null ? null : userAccount.departmentInform;
    }

    public String getPhone(){
        return ParamUtils.getString(AppContext.getInstance(), "phone", "");
    }

    public String getToken() {
        return ParamUtils.getString(app, "token", "");
    }

    @Override
    public String getUserId() {
        return userAccount == null ? null : userAccount.userInform.accountId;
    }

    public UserInfoModel getUser() {
        return userAccount == null ? null : userAccount.userInform;
    }

    public UserAccountModel getUserAccount() {
        return userAccount;
    }

    public boolean isLoggedIn() {
        // Both parts are needed: a token without a loaded account counts as logged out.
        return !TextUtils.isEmpty(getToken()) && userAccount != null;
    }

    public void logout() {
        ApiRequest request = new ApiRequest("/logout", "POST");
        // The logout reply matches none of the tracked requests, so onSuccess ignores it.
        app.getApiService().execute(request, this);

        // Local state is cleared right after the request is handed to the service, without waiting
        // for its reply.
        clearAccount();
        app.getApiService().clearSession();
    }

    public void fetchCompanyList() {
        // This replaces companyListRequest; the request is sent with no parameters.
        companyListRequest = new ApiRequest("/user/company/list",
                "POST");
        app.getApiService().execute(companyListRequest, this);
    }
}
