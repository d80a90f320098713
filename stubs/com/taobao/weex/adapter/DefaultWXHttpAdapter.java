// Stand-in for the Weex SDK: a GET over HttpURLConnection on a background thread; the request's paramMap
// goes out as headers, headers are reported before the response in a map that finds a name in any case (HTTP
// header names are case-insensitive), the status as a String.
package com.taobao.weex.adapter;

import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.TreeMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultWXHttpAdapter implements IWXHttpAdapter {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public void sendRequest(final WXRequest request, final OnHttpListener listener) {
        if (listener != null) {
            listener.onHttpStart();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                WXResponse response = new WXResponse();
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                    // Both timeouts are fixed at 15 seconds in this stub. Weex's adapter takes the
                    // timeout from the request and also sends the request's method and body with
                    // upload progress, which this stub never reports.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    for (Map.Entry<String, String> header : request.paramMap.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    int status = connection.getResponseCode();
                    Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                    for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                        if (field.getKey() != null) {
                            headers.put(field.getKey(), field.getValue());
                        }
                    }
                    if (listener != null) {
                        listener.onHeadersReceived(status, headers);
                    }
                    response.statusCode = String.valueOf(status);
                    InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    if (in != null) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            if (listener != null) {
                                listener.onHttpResponseProgress(out.size());
                            }
                        }
                        in.close();
                        response.originalData = out.toByteArray();
                    }
                    if (status >= 400) {
                        response.errorCode = String.valueOf(status);
                        response.errorMsg = connection.getResponseMessage();
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    response.statusCode = "-1";
                    response.errorCode = "-1";
                    response.errorMsg = e.getMessage();
                }
                if (listener != null) {
                    listener.onHttpFinish(response);
                }
            }
        });
    }
}
