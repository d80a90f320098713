/*
 * Builds query requests that carry a retry count and move their body into URL query parameters.
 * buildUrl starts from the base URL and '?', appends the form fields or the JSON body as encoded
 * parameters, then adds the stored id value and the common app parameters from app-wide helpers.
 */
package app.api;

import android.net.Uri;

import app.core.AppContext;
import app.util.AppUtils;
import app.util.ParamUtils;

import java.util.Map;

/**
 * 默认查询接口的请求对象，实现了RetryableRequest定义的方法
 */

public class QueryRequest extends BaseRequest implements RetryableRequest {

    /**
     * Number of retries this request allows. It is zero unless a constructor sets it, and nothing
     * here changes it.
     */
    private int retryCount = 0;

    /**
     * 构造查询请求对象
     *
     * @param url
     *            请求链接
     * @param method
     *            http请求方式
     */
    public QueryRequest(String url, String method) {
        this(url, method, 0, BaseRequest.DEFAULT_TIMEOUT);
    }

    /**
     * 构造查询请求对象
     *
     * @param url
     *            请求链接
     * @param method
     *            http请求方式
     * @param retryCount
     *            重试次数
     */
    public QueryRequest(String url, String method, int retryCount) {
        this(url, method, retryCount, BaseRequest.DEFAULT_TIMEOUT);
    }

    /**
     * 构造查询请求对象
     *
     * @param url
     *            请求链接
     * @param method
     *            http请求方式
     * @param retryCount
     *            重试次数，默认为0（可不传此参）
     * @param timeout
     *            http请求超时时间
     */
    public QueryRequest(String url, String method, int retryCount, int timeout) {
        super(url, method, timeout);
        this.retryCount = retryCount;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public String buildUrl() {
        // 拼接参数到url
        StringBuilder sb = new StringBuilder();
        sb.append(getUrl() + "?");
        RequestBody requestBody = getBody();
        if (requestBody instanceof RequestBody.FormBody) {
            Map<String, String> map = ((RequestBody.FormBody) requestBody).getParams();
            // Only values go through Uri.encode; keys are appended raw, and their order follows
            // the map's iteration. Example: {a: "x y"} adds "a=x%20y&".
            for (Map.Entry<String, String> entry : map
                    .entrySet()) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(Uri.encode(entry.getValue()));
                sb.append("&");
            }
        } else if (requestBody instanceof RequestBody.JsonBody) {
            RequestBody.JsonBody jsonBody=(RequestBody.JsonBody)requestBody;
            // A JSON body travels as one parameter, so the JSON {"k":1} becomes
            // body=%7B%22k%22%3A1%7D&.
            sb.append("body=");
            sb.append(Uri.encode(jsonBody.getJson()));
            sb.append("&");
        }

        // Appended with no separator of its own, because the preceding part already ends in '?' or
        // '&'.
        sb.append(ParamUtils.getString(AppContext.getInstance(), "id", ""));
        sb.append(AppUtils.getCommonParams(AppContext.getInstance()));

        return sb.toString();
    }
}
