package app.net.service;

/**
 * 服务调用，包裹请求和结果
 */
public interface ServiceCall<T extends Request, R extends Response> {
}
