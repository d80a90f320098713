/*
 * Lets page script send API requests and upload local files. Both paths go through send, which has
 * the static factory build a RetryableRequest and hands it to the app's ApiService with an Answer.
 * The answer is turned into JSON, or into a failureOf error map, for the script's callbacks.
 * setApiRequestFactory must have run before either method is called, because send uses the factory
 * without a check.
 */
package com.zalmevio.weex.module;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.zalmevio.datamodel.JsonUtils;
import com.zalmevio.datamodel.ResultModel;
import com.zalmevio.weex.interfaces.IApiRequestFactory;
import com.zalmevio.weex.model.OSSObjectModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.api.RetryableRequest;
import app.core.AppContext;
import app.net.async.RequestWorker;
import app.net.response.ParsedResponse;
import app.net.service.RequestListener;

/**
 * API requests of a page, built by the app's request factory and sent through its ApiService,
 * and file uploads.
 */
public class NetworkModule extends WXModule {
    /**
     * Path on the API domain a file is uploaded to; the answer's data is an OSSObjectModel.
     */
    public static final String UPLOAD_PATH = "/oss/upload";

    /**
     * Shared by every module instance; the last factory set is the one used.
     */
    private static IApiRequestFactory apiRequestFactory;

    public static void setApiRequestFactory(IApiRequestFactory factory) {
        apiRequestFactory = factory;
    }

    /** A request's answer for a page; its start and progress are not reported. */
    private abstract static class Answer implements RequestListener<RetryableRequest, ParsedResponse> {
        @Override
        public void onStart(RetryableRequest request) {
        }

        @Override
        public void onProgress(RetryableRequest request, int progress, int total) {
        }
    }

    /**
     * param: {url, method, params, version}. success gets the answer's JSON, failure {statusCode, message}.
     */
    @JSMethod(uiThread = true)
    public void request(String param, final JSCallback success, final JSCallback failure) {
        // Missing keys fall back to defaults. An absent or empty method becomes POST. A version
        // that is zero, negative or absent (getIntValue gives 0) becomes 1, so {url:"/a"} is sent
        // as POST with version 1.
        JSONObject jsonObject = JSON.parseObject(param);
        Map<String, Object> params = jsonObject.getJSONObject("params");
        String method = jsonObject.getString("method");
        send(jsonObject.getString("url"), TextUtils.isEmpty(method) ? "POST" : method, params,
                jsonObject.getIntValue("version") > 0 ? jsonObject.getIntValue("version") : 1,
                new Answer() {
                    @Override
                    public void onSuccess(RetryableRequest request, ParsedResponse result) {
                        if (success != null) {
                            // The raw response bytes are decoded to a String and parsed as one
                            // JSON object before going to the script.
                            success.invoke(JSON.parseObject(new String(result.getData())));
                        }
                    }

                    @Override
                    public void onFailure(RetryableRequest request, ParsedResponse response) {
                        if (failure != null) {
                            failure.invoke(failureOf(response));
                        }
                    }
                });
    }

    /**
     * Uploads each local file; ok gets a LinkedHashMap from path, in the order of the paths, to its
     * OSSObjectModel once all are stored, fail the first failure.
     */
    @JSMethod(uiThread = true)
    public void uploadWithPaths(final String[] paths, final JSCallback ok, final JSCallback fail) {
        // Every path is mapped to null up front, so the order follows paths and a remaining null
        // means an upload is still outstanding.
        final HashMap<String, OSSObjectModel> uploaded = new LinkedHashMap<>();
        for (String path : paths) {
            uploaded.put(path, null);
        }
        // A one-element array lets the anonymous listeners share and set the flag. Once it is
        // true, no later answer calls ok or fail.
        final boolean[] failed = {false};
        for (final String path : paths) {
            Map<String, Object> params = new HashMap<>();
            try {
                File file = new File(path.startsWith("file://") ? path.substring(7) : path);
                params.put("name", file.getName());
                // The whole file is read into memory and sent as Base64; NO_WRAP keeps the content
                // free of line breaks.
                params.put("content", Base64.encodeToString(RequestWorker.read(new FileInputStream(file), -1, null), Base64.NO_WRAP));
            } catch (IOException e) {
                // A read failure stops the loop, so later paths are never sent. Uploads already
                // sent keep running, but their answers are ignored because failed is set.
                failed[0] = true;
                Map<String, Object> error = new HashMap<>();
                error.put("path", path);
                error.put("message", e.getMessage());
                fail.invoke(error);
                return;
            }
            send(UPLOAD_PATH, "POST", params, 1, new Answer() {
                @Override
                public void onSuccess(RetryableRequest request, ParsedResponse result) {
                    ResultModel model = result.getResult();
                    // An upload counts as stored only when the result code is 0 and the data
                    // parses to an object with a non-empty objectKey. Anything else goes through
                    // onFailure with this response.
                    OSSObjectModel object = model == null || model.code != 0 ? null
                            : JsonUtils.parseObject(model.data, OSSObjectModel.class);
                    if (object == null || TextUtils.isEmpty(object.objectKey)) {
                        onFailure(request, result);
                        return;
                    }
                    uploaded.put(path, object);
                    // ok fires from whichever upload finishes last, the one that replaces the
                    // final null, and only if nothing has failed.
                    if (!failed[0] && !uploaded.containsValue(null)) {
                        ok.invoke(uploaded);
                    }
                }

                @Override
                public void onFailure(RetryableRequest request, ParsedResponse response) {
                    // Only the first failure is reported; later answers see failed and stay
                    // silent.
                    if (!failed[0]) {
                        failed[0] = true;
                        Map<String, Object> error = failureOf(response);
                        error.put("path", path);
                        fail.invoke(error);
                    }
                }
            });
        }
    }

    /**
     * Every request and upload is built by the factory here and handed, with its listener, to the
     * app-wide ApiService.
     */
    private void send(String url, String method, Map<String, Object> params, int version,
                      RequestListener<RetryableRequest, ParsedResponse> listener) {
        RetryableRequest request = apiRequestFactory.createApiRequest(url, method, params, version);
        AppContext.getInstance().getApiService().execute(request, listener);
    }

    /**
     * Shared error shape: statusCode from the response, and message from its parsed result, or
     * null when there is no ResultModel. Uploads add path.
     */
    private static Map<String, Object> failureOf(ParsedResponse response) {
        Map<String, Object> error = new HashMap<>();
        error.put("statusCode", response.getStatusCode());
        ResultModel result = response.getResult();
        error.put("message", result == null ? null : result.message);
        return error;
    }
}
