package com.zalmevio.weex.interfaces;

import app.api.RetryableRequest;

import java.util.Map;

public interface IApiRequestFactory {
    /**
     * Builds a retryable request for the given url, method, parameters and version.
     */
    RetryableRequest createApiRequest(String url, String method, Map<String, Object> params, int version);
}
