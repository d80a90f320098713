/*
 * The application object sets up crash handling, a reply interceptor, analytics, Weex modules and
 * push registration in onCreate. On every application resume it refreshes configuration, the user
 * profile, the company list, the update check and the Weex CDN addresses. Both request listeners
 * match a reply to its request by comparing it with the last request stored in updateRequest or
 * weexUrlRequest, so only the newest request's reply is acted on. All prompts share the one dialog
 * field: a dialog is built only when none is showing, and its dismiss listener clears the field so
 * the next one can appear.
 */
package com.zalmevio.sparta;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.core.AnalyticsAgent;
import app.core.AppContext;
import app.log.Logger;
import app.api.BaseRequest;
import app.api.Request;
import app.api.RequestBody;
import app.api.RetryableRequest;
import app.net.async.ApiService;
import app.net.response.NetworkResponse;
import app.net.response.ParsedResponse;
import app.net.service.RequestListener;
import app.util.AppUtils;
import app.util.DeviceUtils;
import app.util.ParamUtils;
import com.google.gson.JsonElement;

import app.core.ContextHook;

import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.zalmevio.datamodel.JsonUtils;
import com.zalmevio.datamodel.ResultModel;
import com.zalmevio.debug.DebugManager;
import com.zalmevio.log.crash.CrashHandler;
import com.zalmevio.sparta.account.activity.DebugActivity;
import com.zalmevio.sparta.account.activity.LoginActivity;
import com.zalmevio.sparta.base.ui.ApiRequest;
import com.zalmevio.sparta.common.DomainConfig;
import com.zalmevio.sparta.config.ConfigurationManager;
import com.zalmevio.sparta.databinding.ConfirmDialogBinding;
import com.zalmevio.sparta.home.model.UpdateModel;
import com.zalmevio.sparta.home.model.WeexUrlModel;
import com.zalmevio.sparta.session.AccountManager;
import com.zalmevio.sparta.weex.WXHotUpdate;
import com.zalmevio.sparta.weex.component.QCMapView;
import com.zalmevio.sparta.weex.module.AppInfoModule;
import com.zalmevio.sparta.weex.module.LocationModule;
import com.zalmevio.sparta.weex.module.NotificationModule;
import com.zalmevio.sparta.weex.module.TimePickerModel;
import com.zalmevio.sparta.weex.module.UIComponentModule;
import com.zalmevio.weex.WXApplication;
import com.zalmevio.weex.adapter.HttpAdapter;
import com.zalmevio.weex.interfaces.IApiRequestFactory;
import com.zalmevio.weex.module.NetworkModule;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class SpartaApplication extends WXApplication {
    /**
     * The single dialog on screen, or null. showDialog and showUpgradeDialog set it, their dismiss
     * listeners clear it, and onApplicationPause dismisses it.
     */
    private AlertDialog dialog;
    /**
     * The latest update query; updateCallback compares replies with it by identity.
     */
    private ApiRequest updateRequest;
    /**
     * The latest Weex address request; weexUrlCallback compares replies with it by identity.
     */
    private BaseRequest weexUrlRequest;

    /**
     * Start, progress and failure are ignored, so a failed update query shows nothing.
     */
    RequestListener updateCallback = new RequestListener<RetryableRequest, ParsedResponse>() {
        @Override
        public void onStart(RetryableRequest request) {

        }

        @Override
        public void onProgress(RetryableRequest request, int progress, int total) {

        }

        @Override
        public void onFailure(RetryableRequest request, ParsedResponse result) {

        }

        @Override
        public void onSuccess(RetryableRequest request, ParsedResponse result) {
            ResultModel resultModel = result.getResult();

            // queryUpdate replaces updateRequest on every resume, so the reply to an older query
            // no longer matches and is dropped.
            if (request == updateRequest) {
                JsonElement dataElement = resultModel.data;

                if (dataElement != null) {
                    UpdateModel updateModel = JsonUtils.parseObject(dataElement, UpdateModel.class);
                    // Example: data with update true and force true shows the dialog without a
                    // cancel button. Data with update false, or data that parses to null, shows
                    // nothing.
                    if (updateModel != null && updateModel.update) {
                        //有升级
                        showUpgradeDialog(updateModel.information, updateModel.url, updateModel.force);
                    }
                }
            }
        }
    };

    RequestListener weexUrlCallback = new RequestListener<Request, NetworkResponse>() {
        @Override
        public void onStart(Request request) {

        }

        @Override
        public void onProgress(Request request, int progress, int total) {

        }

        @Override
        public void onFailure(Request request, NetworkResponse result) {

        }

        @Override
        public void onSuccess(Request request, NetworkResponse response) {
            // The raw body bytes become a String with the platform default charset and are parsed
            // before the identity check.
            ResultModel resultModel = JsonUtils.parseObject(new String(response.getData()), ResultModel.class);

            if (request == weexUrlRequest) {
                // The CDN addresses are overwritten only on status 0 with a data element. A body that
                // is not JSON, any other status or a missing data element leaves the current addresses.
                if(resultModel != null && resultModel.status == 0 && resultModel.data != null){
                    // Both addresses are written straight into the shared DomainConfig entries, so
                    // requests built after this point use them.
                    WeexUrlModel urlModel = JsonUtils.parseObject(resultModel.data, WeexUrlModel.class);
                    DomainConfig.productionCdnDomain.url = urlModel.productionAddress;
                    DomainConfig.developmentCdnDomain.url = urlModel.dailyAddress;
                }
            }
        }
    };

    /**
     * The dialog has no title, no negative button and is not cancelable, so the user can leave it
     * only through the positive button.
     */
    private void showConfirmDialog(String content, String positiveButton, DialogInterface.OnClickListener onClickListener) {
        showDialog(null, content, positiveButton, onClickListener, null, null, false);
    }

    /**
     * If a dialog is already showing, this returns at once, so a second prompt that arrives
     * meanwhile is dropped, not queued. Title and negative button are added only when their texts
     * are non-empty.
     */
    private void showDialog(String title, String content, String positiveText, final DialogInterface.OnClickListener positiveListener, String negativeText, final DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        if (dialog != null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        builder.setMessage(content);
        builder.setPositiveButton(positiveText, positiveListener);

        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener);
        }

        builder.setCancelable(cancelable);

        dialog = builder.create();
        // The dialog is built on the application context, not an activity, so it is given a system
        // window type: TYPE_TOAST when DeviceUtils.isOreo() holds, TYPE_PHONE otherwise.
        dialog.getWindow().setType(DeviceUtils.isOreo() ? WindowManager.LayoutParams.TYPE_TOAST :
                WindowManager.LayoutParams.TYPE_PHONE);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the field here is what lets the next dialog appear. A button press and
                // the dismiss in onApplicationPause both pass through this listener.
                SpartaApplication.this.dialog = null;
            }
        });

        dialog.show();
    }

    /**
     * 显示版本升级对话框
     */
    private void showUpgradeDialog(String updateInfo, final String updateText, boolean forcibly) {
        // The same one-dialog guard as in showDialog: a pending upgrade prompt is dropped while
        // any other dialog shows.
        if (dialog != null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The layout is inflated with the application context and no parent. It becomes the
        // dialog's content only after show().
        ConfirmDialogBinding dialogBinding = DataBindingUtil.inflate(
                LayoutInflater.from(AppContext.getInstance()), R.layout.item_upgrade, null, false);

        //设置内容
        dialogBinding.contentText.setText(updateInfo != null ? updateInfo : "");

        //设置是否强制更新
        TextView cancelButton = dialogBinding.cancelText;
        // A forced update hides the cancel button. Because the builder is not cancelable, the
        // update button is then the only way to close the dialog.
        if (forcibly) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
        dialogBinding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog field is read at click time, so it refers to the dialog created
                // further down.
                dialog.dismiss();
            }
        });

        //设置点击事件
        dialogBinding.updateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // updateText carries the download address from the reply and is opened with
                // ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK is required because the start comes from the
                // application context.
                intent.setData(Uri.parse(updateText));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getInstance().startActivity(intent);
            }
        });

        builder.setCancelable(false);
        dialog = builder.create();
        dialog.getWindow().setType(DeviceUtils.isOreo() ? WindowManager.LayoutParams.TYPE_TOAST
                : WindowManager.LayoutParams.TYPE_PHONE);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                SpartaApplication.this.dialog = null;
            }
        });
        dialog.show();

        // The custom view replaces the dialog's content after show(), which is why the builder
        // gets no message or buttons.
        dialog.setContentView(dialogBinding.getRoot());
    }

    private void queryUpdate() {
        // Each call builds a new request and overwrites updateRequest, so only the reply to the
        // latest query can open a dialog.
        updateRequest = new ApiRequest("/app/update/query", "POST");
        Map<String, Object> params = new HashMap<>();
        params.put("appName", "sparta-costpro");
        updateRequest.setParams(params);
        getApiService().execute(updateRequest, updateCallback);
    }

    /**
     * 初始化阿里云推送
     */
    private void initCloudPush(final Context context) {
        // 通常在Application的onCreate中调用
        PushServiceFactory.init(context);
        // The device id is read only in the success callback and saved under "deviceId". A failure
        // is just logged, leaving any id saved earlier in place.
        final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        cloudPushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                String deviceId = cloudPushService.getDeviceId();
                ParamUtils.putString(context, "deviceId", deviceId);
                Logger.log("init cloudchannel success" + "   DeviceId=" + deviceId);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Logger.log("init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    private void initAnalytics() {
        // 通过MANServiceProvider获取MANService实例之后才可以调用相关的方法
        MANService manService = MANServiceProvider.getService();
        // The account manager singleton is handed to the base class before the analytics service
        // is initialised.
        setAccountManager(AccountManager.getInstance());
        manService.getMANAnalytics().init(this, getApplicationContext());
        manService.getMANAnalytics().setChannel("SPARTA-ANDROID");    // 设置渠道
    }

    private void initWeex() {
        // Weex HTTP caching follows the saved "weex_cache" flag and is on when the flag was never
        // written.
        HttpAdapter.setCacheEnable(ParamUtils.getBoolean(SpartaApplication.this, "weex_cache", true));

        // NetworkModule builds its requests through ApiRequestFactory below, so Weex pages send
        // ApiRequest objects.
        NetworkModule.setApiRequestFactory(new ApiRequestFactory());

        // All registrations share one try block. Example: if "location" throws,
        // "notification_picker", the mapview component and "notification" are skipped.
        try {
            registerWXModule("app_info", AppInfoModule.class);
            registerWXModule("component", UIComponentModule.class);
            registerWXModule("location", LocationModule.class);
            registerWXModule("notification_picker", TimePickerModel.class);
            //地图
            WXSDKEngine.registerComponent("mapview", QCMapView.class);
            registerWXModule("notification", NotificationModule.class);
        } catch (WXException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // ContextHook is attached as soon as the base context exists, before onCreate runs.
        ContextHook.attach(this);
    }
    @Override
    public void onApplicationPause() {
        super.onApplicationPause();

        // Any exception from the debug manager is swallowed so the dialog below is still
        // dismissed.
        try {
            DebugManager.getInstance().destroy();
        } catch (Exception ignored) {

        }

        // dismiss() fires the dismiss listener, which also clears the field.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onApplicationResume() {
        super.onApplicationResume();

        // Configuration and profile are requested only with a saved token and account. The profile
        // also needs a non-empty company id.
        if (AccountManager.getInstance().isLoggedIn()) {
            ConfigurationManager.getInstance().requestConfiguration();

            if (!TextUtils.isEmpty(AccountManager.getInstance().getCompanyId())) {
                AccountManager.getInstance().fetchUserProfile(AccountManager.getInstance().getCompanyId());
            }
        }
        // These three requests run on every resume, whether or not the user is logged in.
        queryUpdate();
        requestWeexUrl();
        AccountManager.getInstance().fetchCompanyList();

        try {
            DebugManager debugManager = DebugManager.getInstance();
            debugManager.init();

            if (debugManager.getAgentView() != null) {
                // The debug agent's title shows the title of the API domain currently in use.
                debugManager.getAgentView().setTitle(DomainConfig.defaultApiDomain.title);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Crash handling is set up before every other step in onCreate.
        CrashHandler.init();

        setupAuthInterceptor();
        initAnalytics();
        initWeex();

        try {
            DebugManager.getInstance().setLaunchActivity(DebugActivity.class);
        } catch (Exception ignored) {

        }

        //热更新
        WXHotUpdate.checkUpdate();

        initCloudPush(this);

        /**
         * 初始化common库
         * 参数1:上下文，不能为空
         * 参数2:设备类型，UMConfigure.DEVICE_TYPE_PHONE为手机、UMConfigure.DEVICE_TYPE_BOX为盒子，默认为手机
         * 参数3:Push推送业务的secret
         */
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        // Logging and encryption are switched on only after the common library's init.
        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(true);
        // The agent gets the normal report policy; activityOnResume and activityOnPause report
        // page visits to it.
        AnalyticsAgent.init(this, AnalyticsAgent.ReportPolicy.E_UM_NORMAL);
    }

    /**
     * Both interceptor hooks return false whatever the reply; onBeforeRequest does nothing else.
     */
    private void setupAuthInterceptor() {
        getApiService().addInterceptor(new ApiService.ApiInterceptor() {
            @Override
            public boolean onBeforeRequest(RetryableRequest request,
                                           RequestListener<RetryableRequest, ParsedResponse> listener) {
                return false;
            }

            @Override
            public boolean onAfterResponse(RetryableRequest request, ParsedResponse response,
                                           RequestListener<RetryableRequest, ParsedResponse> listener) {
                ResultModel result = response.getResult();

                //重新登录
                if (result.status == 10011006) {
                    showConfirmDialog(result.message, getString(R.string.confirm),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Logout runs only when the user confirms, and the login
                                    // screen shows in a new task. The prompt is not cancelable.
                                    AccountManager.getInstance().logout();
                                    Intent intent = new Intent(SpartaApplication.this, LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            });
                }

                return false;
            }
        });
    }

    public void requestWeexUrl(){
        // A custom API domain chosen on the debug screen answers for the version host too.
        String host = DomainConfig.defaultApiDomain == DomainConfig.getProductionApiDomain()
                ? "https://weex-version.app.example" : DomainConfig.defaultApiDomain.url;
        weexUrlRequest = new BaseRequest(host + "/weexUrl", "POST");
        Map<String, String> formData = new HashMap<>();
        // The app's version name is sent as the form field "version".
        formData.put("version", AppUtils.getVersionName(this));

        weexUrlRequest.setBody(new RequestBody.FormBody(formData));
        // This goes through getHttpService, so the reply arrives as raw NetworkResponse bytes and
        // weexUrlCallback parses it itself.
        getHttpService().execute(weexUrlRequest, weexUrlCallback);
    }

    @Override
    public void activityOnResume(Activity activity) {
        super.activityOnResume(activity);
        // Each activity resume and pause is paired with the matching analytics call.
        AnalyticsAgent.onResume(this);
    }

    @Override
    public void activityOnPause(Activity activity) {
        super.activityOnPause(activity);
        AnalyticsAgent.onPause(this);
    }


    /**
     * NetworkModule uses this factory. The version argument goes into ApiRequest's constructor and
     * params are set unchanged.
     */
    private class ApiRequestFactory implements IApiRequestFactory {

        @Override
        public RetryableRequest createApiRequest(String url, String method, Map<String, Object> params,
                                                 int version) {
            ApiRequest request = new ApiRequest(url, method, version);
            request.setParams(params);
            return request;
        }
    }
}
