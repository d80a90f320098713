/*
 * Common base for the app's Cordova plugins: after initialization it casts the hosting activity to
 * CordovaWebActivity so subclasses can call its UI helpers.
 */
package com.zalmevio.sparta.web.plugin;

import com.zalmevio.sparta.web.CordovaWebActivity;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;

public class BasePlugin extends CordovaPlugin {
	protected CordovaWebActivity activity;

	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		super.initialize(cordova, webView);
		activity = (CordovaWebActivity) cordova.getActivity();
	}
}
