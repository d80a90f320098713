/*
 * Builds a QueryRequest against the default API domain's url and adds the saved token and the
 * version as headers when it is constructed. Params given through setParams are kept for getParams
 * and also become the JSON body.
 */
package com.zalmevio.sparta.base.ui;

import app.api.QueryRequest;
import app.api.RequestBody;
import app.core.AppContext;
import app.util.ParamUtils;

import com.zalmevio.sparta.common.DomainConfig;

import java.util.Map;

/**
 * A request to a path on the API domain. It carries the session token (header "token") and the
 * endpoint's API version (header "version"); params and bodies travel as JSON.
 */
public class ApiRequest extends QueryRequest {

    private Map<String, Object> params;

    public ApiRequest(String path, String method) {
        // Endpoints that give no version are sent version 1.
        this(path, method, 1);
    }

    public ApiRequest(String path, String method, int version) {
        // The path is joined to the domain url by plain string concatenation, with no separator
        // added.
        super(DomainConfig.defaultApiDomain.url + path, method);
        // The token is read once, at construction, so a later login does not change this request.
        // With no saved token the header is empty.
        addHeader("token", ParamUtils.getString(AppContext.getInstance(), "token", ""));
        addHeader("version", String.valueOf(version));
    }

    public void setParams(Map<String, Object> params) {
        // The map is kept so getParams returns the same object. A later setBody call replaces the
        // body but leaves this field as it was.
        this.params = params;
        setBody(params);
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * A map or a list, sent as JSON.
     */
    public void setBody(Object body) {
        setBody(new RequestBody.JsonBody(body));
    }
}
