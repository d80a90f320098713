/*
 * Drives login in stages. login checks the input, registers with AccountManager and starts the
 * login. When user info arrives, the presenter moves its listener to ConfigurationManager and asks
 * for the configuration, and that result ends the flow through handleResult. The callbacks that
 * end a stage unregister from the manager that called them, and destroy unregisters from both. The
 * view receives the states 3, 2 or 1 through showMessage and showStep.
 */
package com.zalmevio.sparta.account.login;

import android.text.TextUtils;

import app.core.AppContext;

import com.zalmevio.debug.DebugManager;
import com.zalmevio.sparta.session.AccountManager;
import com.zalmevio.sparta.account.model.CompanyInfoModel;
import com.zalmevio.sparta.account.view.CompanyInfoView;
import com.zalmevio.sparta.config.ConfigurationManager;
import com.zalmevio.sparta.configuration.model.ConfigurationModel;
import com.zalmevio.sparta.util.ValidationUtils;
import com.zalmevio.sparta.util.locale.LocaleHelper;

import app.core.mvp.BasePresenter;

import java.util.List;

/**
 * 登陆逻辑处理
 */

public class LoginPresenter extends BasePresenter<CompanyInfoView> implements AccountManager.LoginListener, ConfigurationManager.ConfigurationListener {

    /**
     * In debug mode any non-empty phone is accepted in place of a valid phone number, and an empty
     * one shows the username hint instead of the phone hint.
     */
    public void login(String phone, String password) {
        if (!DebugManager.getInstance().isDebugMode()) {
            if (!ValidationUtils.isPhoneNumber(phone)) {
                getView().showCenterToast(getView().getPhoneHint());
                return;
            }
        } else {
            if (TextUtils.isEmpty(phone)) {
                getView().showCenterToast(getView().getUsernameHint());
                return;
            }
        }
        if (TextUtils.isEmpty(password)) {
            getView().showCenterToast(getView().getPasswordHint());
            return;
        }
        // The logging-in dialog shows while the login runs.
        getView().showLoggingIn();
        // The listener is added before login starts so that a callback raised while login runs
        // still reaches this presenter.
        AccountManager.getInstance().addListener(this);
        AccountManager.getInstance().login(phone, password);
    }

    public void initView() {
        getView().initView();
    }

    @Override
    public void onUserInfoLoaded() {
        AccountManager.getInstance().removeListener(this);
        ConfigurationManager.getInstance().addListener(this);
        // The configuration listener is likewise registered before the request is sent.
        ConfigurationManager.getInstance().requestConfiguration();
        // State 3 is shown right after the configuration request is sent, before its result comes
        // back.
        getView().showMessage(3, null);
    }

    @Override
    public void onConfigurationLoaded(ConfigurationModel model) {
        ConfigurationManager.getInstance().removeListener(this);
        // An empty language leaves the current locale unchanged.
        if(!TextUtils.isEmpty(model.language))
            LocaleHelper.updateLocale(AppContext.getInstance(), model.language);
        handleResult(2,getView().getSuccessAlert());
    }

    @Override
    public void onConfigurationFailed(String message) {
        ConfigurationManager.getInstance().removeListener(this);
        handleResult(1,message);
    }

    /**
     * Only state 2 keeps the account; any other state clears it before the view is updated. For
     * example, handleResult(1, message) from onError clears the account, then shows the message
     * and step 1.
     */
    public void handleResult(int state, String message) {
        if (state!=2){
            AccountManager.getInstance().clearAccount();
        }
        getView().showMessage(state, message);
        getView().showStep(state);
    }

    @Override
    public void destroy() {
        super.destroy();
        AccountManager.getInstance().removeListener(this);
        ConfigurationManager.getInstance().removeListener(this);
    }
    @Override
    public void onError(String message) {
        AccountManager.getInstance().removeListener(this);
        handleResult(1, message);
    }

    @Override
    public void onCompanyListLoaded(List<CompanyInfoModel> companies) {
        getView().showCompanyList(companies);
    }
}
