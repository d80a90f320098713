/*
 * Keeps the app's configuration model. It is loaded at construction from the JSON string stored
 * under key_configuration_model through ParamUtils, and refreshed by a POST to the configuration
 * endpoint. requestConfiguration allows one request in flight. A matching reply either replaces
 * and persists the model or reports failure to every registered listener, then clears the pending
 * request. setLanguage rewrites the stored JSON when the language changes. One instance, built on
 * the first getInstance call, is shared across the app.
 */
package com.zalmevio.sparta.config;

import android.text.TextUtils;

import app.core.AppContext;
import app.log.Logger;
import app.api.RetryableRequest;
import app.net.response.ParsedResponse;
import app.net.service.RequestListener;
import app.util.ParamUtils;

import com.zalmevio.datamodel.JsonUtils;
import com.zalmevio.datamodel.ResultModel;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.SpartaApplication;
import com.zalmevio.sparta.base.ui.ApiRequest;
import com.zalmevio.sparta.configuration.model.ConfigurationModel;
import com.zalmevio.sparta.configuration.model.TypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 该管理类记录了应用需要的常量配置,如申请单和报销单类型
 */
public class ConfigurationManager implements RequestListener<RetryableRequest, ParsedResponse> {

    /**
     * After each completed request that matches pendingRequest, exactly one of these is called on
     * each registered listener.
     */
    public interface ConfigurationListener {
        void onConfigurationLoaded(ConfigurationModel configuration);
        void onConfigurationFailed(String error);
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * guarantees INSTANCE is built only once.
     */
    private static class SingletonHolder {
        private static final ConfigurationManager INSTANCE = new ConfigurationManager();
    }
    private SpartaApplication app;
    private ArrayList<ConfigurationListener> listeners;
    private ConfigurationModel configuration;
    /**
     * Non-null exactly while a configuration request is in flight.
     */
    private ApiRequest pendingRequest;

    private ConfigurationManager() {
        app = (SpartaApplication) AppContext.getInstance();
        listeners = new ArrayList<ConfigurationListener>();
        // This empty model is kept when nothing has been stored yet.
        configuration = new ConfigurationModel();
        String configurationJson = ParamUtils.getString(app, "key_configuration_model", "");
        if (!TextUtils.isEmpty(configurationJson)) {
            configuration = JsonUtils.parseObject(configurationJson, ConfigurationModel.class);
        }
    }

    public static ConfigurationManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    public void requestConfiguration() {
        // Calls made while a request is pending are dropped, and callers get the outcome through
        // their listeners.
        if (pendingRequest != null) {
            return ;
        }
        pendingRequest = new ApiRequest("/config/application/query", "POST");
        app.getApiService().execute(pendingRequest, this);
    }

    public String getExpenseTypeUrl() {
        return configuration != null ? configuration.expenseTypeUrl : null;
    }

    public String getExpenseUrl() {
        return configuration != null ? configuration.expenseUrl : null;
    }

    public List<TypeModel> getApplyTypes() {
        return configuration != null ? configuration.apply : null;
    }

    public List<TypeModel> getClaimTypes() {
        return configuration != null ? configuration.claim : null;
    }

    public void addListener(ConfigurationListener listener) {
        // contains uses equals, so a listener equal to a registered one is logged and not added
        // twice.
        if (listeners.contains(listener)) {
            Logger.log("Configuration listener with same instance already exits");
            return ;
        }
        listeners.add(listener);
    }

    public void removeListener(ConfigurationListener listener) {
        listeners.remove(listener);
    }

    public void setLanguage(String language) {
        // Compares ignoring case and persists only on a change. For example, with "en" stored,
        // setLanguage("EN") writes nothing.
        if (configuration.language == null || !configuration.language.equalsIgnoreCase(language)) {
            configuration.language = language;
            ParamUtils.putString(app, "key_configuration_model", JsonUtils.toJson(configuration));
        }
    }

    @Override
    public void onStart(RetryableRequest request) {

    }

    @Override
    public void onProgress(RetryableRequest request, int byteSent, int totalSize) {

    }

    @Override
    public void onSuccess(RetryableRequest request, ParsedResponse response) {
        ResultModel result = response.getResult();
        if (request == pendingRequest) {
            // Code 0 is the success case. Any other code passes the server's message to listeners.
            if(result.code == 0){
                configuration = JsonUtils.parseObject(result.data, ConfigurationModel.class);
                // The raw data string is stored, so the next construction parses this same reply.
                ParamUtils.putString(app, "key_configuration_model", result.data.toString());
                // A copy is iterated, since listeners remove themselves inside these callbacks.
                for (ConfigurationListener listener : new ArrayList<>(listeners)) {
                    listener.onConfigurationLoaded(configuration);
                }
            }else{
                for (ConfigurationListener listener : new ArrayList<>(listeners)) {
                    listener.onConfigurationFailed(result.message);
                }
            }
            // Cleared only after the callbacks, so a requestConfiguration call made from inside
            // onConfigurationLoaded or onConfigurationFailed here is dropped.
            pendingRequest = null;
        }
    }

    @Override
    public void onFailure(RetryableRequest request, ParsedResponse error) {
        if (request == pendingRequest) {
            // Cleared before the callbacks, so a listener can retry by calling
            // requestConfiguration from onConfigurationFailed.
            pendingRequest = null;
            for (ConfigurationListener listener : new ArrayList<>(listeners)) {
                listener.onConfigurationFailed(app.getString(R.string.network_error));
            }
        }
    }
}
