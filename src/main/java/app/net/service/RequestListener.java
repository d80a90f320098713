/*
 * Callbacks for a request's lifecycle: start, then progress as a count out of a total, then
 * success or failure.
 */
package app.net.service;

public interface RequestListener<T extends Request, R extends Response> {

	public void onStart(T request);

	public void onProgress(T request, final int progress, int total);

	public void onSuccess(T request, R result);

	public void onFailure(T request, R response);

}
