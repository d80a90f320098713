package app.api;

/**
 * 可重试的请求
 */

public interface RetryableRequest extends Request {

    /**
     * 重试请求时的回调
     */
    public void onRetry();

    /**
     * 获取请求重试次数
     */
    public int getRetryCount();

    /**
     * 获取完整的请求url
     */
    public String buildUrl();
}
