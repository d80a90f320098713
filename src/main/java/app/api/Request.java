/*
 * Adds to the base service request the body, timeout, header map and method name that the HTTP
 * client layer reads.
 */
package app.api;

import java.util.Map;

public interface Request extends app.net.service.Request {

    /**
     * 获取body的内容
     */
    public RequestBody getBody();

    /**
     * 获取请求的超时时间
     *
     */
    public int getTimeout();

    /**
     * 获取请求的请求头
     *
     */
    public Map<String, String> getHeaders();

    /**
     * 获取请求方法
     *
     */
    public String getMethod();
}
