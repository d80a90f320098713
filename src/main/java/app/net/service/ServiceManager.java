/*
 * Hands out one shared service per name from a single ServiceManager. "http" gives an
 * AsyncHttpClient and "api" gives an ApiService, each built on first use and then reused.
 */
package app.net.service;

import android.content.Context;

import app.log.Logger;
import app.net.async.ApiService;
import app.net.async.AsyncHttpClient;

/**
 * 获取对应调用的service
 */
public class ServiceManager {
	private static ServiceManager instance;
	private AsyncHttpClient httpService;
	private ApiService apiService;

	public static ServiceManager getInstance() {
		if (instance == null) {
			instance = new ServiceManager();
		}
		return instance;
	}

	/**
	 * Each service is built with the Context from the first call for its name, and later contexts
	 * are ignored; the method lock stops two threads from building it twice.
	 */
	@SuppressWarnings("rawtypes")
	public synchronized ServiceCall getService(Context c, String toCallName) {

		if ("http".equals(toCallName)) {
			if (httpService == null) {
				httpService = new AsyncHttpClient(c);
			}
			return httpService;
		}

		if ("api".equals(toCallName)) {
			if (apiService == null) {
				apiService = new ApiService(c);
			}
			return apiService;
		}
		// Any other name is logged and yields null.
		Logger.log(String.format("unknown service \"%s\"", toCallName));
		return null;
	}

}
