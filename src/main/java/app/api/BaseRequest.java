/*
 * Holds the settings of one HTTP request (URL, method, timeout, headers and an optional body) and
 * exposes them through Request. The timeout falls back to fifteen seconds when not given.
 */
package app.api;

import java.util.HashMap;
import java.util.Map;

public class BaseRequest implements Request {

    /**
     * Fifteen seconds in milliseconds: 15 * 1000 = 15000.
     */
    protected final static int DEFAULT_TIMEOUT = 15 * 1000;

    private RequestBody body;

    private String url;

    private String method;

    private Map<String, String> headers = new HashMap<>();

    private int timeout;

    public BaseRequest(String url, String method) {
        this(url, method, DEFAULT_TIMEOUT);
    }

    public BaseRequest(String url, String method, int timeout) {
        this.url = url;
        this.method = method;
        this.timeout = timeout;
    }

    @Override
    public RequestBody getBody() {
        return body;
    }

    public void setBody(RequestBody body) {
        // 只有允许携带body的请求方式才设置body
        if (!HttpMethod.permitsRequestBody(method)) {
            // Since method never changes after construction, a rejected call leaves body null for
            // the life of the request.
            return;
        }
        this.body = body;
    }

    public void addHeader(String key, String value) {
        this.headers.put(key, value);
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getMethod() {
        return method.toString();
    }

    @Override
    public String getUrl() {
        return url;
    }
}
