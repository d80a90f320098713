/*
 * Exposes native UI to the page through Cordova actions: toasts, a progress dialog, a calculator
 * dialog and a date-time picker. execute picks a handler by action name. Most handlers post their
 * UI work to the main thread and report success at once, before the work runs. The calculator and
 * the picker are created on first use and then reused, with this plugin as their listener, so
 * value changes flow back to the page as nativeCallback events.
 */
package com.zalmevio.sparta.web.plugin;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.zalmevio.sparta.widget.CalculatorDialog;
import com.zalmevio.sparta.widget.picker.DateTimePickerDialog;

import java.util.Date;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;

import app.log.Logger;

public class ComponentPlugin extends BasePlugin implements
		CalculatorDialog.DisplayListener, DateTimePickerDialog.DateTimeListener {
	CalculatorDialog calculatorView;
	DateTimePickerDialog timeSlotView;

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		if ("showToast".equals(action)) {
			return showToast(args, callbackContext);
		} else if ("showProgress".equals(action)) {
			return showProgress(callbackContext);
		} else if ("dismissProgress".equals(action)) {
			return dismissProgress(callbackContext);
		} else if ("showCalculateView".equals(action)) {
			return showCalculateView(args, callbackContext);
		} else if ("hideCalculateView".equals(action)) {
			return hideCalculateView(callbackContext);
		} else if ("showSelectTimeSlotView".equals(action)) {
			return showSelectTimeSlotView(args, callbackContext);
		} else if ("hideSelectTimeSlotView".equals(action)) {
			return hideSelectTimeSlotView(callbackContext);
		}
		// An unknown action returns false so Cordova reports it as invalid.
		return false;
	}

	private boolean showToast(JSONArray args, CallbackContext context)
			throws JSONException {
		// Missing arguments are reported through the callback but still return true, because the
		// action itself was recognised.
		if (args == null || args.length() < 1) {
			context.error("Args can't be empty.");
			return true;
		}

		final String message = args.getString(0);
		if (!TextUtils.isEmpty(message)) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					activity.showCenterToast(message);
				}
			});
			context.success();
		} else {
			context.error("Toast string is empty.");
		}
		return true;
	}

	private boolean showProgress(CallbackContext context) throws JSONException {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				activity.showProgressDialog(false);
			}
		});
		context.success();
		return true;
	}

	private boolean dismissProgress(CallbackContext context)
			throws JSONException {
		activity.closeProgressDialog();
		context.success();
		return true;
	}

	private boolean showCalculateView(JSONArray args, CallbackContext context)
			throws JSONException {
		// The optional first argument is the starting value; without it the dialog keeps its
		// previous value.
		final String numStr = args.length() > 0 ? args.getString(0) : null;
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Built on the UI thread on first use; later calls reuse the same dialog and
				// listener.
				if (calculatorView == null) {
					calculatorView = new CalculatorDialog(activity);
					calculatorView.setDisplayListener(ComponentPlugin.this);
				}
				if (numStr != null) {
					calculatorView.setValue(numStr);
				}
				calculatorView.showDialog();
			}
		});
		context.success();
		return true;
	}

	private boolean hideCalculateView(CallbackContext context)
			throws JSONException {
		if (calculatorView != null) {
			calculatorView.dismissDialog();
		}
		context.success();
		return true;
	}

	private boolean showSelectTimeSlotView(JSONArray args,
			CallbackContext context) throws JSONException {
		Date date = new Date();
		if (args.length() > 0) {
			// The first argument is an epoch-millisecond string; with no arguments the picker
			// opens at the current time.
			long timestamp = Long.parseLong(args.getString(0));
			date = new Date(timestamp);
		}

		final Date pickerDate = date;
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (timeSlotView == null) {
					timeSlotView = new DateTimePickerDialog(activity);
					timeSlotView.setMode(3);
					timeSlotView.setListener(ComponentPlugin.this);
				}
				timeSlotView.setDate(pickerDate);
				timeSlotView.show();
			}
		});
		context.success();
		return true;
	}

	private boolean hideSelectTimeSlotView(CallbackContext context)
			throws JSONException {
		if (timeSlotView != null) {
			timeSlotView.dismiss();
		}
		context.success();
		return true;
	}

	@Override
	public void onValueChanged(String value) {
		Logger.log("CalculatorView: " + value);
		// The value is inserted between single quotes exactly as received.
		webView.sendJavascript("nativeCallback('didCalculateUpdate','" + value
				+ "')");
	}

	@Override
	public void onDateTimeSelected(Date value) {
		Logger.log("DateTimeDialogView: "
				+ DateFormat.format("yyyy-MM-dd kk:mm", value));
		// Sends epoch milliseconds, the same unit that showSelectTimeSlotView reads.
		webView.sendJavascript("nativeCallback('didSettingTimePickerChanged','"
				+ String.valueOf(value.getTime()) + "')");
	}
}
