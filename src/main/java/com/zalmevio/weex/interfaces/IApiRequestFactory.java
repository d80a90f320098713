package com.zalmevio.weex.interfaces;

import app.api.RetryableRequest;

import java.util.Map;

public interface IApiRequestFactory {
    /**
     * Builds a retryable request for the given module method and parameters.
     */
    RetryableRequest createApiRequest(String module, String method, Map<String, Object> params, int type);
}
