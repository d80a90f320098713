/*
 * Drives the debug tools the way a user does, from the login screen. The tests cover switching the
 * API domain and the network simulator, storing the weex domain and debug switches, the floating
 * agent view and console windows that follow the app's foreground state, and the crash list. Each
 * test runs against the backend that TestApp starts for its application; the domain test also
 * starts a second backend. DebugManager is cleared before each test, so it is built again under
 * the current application.
 */
package com.zalmevio.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.ParamUtils;

import backend.Backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalmevio.debug.activity.DebugCrashDetailActivity;
import com.zalmevio.debug.activity.DebugCrashListActivity;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.TestApp;
import com.zalmevio.sparta.account.activity.DebugActivity;
import com.zalmevio.sparta.account.activity.LoginActivity;
import com.zalmevio.sparta.common.DomainConfig;
import com.zalmevio.sparta.session.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest {

    @Before
    public void renewDebugManager() throws Exception {
        // Clearing the singleton by reflection makes the next getInstance build one under the
        // current application.
        Field instance = DebugManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // the singleton holds the previous test's application
    }

    /**
     * Eleven taps on the logo are expected to start the debug screen; follow checks that
     * DebugActivity was started and builds it.
     */
    private static DebugActivity openDebugScreen(LoginActivity login) {
        View logo = login.findViewById(R.id.logo_image_view);
        for (int i = 0; i < 11; i++) {
            logo.performClick();
        }
        return TestApp.follow(login, DebugActivity.class);
    }

    /**
     * Fills in fixed credentials and taps login; the result arrives later, so callers wait for it.
     */
    private static void logIn(LoginActivity login) {
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
    }

    private static CharSequence loginHint() {
        // The login screen reports errors in a popup window; the latest one is read.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return ((TextView) popup.getContentView().findViewById(R.id.tv_login_hint)).getText();
    }

    /** The backend's answer to the company list for this token: 0 when it knows the session. */
    private static int sessionStatus(Backend backend, String token) throws Exception {
        // Talks to the backend directly, not through the app, so the answer depends only on
        // whether that backend issued the token.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/user/company/list").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", token);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        // An error status has its body on the error stream, so both cases are parsed the same way.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            JsonObject body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return body.get("status").getAsInt();
        }
    }

    @Test
    public void customApiDomainFromTheDebugScreenTakesTheNextRequest_andTheSimulatorDropsRequests() throws Exception {
        // Started on a free port; the default API domain is saved so it can be restored in the
        // finally block.
        Backend other = new Backend();
        other.start(0);
        DomainModel local = DomainConfig.defaultApiDomain;
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            DebugActivity debug = openDebugScreen(login);

            debug.findViewById(R.id.ll_api_domain).performClick();
            ShadowAlertDialog list = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            list.clickOnItem(list.getItems().length - 1); // "自定义"
            Dialog custom = ShadowDialog.getLatestDialog();
            EditText input = (EditText) custom.findViewById(R.id.custom_api_et);
            input.setText(other.url());
            custom.findViewById(R.id.custom_api_confirm).performClick();
            // The chosen domain shows on the debug screen and is stored, as JSON that contains the
            // URL, under "custom_domain".
            assertEquals(other.url(), ((TextView) debug.findViewById(R.id.tv_api_domain)).getText().toString());
            assertTrue(ParamUtils.getString(debug, "custom_domain", "").contains(other.url()));

            // Loss: the request never leaves; the login screen reports the network.
            debug.findViewById(R.id.rb_loss).performClick();
            // Selecting loss stores 100 under "percentage".
            assertEquals(100, (int) ParamUtils.getParam(debug, "percentage", 0));
            logIn(login);
            TestApp.waitFor(() -> login.getString(R.string.network_disable).contentEquals(loginHint()));
            // An empty token shows the login never succeeded.
            assertEquals("", AccountManager.getInstance().getToken());

            // Switching back to smooth lets the next login go through.
            debug.findViewById(R.id.rb_smooth).performClick();
            logIn(login);
            TestApp.waitFor(() -> !AccountManager.getInstance().getToken().isEmpty());
            String token = AccountManager.getInstance().getToken();
            // The token works on the custom backend and is refused by the test's default backend,
            // which shows the login went to the chosen domain.
            assertEquals(0, sessionStatus(other, token));
            assertTrue(sessionStatus(TestApp.backend(), token) != 0);
        } finally {
            DomainConfig.defaultApiDomain = local; // a static: the next test's app talks to its own backend again
            other.stop();
        }
    }

    /**
     * Counts the window views that contain the console's print text view.
     */
    private static long consoles(ShadowWindowManagerImpl windows) {
        return windows.getViews().stream().filter(v -> v.findViewById(R.id.printTextView) != null).count();
    }

    @Test
    public void loggedInTheApiDomainIsRefused_weexDomainDebugModeAndCacheAreStoredAndReadBack() {
        Context app = RuntimeEnvironment.getApplication();
        // Debug mode starts switched on, so the click further down turns it off.
        ParamUtils.putBoolean(app, "debug_mode", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Logs in through AccountManager while the login activity stays open, so the debug screen
        // is still reached from it.
        TestApp.logIn("13800000001", "123456");
        DebugActivity debug = openDebugScreen(login);
        debug.findViewById(R.id.ll_api_domain).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("切换", ShadowToast.getTextOfLatestToast().trim());

        DomainModel weex = DomainConfig.weexDomain;
        try {
            debug.findViewById(R.id.ll_weex_domain).performClick();
            // The first item picks the first CDN domain, which is then expected in the stored
            // "weex_domain" value.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            debug.findViewById(R.id.swt_debug_mode).performClick();
            debug.findViewById(R.id.swt_cache_js).performClick();
            String cdn = DomainConfig.getCdnDomains().get(0).url;
            assertTrue(ParamUtils.getString(app, "weex_domain", "").contains(cdn));
            // With debug mode now off, no agent view exists.
            assertNull(DebugManager.getInstance().getAgentView());

            // A new debug screen reads every value back from storage, which proves the settings
            // were saved, not only shown.
            DebugActivity again = Robolectric.buildActivity(DebugActivity.class).setup().get();
            assertEquals(cdn, ((TextView) again.findViewById(R.id.tv_weex_domain)).getText().toString());
            assertFalse(((Checkable) again.findViewById(R.id.swt_debug_mode)).isChecked());
            assertFalse(((Checkable) again.findViewById(R.id.swt_cache_js)).isChecked());
        } finally {
            // The weex domain is a static, so it is restored for the next test.
            DomainConfig.weexDomain = weex;
        }
    }

    @Test
    public void floatViewAndConsoleFollowTheAppsResumeAndPause() {
        Context app = RuntimeEnvironment.getApplication();
        // Both switches are set before the first activity is created, so the agent view and
        // console appear when the app comes to the foreground.
        ParamUtils.putBoolean(app, "debug_mode", true);
        ParamUtils.putBoolean(app, "console_switch", true);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));

        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        DebugFloatView agent = DebugManager.getInstance().getAgentView();
        // Running the clock lets the agent view update its status, which ends in "M". Its title is
        // "local", the domain name that TestApp.start stores.
        TestApp.idleFor(1000);
        assertTrue(((TextView) agent.rootView.findViewById(R.id.debug_status)).getText().toString().endsWith("M"));
        assertEquals("local", ((TextView) agent.rootView.findViewById(R.id.debug_title)).getText().toString());
        assertTrue(windows.getViews().contains(agent.rootView));
        assertEquals(1, consoles(windows));

        // When the only activity stops, the agent view and the console are removed from the window
        // manager.
        login.pause().stop();
        assertNull(DebugManager.getInstance().getAgentView());
        assertFalse(windows.getViews().contains(agent.rootView));
        assertEquals(0, consoles(windows));
    }

    @Test
    public void uncaughtExceptionIsListedOnTheDebugScreenAndOpensItsDetail() throws Exception {
        // The exception kills the worker thread; join waits until the app's handler has recorded
        // it.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                throw new IllegalStateException("boom in worker");
            }
        });
        thread.start();
        thread.join();

        DebugActivity debug = openDebugScreen(Robolectric.buildActivity(LoginActivity.class).setup().get());
        debug.findViewById(R.id.ll_crash).performClick();
        DebugCrashListActivity list = TestApp.follow(debug, DebugCrashListActivity.class);
        ListView listView = (ListView) list.findViewById(R.id.crash_info_list_view);
        // Exactly one crash is listed, the one thrown above.
        assertEquals(1, listView.getAdapter().getCount());
        shadowOf(listView).performItemClick(0);

        DebugCrashDetailActivity detail = TestApp.follow(list, DebugCrashDetailActivity.class);
        assertTrue(((TextView) detail.findViewById(R.id.crash_info_detail_tv)).getText().toString()
                .contains("IllegalStateException: boom in worker"));
    }
}
