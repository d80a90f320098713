/*
 * Answers the page's queries about the app and the session: version name, auth token, API server
 * base, persisted language and the current user serialized to JSON. execute picks a handler by
 * action name, and each handler returns its value synchronously through the callback with no hop
 * to the UI thread. Unknown actions return false so Cordova reports them.
 */
package com.zalmevio.sparta.web.plugin;

import app.core.AppContext;
import app.util.AppUtils;
import com.zalmevio.datamodel.JsonUtils;

import com.zalmevio.sparta.session.AccountManager;
import com.zalmevio.sparta.common.DomainConfig;
import com.zalmevio.sparta.util.locale.LocaleHelper;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;

public class ProfilePlugin extends BasePlugin {

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		if ("getAppVersion".equals(action)) {
			return getAppVersion(callbackContext);
		} else if ("getToken".equals(action)) {
			return getToken(callbackContext);
		} else if ("getServer".equals(action)) {
			return getServer(callbackContext);
		} else if ("getCurrentLanguage".equals(action)) {
			return getCurrentLanguage(callbackContext);
		} else if ("getUserInfo".equals(action)) {
			return getUserInfo(callbackContext);
		}
		return false;
	}

	private boolean getCurrentLanguage(CallbackContext context)
			throws JSONException {
		context.success(LocaleHelper.getPersistedLanguage(activity));
		return true;
	}

	private boolean getAppVersion(CallbackContext context) throws JSONException {
		context.success(AppUtils.getVersionName(AppContext.getInstance()));
		return true;
	}

	private boolean getToken(CallbackContext context) throws JSONException {
		context.success(AccountManager.getInstance().getToken());
		return true;
	}

	private boolean getUserInfo(CallbackContext context) throws JSONException {
		context.success(JsonUtils.toJson(AccountManager.getInstance().getUser()));
		return true;
	}

	private boolean getServer(CallbackContext context) throws JSONException {
		// Adds a trailing slash so the page can append paths directly to the domain.
		context.success(DomainConfig.defaultApiDomain.url + "/");
		return true;
	}
}
