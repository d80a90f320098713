/*
 * Weex module that hands app details to JS through callbacks and switches the app language. The
 * version, scheme and language lookups each wrap a single value in a one-key map, while
 * getUserProfile passes the account object itself. switchToLanguage runs on the UI thread, stores
 * the new language in two places and then returns to the home screen.
 */
package com.zalmevio.sparta.weex.module;

import android.content.Intent;

import app.core.ui.TitleBarActivity;
import app.util.AppUtils;

import com.zalmevio.sparta.config.ConfigurationManager;
import com.zalmevio.sparta.home.activity.HomeActivity;
import com.zalmevio.sparta.session.AccountManager;
import com.zalmevio.sparta.util.locale.LocaleHelper;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class AppInfoModule extends WXModule {

    @JSMethod
    public void getAppVersion(JSCallback callback){
        Map<String,String> map = new HashMap<>();
        map.put("version", AppUtils.getVersionName(mWXSDKInstance.getContext()));
        callback.invoke(map);
    }

    @JSMethod
    public void getScheme(JSCallback callback){
        Map<String,String> map = new HashMap<>();
        // The scheme is a fixed string, not read from configuration.
        map.put("scheme", "costpro");
        callback.invoke(map);
    }

    @JSMethod
    public void getUserProfile(JSCallback callback){
        // Unlike the other getters, the account object is sent as is rather than wrapped in a map.
        callback.invoke(AccountManager.getInstance().getUserAccount());
    }

    @JSMethod
    public void getCurrentLanguage(JSCallback callback){
        Map<String,String> map = new HashMap<>();
        map.put("language", LocaleHelper.getPersistedLanguage(mWXSDKInstance.getContext()));
        callback.invoke(map);
    }

    @JSMethod(uiThread = true)
    public void switchToLanguage(String language){
        // The locale and the configuration are both updated before naviToHome, so HomeActivity is
        // started only after the new language is in place.
        LocaleHelper.updateLocale(mWXSDKInstance.getContext(), language);
        ConfigurationManager.getInstance().setLanguage(language);
        naviToHome();
    }

    protected void naviToHome() {
        // Assumes the instance context is a TitleBarActivity (the page); any other context throws
        // ClassCastException here.
        TitleBarActivity activity = (TitleBarActivity) mWXSDKInstance.getContext();
        Intent intent = new Intent(activity, HomeActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if a HomeActivity is already in the task, the activities
        // above it are closed instead of a new home being stacked on this page.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent, TitleBarActivity.TRANSITION_POP);
    }
}
