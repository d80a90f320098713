/*
 * Wraps one in-flight RetryableRequest and its listener so the list presenter can cancel it
 * through the Cancellation.Cancellable interface.
 */
package com.zalmevio.sparta.list;

import app.core.AppContext;
import lib.core.mvp.contract.Cancellation;
import app.api.RetryableRequest;
import app.net.response.ParsedResponse;
import app.net.service.RequestListener;

public class RequestCanceller implements Cancellation.Cancellable {

    private RetryableRequest request;
    private RequestListener<RetryableRequest, ParsedResponse> listener;

    public RequestCanceller(RetryableRequest request, RequestListener<RetryableRequest, ParsedResponse> listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void cancel() {
        if (request != null) {
            AppContext.getInstance().getApiService().cancelRequest(request, listener, false);
            // Clearing the request makes further cancel calls do nothing, so the ApiService is
            // asked to cancel a request at most once.
            request = null;
        }

    }
}
