/*
 * Exercises the Cordova web container, CordovaWebActivity, under Robolectric. Pages are opened
 * through the app's own URL routing, and the WebView's shadow records what was loaded, with which
 * extra headers, and which scripts were evaluated. Plugin calls enter through the JavaScript
 * interface registered as _cordovaNative, invoked by reflection, and their answers are read back
 * from the evaluated callback script and the results stored for that callback id. Tests log in
 * through loggedIn first, so the token, server and user the plugins report are set. Events that
 * have no callback are read through sent.
 */
package com.zalmevio.sparta.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;

import app.core.ui.TitleBarActivity;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.TestApp;
import com.zalmevio.sparta.account.activity.LoginActivity;
import com.zalmevio.sparta.home.activity.HomeActivity;
import com.zalmevio.sparta.session.AccountManager;
import com.zalmevio.sparta.util.locale.LocaleHelper;

import org.apache.cordova.CordovaWebViewImpl;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CordovaWebTest {

    /** Opens a page the way the app does (TitleBarActivity.startActivity(url)), resolved through the manifest. */
    private static CordovaWebActivity open(TitleBarActivity from, String url) {
        // Under Robolectric startActivity(url) only records an intent. Resolving it against the
        // manifest proves the URL routes to the web container before the activity is built with
        // that same intent.
        from.startActivity(url);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ResolveInfo info = from.getPackageManager().resolveActivity(intent, 0);
        assertEquals(CordovaWebActivity.class.getName(), info.activityInfo.name);
        return Robolectric.buildActivity(CordovaWebActivity.class, intent).setup().get();
    }

    private static LoginActivity loggedIn() {
        // The login screen is built before the session is set and is used only as a
        // TitleBarActivity that pages are started from.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestApp.logIn("13800000001", "123456");
        return login;
    }

    private static ShadowWebView web(CordovaWebActivity page) {
        // tutorialView is the container's WebView, and its shadow holds the loaded URLs, the
        // headers, the added interfaces and the clients.
        return shadowOf((WebView) page.findViewById(R.id.tutorialView));
    }

    /**
     * Counter added to callback ids; it is static, so ids stay unique across every exec in the
     * run.
     */
    private static int calls;

    /** Calls the page bridge's exec as the page's cordova.exec does; returns the script that answered the callback. */
    private static String exec(CordovaWebActivity page, String service, String action, String args) throws Exception {
        Object bridge = web(page).getJavascriptInterface("_cordovaNative");
        java.lang.reflect.Method exec = bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class);
        exec.setAccessible(true); // the bridge is an anonymous class
        // For example, the first exec of showToast uses the id ComponentPlugin.showToast1.
        String callbackId = service + "." + action + (++calls);
        exec.invoke(bridge, service, action, callbackId, args);
        // The main looper is idled so that work the plugin posts runs before its results are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<org.apache.cordova.PluginResult> results =
                ((CordovaWebViewImpl) page.getCordovaWebView()).getPluginResults(callbackId);
        // getPluginResults keeps every result sent for the id. A size of one means the plugin
        // neither stayed silent nor answered twice.
        assertEquals(action + " answers once", 1, results.size());
        String script = web(page).getLastEvaluatedJavascript();
        // The evaluated script must be the answer to this id; callers then look for the status and
        // payload in the rest of it.
        assertTrue(script, script.startsWith("cordova.callbackFromNative(\"" + callbackId + "\","));
        return script;
    }

    private static String sent(CordovaWebActivity page) {
        List<String> scripts = ((CordovaWebViewImpl) page.getCordovaWebView()).getSentJavascript();
        // Gives the last script the container sent on its own, such as a nativeCallback event, or
        // the empty string when none has been sent.
        return scripts.isEmpty() ? "" : scripts.get(scripts.size() - 1);
    }

    @Test
    public void pageUrlOpensTheContainerWithHeaders_telDials_backWalksHistory() throws Exception {
        LoginActivity login = loggedIn();
        String pageUrl = TestApp.backend().url() + "/h5/expense.html";
        // The page address is URL-encoded as the url query value so that its own colon and slashes
        // survive; the container must load it decoded.
        CordovaWebActivity page = open(login, "costpro://web?hide_nav=true&url=" + URLEncoder.encode(pageUrl, "UTF-8"));
        assertEquals(pageUrl, web(page).getLastLoadedUrl());
        // The session token and the persisted language are sent as extra headers on the load.
        assertEquals(AccountManager.getInstance().getToken(), web(page).getLastAdditionalHttpHeaders().get("token"));
        assertEquals(LocaleHelper.getPersistedLanguage(page), web(page).getLastAdditionalHttpHeaders().get("Accept-Language"));
        assertEquals(2, page.getTitleBar().getMode());

        WebView view = (WebView) page.findViewById(R.id.tutorialView);
        // Returning true means the container handled the URL itself. For tel: it starts a dial
        // intent; for a page of its own host it loads it again in the WebView, so the headers are
        // added again.
        assertTrue(web(page).getWebViewClient().shouldOverrideUrlLoading(view, "tel:10086"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(web(page).getWebViewClient().shouldOverrideUrlLoading(view, pageUrl + "?step=2"));
        assertEquals(pageUrl + "?step=2", web(page).getLastLoadedUrl());

        View decor = page.getWindow().getDecorView(); // the keyboard takes 300dp of the window's height
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        // 300 dp in pixels, e.g. 600 px at density 2. The decor is laid out that much taller than
        // the visible frame, and the global layout dispatch lets the container measure the gap; it
        // reports it in dp as '300'.
        int keyboard = (int) (300 * page.getResources().getDisplayMetrics().density);
        decor.layout(0, 0, decor.getWidth(), frame.bottom + keyboard);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals("nativeCallback('didKeyboardShow','300')", sent(page));
        // Laying the decor back to the visible frame's bottom closes the gap, and the container
        // reports the hide with no value.
        decor.layout(0, 0, decor.getWidth(), frame.bottom);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals("nativeCallback('didKeyboardHide')", sent(page));

        // While the WebView has history, the back key goes back in it and the activity stays.
        // Without history, back finishes the activity.
        web(page).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, web(page).getGoBackInvocations());
        assertFalse(page.isFinishing());
        web(page).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());

        assertEquals(pageUrl, web(open(login, pageUrl)).getLastLoadedUrl()); // a plain web address
        CordovaWebActivity local = open(login, "costpro://web?url=help.html");
        assertEquals("file:///android_asset/www/help.html", web(local).getLastLoadedUrl());
    }

    @Test
    public void onlyThePagesOwnHostGetsTheTokenAndTheLocation() throws Exception {
        String pageUrl = TestApp.backend().url() + "/h5/expense.html";
        // The page is opened by its plain address this time, not through a costpro link.
        CordovaWebActivity page = open(loggedIn(), pageUrl);
        WebView view = (WebView) page.findViewById(R.id.tutorialView);
        // A link to another host is still loaded inside the container, but without the token
        // header. Going back to the page's own host adds the token again.
        assertTrue(web(page).getWebViewClient().shouldOverrideUrlLoading(view, "https://example.invalid/news"));
        assertEquals("https://example.invalid/news", web(page).getLastLoadedUrl());
        assertNull(web(page).getLastAdditionalHttpHeaders().get("token"));
        web(page).getWebViewClient().shouldOverrideUrlLoading(view, pageUrl + "?step=2");
        assertEquals(AccountManager.getInstance().getToken(), web(page).getLastAdditionalHttpHeaders().get("token"));

        // The answers are recorded in call order: the other origin is refused and the page's own
        // host is allowed.
        List<Boolean> allowed = new ArrayList<>();
        GeolocationPermissions.Callback answer = (origin, allow, retain) -> allowed.add(allow);
        web(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.invalid/", answer);
        web(page).getWebChromeClient().onGeolocationPermissionsShowPrompt(TestApp.backend().url() + "/", answer);
        assertEquals(Arrays.asList(false, true), allowed);
    }

    @Test
    public void componentPluginShowsToastProgressCalculatorAndTimeSlots() throws Exception {
        CordovaWebActivity page = open(loggedIn(), "costpro://web?url=form.html");
        // showToast answers once with a successful status, and the toast shows its first argument.
        assertTrue(exec(page, "ComponentPlugin", "showToast", "[\"已保存\"]").contains(",true,1,"));
        assertEquals("已保存", ShadowToast.getTextOfLatestToast().trim());

        // The latest dialog is read right after the call, so it is the progress dialog that this
        // call showed; dismissProgress hides that same instance.
        exec(page, "ComponentPlugin", "showProgress", "[]");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        exec(page, "ComponentPlugin", "dismissProgress", "[]");
        assertFalse(progress.isShowing());

        // The calculator starts from the given 12. Tapping 3 appends a digit, and the page hears
        // the whole number, 123, as a didCalculateUpdate event.
        exec(page, "ComponentPlugin", "showCalculateView", "[\"12\"]");
        Dialog calculator = ShadowDialog.getLatestDialog();
        calculator.findViewById(R.id.tv_number_3).performClick();
        assertEquals("nativeCallback('didCalculateUpdate','123')", sent(page));
        exec(page, "ComponentPlugin", "hideCalculateView", "[]");
        assertFalse(calculator.isShowing());

        // The time-slot view takes a time in epoch milliseconds as a string argument. Confirming
        // sends a didSettingTimePickerChanged event, and only the event's name is checked.
        exec(page, "ComponentPlugin", "showSelectTimeSlotView", "[\"1700000000000\"]");
        Dialog slots = ShadowDialog.getLatestDialog();
        assertTrue(slots.isShowing());
        slots.findViewById(R.id.tv_confirm).performClick();
        assertTrue(sent(page), sent(page).startsWith("nativeCallback('didSettingTimePickerChanged','"));
        exec(page, "ComponentPlugin", "hideSelectTimeSlotView", "[]");
    }

    @Test
    public void naviControlPluginDrivesTheTitleBarAndNavigation() throws Exception {
        CordovaWebActivity page = open(loggedIn(), "costpro://web?url=form.html");
        // setNavigationTitle puts its first argument in the container's title bar.
        exec(page, "NaviControlPlugin", "setNavigationTitle", "[\"报销单\"]");
        assertEquals("报销单", page.getTitleBar().getTitle().toString());

        // The first argument becomes the button's key in the title bar and is the value that a
        // click reports back to the page.
        exec(page, "NaviControlPlugin", "addRightNavigationItem", "[\"save\",\"保存\"]");
        page.getTitleBar().getButton("save").performClick();
        assertEquals("nativeCallback('didNavigationItemClick','save')", sent(page));

        // A costpro URL is started as an activity with the URL as its data. Another scheme is
        // refused, and its answer carries a false status.
        exec(page, "NaviControlPlugin", "openWithURLScheme", "[\"costpro://weex?url=claim.weex.js\",0]");
        assertEquals("costpro://weex?url=claim.weex.js", shadowOf(page).getNextStartedActivity().getDataString());
        assertTrue(exec(page, "NaviControlPlugin", "openWithURLScheme", "[\"other://x\"]").contains(",false,"));

        // popToRoot starts HomeActivity with exactly these two flags set, and no others.
        exec(page, "NaviControlPlugin", "popToRoot", "[]");
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags()); // the Home below, reused
        // finish closes the container page itself.
        exec(page, "NaviControlPlugin", "finish", "[1]");
        assertTrue(page.isFinishing());
    }

    @Test
    public void profilePluginAnswersVersionTokenServerUserAndLanguage() throws Exception {
        CordovaWebActivity page = open(loggedIn(), "costpro://web?url=form.html");
        // Each getter answers through its callback. Token, server and language are compared in
        // JSON-quoted form, so they must appear as string payloads; the server ends with a slash.
        assertTrue(exec(page, "ProfilePlugin", "getAppVersion", "[]").contains("[\"1.0.0\"]"));
        assertTrue(exec(page, "ProfilePlugin", "getToken", "[]").contains(JSONObject.quote(AccountManager.getInstance().getToken())));
        assertTrue(exec(page, "ProfilePlugin", "getServer", "[]").contains(JSONObject.quote(TestApp.backend().url() + "/")));
        String user = AccountManager.getInstance().getUser().userName;
        assertTrue(exec(page, "ProfilePlugin", "getUserInfo", "[]").contains(user));
        assertTrue(exec(page, "ProfilePlugin", "getCurrentLanguage", "[]")
                .contains(JSONObject.quote(LocaleHelper.getPersistedLanguage(page))));
    }
}
