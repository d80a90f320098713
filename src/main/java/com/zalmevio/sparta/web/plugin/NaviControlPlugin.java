/*
 * Lets the page drive native navigation: finishing the activity with a chosen transition, opening
 * app scheme links, setting the title, adding right-hand title bar items and returning home. Each
 * handler checks its arguments on the calling thread and posts the UI change to the main thread.
 * Taps on added items reach the page through one shared listener, which sends the tapped view's
 * tag as a didNavigationItemClick event.
 */
package com.zalmevio.sparta.web.plugin;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalmevio.sparta.home.activity.HomeActivity;

import app.core.ui.TitleBarActivity;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;

public class NaviControlPlugin extends BasePlugin {

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		if ("finish".equals(action)) {
			return finish(args, callbackContext);
		} else if ("openWithURLScheme".equals(action)) {
			return openWithURLScheme(args, callbackContext);
		} else if ("setNavigationTitle".equals(action)) {
			return setNavigationTitle(args, callbackContext);
		} else if ("addRightNavigationItem".equals(action)) {
			return addRightNavigationItem(args, callbackContext);
		} else if ("popToRoot".equals(action)) {
			return popToRoot(args, callbackContext);
		}
		return false;
	}

	private boolean popToRoot(final JSONArray args, final CallbackContext context)
			throws JSONException {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(activity, HomeActivity.class);
				// Back to the Home below (its onNewIntent), not a second one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(intent, TitleBarActivity.TRANSITION_POP);
			}
		});
		context.success();
		return true;
	}

	private boolean setNavigationTitle(final JSONArray args, CallbackContext context)
			throws JSONException {
		// Exactly one argument is required. An empty title is ignored on the UI thread, but
		// success has already been reported.
		if (args.length() != 1) {
			context.error("Args is error.");
			return true;
		}

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (!TextUtils.isEmpty(args.optString(0))) {
					activity.getTitleBar().setTitle(args.optString(0));
				}
			}
		});
		context.success();

		return true;
	}

	private View.OnClickListener navItemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String action = "nativeCallback('didNavigationItemClick','%@')";
			// The view's tag is converted to text, so a null tag is sent as 'null'.
			action = action.replace("%@", String.valueOf(v.getTag()));
			webView.sendJavascript(action);
		}
	};

	private boolean addRightNavigationItem(final JSONArray args, CallbackContext context)
			throws JSONException {
		// Exactly two arguments, passed to addRightItem in the same order.
		if (args.length() != 2) {
			context.error("Args is error.");
			return true;
		}

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
				activity.getTitleBar().addRightItem(args.getString(0),
						args.getString(1), navItemClickListener);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		context.success();

		return true;
	}

	private boolean openWithURLScheme(final JSONArray args,
			final CallbackContext context) throws JSONException {
		if (args == null || args.length() < 1) {
			context.error("Args can't be empty.");
			return true;
		}

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Unlike the other handlers, success or error is reported from the UI thread,
				// after the scheme prefix is checked.
				String scheme = args.optString(0);
				int animFlag = args.optInt(1);
				if (TextUtils.isEmpty(scheme)
						|| !scheme.startsWith("costpro://")) {
					context.error("Url scheme is empty or error.");
				} else {
					// A second argument of 1 passes 1; any other value, including a missing one
					// (optInt gives 0), passes 0, so 2 also becomes 0.
					if (animFlag == 0) {
						activity.startActivity(scheme, null, 0);
					} else if (animFlag == 1) {
						activity.startActivity(scheme, null, 1);
					} else {
						activity.startActivity(scheme, null, 0);
					}
					context.success();
				}
			}
		});

		return true;
	}

	private boolean finish(JSONArray args, CallbackContext context)
			throws JSONException {
		// The default is the pop transition. A single argument of 1 selects dismiss, and any other
		// value keeps pop.
		int finishCode = TitleBarActivity.TRANSITION_POP;
		if (args != null && args.length() == 1) {
			finishCode = 1 == args.optInt(0) ? TitleBarActivity.TRANSITION_DISMISS : TitleBarActivity.TRANSITION_POP;
		}

		final int transition = finishCode;
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				activity.finish(transition);
			}
		});
		context.success();
		return true;
	}
}
