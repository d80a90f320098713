/*
 * Keeps the page bundles current. checkUpdate posts the app name, app version and stored js
 * version, and a reply with needUpdate starts download, which fetches every listed file in
 * parallel requests. Each verified file replaces its cache entry at once, but the new js version
 * is written only after all requests have finished and none failed. reset and getJsVersion use the
 * same stored preference, so a reset makes the next check send version "0".
 */
package com.zalmevio.sparta.weex;

import android.text.TextUtils;

import com.zalmevio.datamodel.JsonUtils;
import com.zalmevio.datamodel.ResultModel;
import com.zalmevio.sparta.base.ui.ApiRequest;
import com.zalmevio.sparta.common.DomainConfig;
import com.zalmevio.sparta.weex.model.JSFileModel;
import com.zalmevio.sparta.weex.model.JSUpdateModel;
import com.zalmevio.weex.adapter.WXJSFileCache;
import com.zalmevio.weex.utils.MD5Utils;

import java.util.HashMap;
import java.util.Map;

import app.api.BaseRequest;
import app.api.Request;
import app.api.RetryableRequest;
import app.core.AppContext;
import app.log.Logger;
import app.net.response.NetworkResponse;
import app.net.response.ParsedResponse;
import app.net.service.RequestListener;
import app.util.AppUtils;
import app.util.ParamUtils;

/**
 * Hot update of the page bundles: asks the backend for bundles newer than the stored js version,
 * downloads each, checks its md5 and stores it in the bundle cache under the address pages load
 * it from; the js version is stored once every file is in.
 */
public class WXHotUpdate {
    /**
     * Preference key for the js version of the last complete update.
     */
    private static final String KEY_JS_VERSION = "weex_js_version";

    public static void checkUpdate() {
        ApiRequest request = new ApiRequest("/weex/js/update/query", "POST");
        Map<String, Object> params = new HashMap<>();
        params.put("appName", "sparta-costpro");
        params.put("appVersion", AppUtils.getVersionName(AppContext.getInstance()));
        // Sends "0" when no version is stored, as on first launch or after reset.
        params.put("jsVersion", getJsVersion());
        request.setParams(params);
        AppContext.getInstance().getApiService().execute(request, new RequestListener<RetryableRequest, ParsedResponse>() {
            @Override
            public void onStart(RetryableRequest request) {
            }

            @Override
            public void onProgress(RetryableRequest request, int progress, int total) {
            }

            @Override
            public void onSuccess(RetryableRequest request, ParsedResponse result) {
                ResultModel resultModel = result.getResult();
                // Any result other than code 0 with data is dropped silently; only transport
                // failures are logged below.
                if (resultModel == null || resultModel.code != 0 || resultModel.data == null) {
                    return;
                }
                JSUpdateModel update = JsonUtils.parseObject(resultModel.data, JSUpdateModel.class);
                if (update != null && update.needUpdate && update.jsFiles != null) {
                    download(update);
                }
            }

            @Override
            public void onFailure(RetryableRequest request, ParsedResponse response) {
                Logger.log("weex hot update check failed: " + response.getStatusCode());
            }
        });
    }

    private static void download(final JSUpdateModel update) {
        // One-element arrays let the anonymous listeners change the shared count and failure flag;
        // pending starts at the number of files, and each request lowers it once whether it
        // succeeds or fails.
        final int[] pending = {update.jsFiles.size()};
        final boolean[] failed = {false};
        for (final JSFileModel file : update.jsFiles) {
            BaseRequest request = new BaseRequest(file.url, "GET");
            AppContext.getInstance().getHttpService().execute(request, new RequestListener<Request, NetworkResponse>() {
                @Override
                public void onStart(Request request) {
                }

                @Override
                public void onProgress(Request request, int progress, int total) {
                }

                @Override
                public void onSuccess(Request request, NetworkResponse response) {
                    byte[] data = response.getData();
                    // A missing body, or a Base64 MD5 of the bytes that differs from file.md5, is
                    // handled as a failed download.
                    if (data == null || !MD5Utils.MD5AndBase64(data).equals(file.md5)) {
                        onFailure(request, response);
                        return;
                    }
                    // Uses the same DomainConfig.resolveUrl result that WXPageActivity renders
                    // from, so the page finds the new bundle under this key.
                    String key = DomainConfig.resolveUrl(file.name);
                    // The cache keeps a stored entry, so the old bundle goes first.
                    WXJSFileCache.getInstance().remove(key);
                    WXJSFileCache.getInstance().put(key, new String(data));
                    done();
                }

                @Override
                public void onFailure(Request request, NetworkResponse response) {
                    Logger.log("weex hot update download failed: " + file.url);
                    failed[0] = true;
                    done();
                }

                private void done() {
                    // Example: with three files and one bad checksum, pending reaches 0 with
                    // failed set. The two good bundles stay cached, but the version is not
                    // advanced, so the next check sends the old one.
                    if (--pending[0] == 0 && !failed[0]) {
                        ParamUtils.putString(AppContext.getInstance(), KEY_JS_VERSION, update.newestJsVersion);
                    }
                }
            });
        }
    }

    /**
     * Forgets the stored bundles and the js version.
     */
    public static void reset() {
        // An empty version reads back as "0" in getJsVersion.
        ParamUtils.putString(AppContext.getInstance(), KEY_JS_VERSION, "");
        WXJSFileCache.getInstance().clear();
    }

    public static String getJsVersion() {
        String version = ParamUtils.getString(AppContext.getInstance(), KEY_JS_VERSION, "");
        return TextUtils.isEmpty(version) ? "0" : version;
    }
}
