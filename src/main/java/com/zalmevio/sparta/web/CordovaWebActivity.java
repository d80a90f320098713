/*
 * Hosts a Cordova web page inside a native activity. It reads the target page from the launch
 * intent, wires a SystemWebView to Cordova's engine using the plugins and preferences parsed from
 * the Cordova config, and loads the page with token and language headers. The nested web client
 * and chrome client drive the progress bar, send tel: links to the dialer and reload http(s) links
 * with headers. The anonymous CordovaInterfaceImpl remembers which plugin started a sub-activity
 * so the result can be routed back to it. A global layout listener reports soft keyboard height
 * changes to the page through nativeCallback.
 */
package com.zalmevio.sparta.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.session.AccountManager;
import com.zalmevio.sparta.base.ui.BaseActivity;
import com.zalmevio.sparta.util.locale.LocaleHelper;
import com.zalmevio.sparta.widget.LoadingView;
import com.zalmevio.widget.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

import app.core.widget.TitleBar;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class CordovaWebActivity extends BaseActivity {
	/**
	 * Full page address chosen by loadIntentParams; its host is also the reference for sending the
	 * token and for granting geolocation.
	 */
	protected String url;
	private LoadingView layoutLoadingView;
	private SystemWebView systemWebView;
	protected ProgressBar progressBar;
	/**
	 * Set from the hide_progress query parameter; when true, neither client touches the progress
	 * bar.
	 */
	protected boolean hideProgress;
	/**
	 * Cordova wrapper around the engine; it stays null until onCreate creates it, which is why the
	 * lifecycle callbacks check it first.
	 */
	private CordovaWebView webView;
	protected boolean hideNav;

	@Override
	protected TitleBar initTitleBar() {
		// hideNav must already be set when this runs, which loadIntentParams ensures by running
		// before super.onCreate.
		if (hideNav) {
			return new TitleBar(this, TitleBar.MODE_HIDDEN);
		} else {
			return new TitleBar(this, TitleBar.MODE_NATIVE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so url, hideNav and hideProgress are set before any
		// base-class setup that may build the title bar.
		loadIntentParams();
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_cordova_web);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);

		ConfigXmlParser parser = new ConfigXmlParser();
		parser.parse(this);

		systemWebView = (SystemWebView) findViewById(R.id.tutorialView);
		SystemWebViewEngine engine = new SystemWebViewEngine(systemWebView);

		// Custom clients replace the stock Cordova ones so page events reach this activity's
		// progress bar and link handling.
		systemWebView.setWebViewClient(new CordovaWebClient(engine));
		systemWebView.setWebChromeClient(new CordovaChromeClient(engine));

		webView = new CordovaWebViewImpl(engine);
		webView.init(cordovaInterface, parser.getPluginEntries(),
				parser.getPreferences());

		// Headers for the first load only; links followed later rebuild them in
		// CordovaWebClient.shouldOverrideUrlLoading.
		Map<String, String> header = new HashMap<String, String>();
		header.put("token", AccountManager.getInstance().getToken());
		header.put("Accept-Language", LocaleHelper.getPersistedLanguage(this));
		// Loads through the raw SystemWebView rather than the Cordova wrapper because only this
		// call accepts extra headers.
		systemWebView.loadUrl(url, header);
		layoutLoadingView = (LoadingView) findViewById(R.id.loading_view);
		// With the title bar hidden, the loading view is pushed down 44 dp, for example 132 px at
		// density 3.
		if(hideNav) {
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			layoutParams.topMargin = DensityUtil.dp2px(this, 44.0F);
			layoutLoadingView.setLayoutParams(layoutParams);
		}
		getTitleBar().setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackOrFinish();
			}
		});

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		final float density = dm.density;
		final View rootView = this.getWindow().getDecorView()
				.findViewById(android.R.id.content).getRootView();
		// Tells the page when the soft keyboard appears or disappears
		ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			// Keyboard height in dp from the previous layout pass; starting at 0 means the first
			// real keyboard opening counts as a change.
			int lastHeight = 0;

			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				rootView.getWindowVisibleDisplayFrame(r);
				// The gap between the root height and the bottom of the visible frame is the
				// keyboard height, converted to dp. For example, a 2400 px root with a bottom of
				// 1500 at density 3 gives 900 px, or 300 dp.
				int heightDiff = (rootView.getRootView().getHeight() - r.bottom);
				heightDiff = (int) (heightDiff / density);

				// A height over 100 dp that differs from the last one counts as a show, so
				// repeated layouts at 300 dp send only one event.
				if (heightDiff > 100 && heightDiff != lastHeight) {
					getCordovaWebView()
							.sendJavascript(
									"nativeCallback('didKeyboardShow','%@')"
											.replace(
													"%@",
													Integer.toString(heightDiff)));
				} else {
					// A hide is sent only when the height drops by more than 100 dp, for example
					// from 300 to 0.
					if (heightDiff != lastHeight
							&& (lastHeight - heightDiff) > 100) {
						getCordovaWebView().sendJavascript(
								"nativeCallback('didKeyboardHide')");
					}
				}
				// Stored on every pass so each layout is compared with the one just before it.
				lastHeight = heightDiff;
			}
		};
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(
				keyboardLayoutListener);
	}

	@Override
	public void onBackPressed() {
		goBackOrFinish();
	}

	/**
	 * Walks back through the web history first and closes the activity only when no page is left
	 * to return to.
	 */
	protected void goBackOrFinish() {
		hideKeyboard(systemWebView);
		if (systemWebView.canGoBack()) {
			systemWebView.goBack();
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Forwarded so the plugin that launched the sub-activity receives the result.
		cordovaInterface.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (webView != null) {
			webView.handleStart();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (webView != null) {
			webView.handleStop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			// The engine's view is detached from its parent before Cordova destroys it.
			ViewGroup parent = (ViewGroup) webView.getEngine().getView()
					.getParent();
			if (parent != null) {
				parent.removeView(webView.getEngine().getView());
			}
			webView.handleDestroy();
		}
	}

	public CordovaWebView getCordovaWebView() {
		return webView;
	}

	/**
	 * The url query parameter of the data URI wins; the url extra is used only when that parameter
	 * is absent or empty.
	 */
	protected void loadIntentParams() {
		Uri uri = getIntent().getData();
		String dataUrl = null;
		if (uri != null) {
			dataUrl = uri.getQueryParameter("url");
		}
		if (TextUtils.isEmpty(dataUrl)) {
			dataUrl = getIntent().getStringExtra("url");
		}
		if (dataUrl.startsWith("http") || dataUrl.startsWith("https")) {
			url = dataUrl;
		} else {
			url = "file:///android_asset/www/" + dataUrl;
		}

		// Both flags come only from the data URI; a launch that uses only the extra leaves them
		// false.
		if (uri != null) {
			hideNav = uri.getBooleanQueryParameter("hide_nav", false);
			hideProgress = uri.getBooleanQueryParameter("hide_progress", false);
		}
	}

	public class CordovaWebClient extends SystemWebViewClient {

		public CordovaWebClient(SystemWebViewEngine parentEngine) {
			super(parentEngine);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (!hideProgress) {
				// Hides the bar 300 ms after the page finishes, so a page that completes quickly
				// still shows it briefly.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						progressBar.setVisibility(View.GONE);
					}
				}, 300);
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			if (!hideProgress) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Phone links open the dialer with the number filled in and are not loaded in the web
			// view.
			if (url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				startActivity(intent);
				return true;
			} else if (url.startsWith("http://") || url.startsWith("https://")) {
				Map<String, String> header = new HashMap<String, String>();
				if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(CordovaWebActivity.this.url).getHost())) {
					header.put("token", AccountManager.getInstance().getToken());
				}
				header.put("Accept-Language", LocaleHelper.getPersistedLanguage(CordovaWebActivity.this));
				systemWebView.loadUrl(url, header);
				return true;
			}
			// Other schemes fall back to Cordova's default handling.
			return super.shouldOverrideUrlLoading(view, url);
		}
	}

	public class CordovaChromeClient extends SystemWebChromeClient {
		public CordovaChromeClient(SystemWebViewEngine parentEngine) {
			super(parentEngine);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			if (!hideProgress) {
				progressBar.setProgress(newProgress);
			}
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(
				String origin,
				GeolocationPermissions.Callback callback) {
			// Location is granted only to an origin whose host matches the page's host, and the
			// decision is never retained.
			callback.invoke(origin, TextUtils.equals(Uri.parse(origin).getHost(), Uri.parse(url).getHost()), false);
		}
	}

	/**
	 * activityResultCallback holds the plugin that should receive the next activity result.
	 */
	protected CordovaInterfaceImpl cordovaInterface = new CordovaInterfaceImpl(this) {
		@Override
		public void setActivityResultCallback(CordovaPlugin plugin) {
			this.activityResultCallback = plugin;
		}

		@Override
		public void startActivityForResult(CordovaPlugin plugin, Intent intent, int requestCode) {
			// The plugin is recorded before the launch so the result can find it later.
			activityResultCallback = plugin;
			super.startActivityForResult(plugin, intent, requestCode);
		}

		@Override
		public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
			// If no plugin was recorded, the result reaches only the base handler.
			CordovaPlugin callback = this.activityResultCallback;
			if (callback != null) {
				callback.onActivityResult(requestCode, resultCode, intent);
			}

			return super.onActivityResult(requestCode, resultCode, intent);
		}

		@Override
		public Object onMessage(String id, Object data) {
			return super.onMessage(id, data);
		}
	};
}
