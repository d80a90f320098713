/*
 * Runs each API request through an in-flight table keyed by the request. execute asks the
 * interceptors first, refuses a request already present, then records a Call and hands the request
 * to the HTTP client. The Call is the client's listener: it resends on failure until the retry
 * count is used up, then wraps the raw answer in a ResultResponse. Only the Call still stored for
 * its request may retry or deliver, so cancelRequest and clearSession silence a call just by
 * removing it from the table. Interceptors run in the order added, and the first that returns true
 * ends the chain.
 */
package app.net.async;

import android.content.Context;

import app.api.Request;
import app.api.RetryableRequest;
import app.net.response.NetworkResponse;
import app.net.response.ParsedResponse;
import app.net.response.ResultResponse;
import app.net.service.RequestListener;
import app.net.service.ServiceCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends API requests on the http client, retries a failed one up to its retry count, reads the
 * answer as a ResultModel envelope and passes it through the interceptors to the listener.
 * Used from the main thread.
 */
public class ApiService implements ServiceCall<RetryableRequest, ParsedResponse> {

    public interface ApiInterceptor {
        /**
         * Returns true to consume the request: it is not sent.
         */
        boolean onBeforeRequest(RetryableRequest request, RequestListener<RetryableRequest, ParsedResponse> listener);

        /**
         * Returns true to consume the response: the listener is not called.
         */
        boolean onAfterResponse(RetryableRequest request, ParsedResponse response,
                                RequestListener<RetryableRequest, ParsedResponse> listener);
    }

    private final AsyncHttpClient client;

    private final List<ApiInterceptor> interceptors = new ArrayList<>();

    /**
     * The requests in flight, retries included, keyed by the request object.
     */
    private final Map<RetryableRequest, Call> calls = new HashMap<>();

    public ApiService(Context context) {
        this.client = new AsyncHttpClient(context);
    }

    public void addInterceptor(ApiInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    /**
     * The listener may be null. A request already in flight is not sent again.
     */
    public void execute(RetryableRequest request, RequestListener<RetryableRequest, ParsedResponse> listener) {
        // Interceptors run before the in-flight check, so they see duplicate requests too and may
        // consume them.
        for (ApiInterceptor interceptor : interceptors) {
            if (interceptor.onBeforeRequest(request, listener)) {
                return;
            }
        }
        // A repeated execute while the first is pending is dropped silently, and its listener
        // never hears anything.
        if (calls.containsKey(request)) {
            return;
        }
        Call call = new Call(request, listener);
        // The table entry is what later lets this Call retry and deliver.
        calls.put(request, call);
        client.execute(request, call);
    }

    /**
     * Cancels the request if it was sent with this listener; its listener hears nothing more.
     */
    public void cancelRequest(RetryableRequest request, RequestListener<RetryableRequest, ParsedResponse> listener,
                              boolean mayInterruptIfRunning) {
        Call call = calls.get(request);
        // Identity check: a different listener, even for the same request, cancels nothing.
        if (call != null && call.listener == listener) {
            // With the entry gone, a callback already on its way finds no current Call and is
            // dropped.
            calls.remove(request);
            client.cancel(request, mayInterruptIfRunning);
        }
    }

    /**
     * Ends the session: the answers to requests still in flight reach no one. They are not
     * cancelled, so a request just sent, such as the logout, still reaches the server.
     */
    public void clearSession() {
        // Retries stop as well, since a retry also needs the Call to be in the table.
        calls.clear();
    }

    private class Call implements RequestListener<Request, NetworkResponse> {
        final RetryableRequest request;
        final RequestListener<RetryableRequest, ParsedResponse> listener;
        /**
         * Number of resends so far; 0 on the first attempt.
         */
        int retries;

        Call(RetryableRequest request, RequestListener<RetryableRequest, ParsedResponse> listener) {
            this.request = request;
            this.listener = listener;
        }

        @Override
        public void onStart(Request sent) {
            // Each resend starts again on the client, but the listener hears onStart only for the
            // first attempt.
            if (retries == 0 && listener != null) {
                listener.onStart(request);
            }
        }

        @Override
        public void onProgress(Request sent, int progress, int total) {
            // Progress is passed on for every attempt and does not check the table.
            if (listener != null) {
                listener.onProgress(request, progress, total);
            }
        }

        @Override
        public void onSuccess(Request sent, NetworkResponse result) {
            finish(result, true);
        }

        @Override
        public void onFailure(Request sent, NetworkResponse response) {
            // With a retry count of 2, a failing request goes out up to three times: failures at
            // retries 0 and 1 resend, and the one at 2 is delivered.
            if (retries < request.getRetryCount() && calls.get(request) == this) {
                retries++;
                // The request is told of each resend before it goes out again.
                request.onRetry();
                client.execute(request, this);
                return;
            }
            finish(response, false);
        }

        private void finish(NetworkResponse response, boolean success) {
            // A cancelled, cleared or replaced call ends here without parsing or notifying anyone.
            if (calls.get(request) != this) {
                return;
            }
            // Removed before the callbacks, so an interceptor or listener may execute the same
            // request again.
            calls.remove(request);
            ParsedResponse parsed = new ResultResponse(response);
            for (ApiInterceptor interceptor : interceptors) {
                // Interceptors see the response even when the listener is null.
                if (interceptor.onAfterResponse(request, parsed, listener)) {
                    return;
                }
            }
            if (listener == null) {
                return;
            }
            // Success means the client reported success, not that the envelope inside says so.
            if (success) {
                listener.onSuccess(request, parsed);
            } else {
                listener.onFailure(request, parsed);
            }
        }
    }
}
