/*
 * Adds HTTP header and status code access to the service-level response type.
 */
package app.net.response;

import java.util.Map;

public interface NetworkResponse extends app.net.service.Response {
    /**
     * 获取http响应头信息
     */
    public Map<String, String> getHeaders();

    /**
     * 获取http状态码
     */
    public int getStatusCode();

}
