/*
 * Extends the default Weex HTTP adapter so that JS bundle downloads, recognised by their URL
 * suffix, can be served from WXJSFileCache, requested gzip-compressed and checked before use.
 * Other requests go straight to the default adapter. For a bundle download, the caller's listener
 * is wrapped in DecodingHttpListener. That listener records the encoding and MD5 headers as they
 * arrive. When the request finishes, it decompresses the body, compares the body's MD5 with the
 * header, caches the body if they match, and then hands the response on. cacheEnable is static, so
 * it switches caching for every adapter instance at once.
 */
package com.zalmevio.weex.adapter;

import android.text.TextUtils;

import com.zalmevio.weex.utils.GZipUtils;
import com.zalmevio.weex.utils.MD5Utils;
import com.taobao.weex.adapter.DefaultWXHttpAdapter;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 用于js bundle文件的网络请求适配器<br>
 * <li>js文件进行过gzip压缩通过content-encoding: gzip header来激活<br>
 * <li>当content-encoding: gzip被激活, 使用content-md5header来返回压缩前文件的md5校验码
 */
public class HttpAdapter extends DefaultWXHttpAdapter {
    /**
     * Shared singleton cache. It is read before the network and written only by
     * DecodingHttpListener after a passed MD5 check.
     */
    private WXJSFileCache jsFileCache = WXJSFileCache.getInstance();
    private static boolean cacheEnable = false;


    public static boolean isJSDownloadRequest(WXRequest request) {
        if (request == null) return false;
        return request.url.endsWith("weex.js");
    }

    public static void setCacheEnable(boolean enable) {
        cacheEnable = enable;
    }

    @Override
    public void sendRequest(WXRequest request, IWXHttpAdapter.OnHttpListener listener) {
        if (isJSDownloadRequest(request)) {
            if (cacheEnable) {
                String cache = jsFileCache.get(request.url);
                // On a hit the listener gets a synthetic 200 response built from the cached text,
                // delivered directly with no onHttpStart or onHeadersReceived calls.
                if (cache != null) {
                    WXResponse response = new WXResponse();
                    response.statusCode = "200";
                    response.originalData = cache.getBytes();
                    listener.onHttpFinish(response);
                } else {
                    // Asks for gzip, but the body is decompressed only if the response declares
                    // Content-Encoding gzip.
                    request.paramMap.put("Accept-Encoding", "gzip");
                    super.sendRequest(request, new DecodingHttpListener(request.url, listener));
                }
            } else {
                request.paramMap.put("Accept-Encoding", "gzip");
                super.sendRequest(request, new DecodingHttpListener(request.url, listener));
            }
        } else {
            super.sendRequest(request, listener);
        }
    }

    class DecodingHttpListener implements IWXHttpAdapter.OnHttpListener {

        private String url;
        /**
         * Captured in onHeadersReceived and read in onHttpFinish, so decoding and checking depend
         * on the headers arriving before the finish callback.
         */
        private String contentEncoding;
        private String contentMd5;
        private IWXHttpAdapter.OnHttpListener delegate;

        public DecodingHttpListener(String url, IWXHttpAdapter.OnHttpListener delegate) {
            this.url = url;
            this.delegate = delegate;
        }

        @Override
        public void onHeadersReceived(int statusCode, Map<String, List<String>> headers) {
            List<String> values = headers.get("Content-Encoding");
            if (values != null && values.size() > 0) {
                // Only the first value of each header is used.
                contentEncoding = values.get(0);
            }
            List<String> md5Values = headers.get("Content-MD5");
            if (md5Values != null && md5Values.size() > 0) {
                contentMd5 = md5Values.get(0);
            }
            if (delegate != null) {
                delegate.onHeadersReceived(statusCode, headers);
            }
        }

        @Override
        public void onHttpFinish(WXResponse response) {
            // Non-200 responses and responses without data are passed on untouched.
            if (response != null
                    && response.originalData != null
                    && TextUtils.equals("200", response.statusCode)) {
                try {
                    if ("gzip".equals(contentEncoding)) {
                        response.originalData = GZipUtils.decompress(response.originalData);
                    }
                    // Without a Content-MD5 header, the body is delivered unchecked and never
                    // cached.
                    if (!TextUtils.isEmpty(contentMd5)) {
                        // The digest is taken after decompression, because the header holds the
                        // Base64 MD5 of the uncompressed file.
                        String md5OfData = MD5Utils.MD5AndBase64(response.originalData);
                        if (md5OfData.equals(contentMd5)) {
                            // pass check
                            if (cacheEnable) {
                                jsFileCache.put(url, new String(response.originalData));
                            }
                        } else {
                            // On a mismatch the body is dropped and an error code is set, so the
                            // caller never receives bundle text that failed the check.
                            response.originalData = null;
                            response.errorCode = "md5_check_error";
                            response.errorMsg = "oss file md5 check error";
                        }
                    }
                } catch (IOException ex) {
                    // A decompression failure also drops the body instead of passing on the
                    // compressed bytes.
                    response.originalData = null;
                    response.errorCode = "gzip_decompress_error";
                    response.errorMsg = "gzip decompress error";
                }
            }
            // The delegate always receives the response, including error and null cases.
            if (delegate != null) {
                delegate.onHttpFinish(response);
            }
        }

        @Override
        public void onHttpResponseProgress(int loadedLength) {
            if (delegate != null) {
                delegate.onHttpResponseProgress(loadedLength);
            }
        }

        @Override
        public void onHttpStart() {
            if (delegate != null) {
                delegate.onHttpStart();
            }
        }

        @Override
        public void onHttpUploadProgress(int uploadProgress) {
        }
    }
}
