/*
 * Performs one blocking HTTP exchange with HttpURLConnection and packs the outcome into a
 * ByteResponse. It checks for an active network and lets the debug network simulator delay or drop
 * the request. It then sends the method, timeouts, headers and optional body, and reads the
 * answer. A 2xx body becomes the response data and any other status puts the body in the error
 * field; the static read copies a stream while reporting progress.
 */
package app.net.async;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.api.Request;
import app.api.RequestBody;
import app.api.RetryableRequest;
import app.log.Logger;
import app.net.response.ByteResponse;
import app.net.response.NetworkResponse;
import app.support.util.NetworkSimulator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends one request over HTTP on the calling thread. A failure without an HTTP answer gives
 * status 1025 (no connection) or 1024 (any other failure), never null.
 */
public class RequestWorker {

    public interface ProgressListener {
        void onProgress(int bytesLoaded, int totalBytes);
    }

    private final Context context;

    private final Request request;

    public RequestWorker(Context context, Request request) {
        this.context = context;
        this.request = request;
    }

    public NetworkResponse execute(ProgressListener listener) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            // No active or connected network: status 1025 without any attempt to connect.
            return new ByteResponse(1025, new HashMap<String, String>(), null, null);
        }
        if (NetworkSimulator.holdBack(context)) {
            // A request the simulator drops fails like any other failure, with status 1024.
            return new ByteResponse(1024, new HashMap<String, String>(), null, null);
        }
        HttpURLConnection connection = null;
        try {
            // Retryable requests build their URL on every execute; others use the stored URL as
            // is.
            String url = request instanceof RetryableRequest ? ((RetryableRequest) request).buildUrl() : request.getUrl();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(request.getMethod());
            // Both timeouts take the request's one value in milliseconds; for HttpURLConnection 0
            // means no timeout.
            connection.setConnectTimeout(request.getTimeout());
            connection.setReadTimeout(request.getTimeout());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            RequestBody body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                // Set after the request's own headers, so the body's content type replaces any
                // Content-Type header given there.
                connection.setRequestProperty("Content-Type", body.getContentType());
                OutputStream out = connection.getOutputStream();
                body.writeTo(out);
                // Closing the stream ends the body before the response is read.
                out.close();
            }
            int status = connection.getResponseCode();
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                // The null key holds the status line and is skipped; for a repeated header only
                // its first value is kept.
                if (field.getKey() != null && !field.getValue().isEmpty()) {
                    headers.put(field.getKey(), field.getValue().get(0));
                }
            }
            boolean ok = status >= 200 && status <= 299;
            // For a status outside 2xx the error stream is read; it may be null, which leaves both
            // byte arrays null.
            InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
            // getContentLength is -1 when the server gives no length, and that -1 reaches the
            // listener as the total.
            byte[] bytes = in == null ? null : read(in, connection.getContentLength(), listener);
            return new ByteResponse(status, headers, ok ? bytes : null, ok ? null : bytes);
        } catch (IOException e) {
            Logger.error("http request failed: " + request.getUrl(), e);
            return new ByteResponse(1024, new HashMap<String, String>(), null, null);
        } finally {
            if (connection != null) {
                // Runs after success and failure alike, releasing the connection.
                connection.disconnect();
            }
        }
    }

    /** Reads the stream to its end and closes it; the listener (may be null) hears each chunk. */
    public static byte[] read(InputStream in, int total, ProgressListener listener) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        try {
            // Chunks are at most 8192 bytes; the listener gets the running total, e.g. 8192,
            // 16384, then 20000 for a 20000-byte body read in full chunks.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                if (listener != null) {
                    listener.onProgress(out.size(), total);
                }
            }
        } finally {
            // Closed even when a read throws; the exception still reaches the caller.
            in.close();
        }
        return out.toByteArray();
    }
}
