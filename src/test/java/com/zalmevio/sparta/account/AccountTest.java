package com.zalmevio.sparta.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.ParamUtils;

import com.google.gson.JsonElement;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.TestApp;
import com.zalmevio.sparta.account.activity.ActivateInfoActivity;
import com.zalmevio.sparta.account.activity.EmailCheckActivity;
import com.zalmevio.sparta.account.activity.LoginActivity;
import com.zalmevio.sparta.account.activity.ResetPasswordActivity;
import com.zalmevio.sparta.account.activity.SplashActivity;
import com.zalmevio.sparta.account.activity.VerifyEmailCodeActivity;
import com.zalmevio.sparta.account.activity.VerifyPhoneActivity;
import com.zalmevio.sparta.common.DomainConfig;
import com.zalmevio.sparta.config.ConfigurationManager;
import com.zalmevio.sparta.home.activity.HomeActivity;
import com.zalmevio.sparta.home.activity.MeActivity;
import com.zalmevio.sparta.session.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The start and the account, from the app's start (SpartaApplication, SplashActivity) through the
 * screens by their own clicks, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The Robolectric application, used for strings, stored parameters and the shadow that records
     * started activities and popups.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets the text directly instead of typing keys; the cast fails if the id is not an EditText
     * on this screen.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // performClick runs the click listener at once on the test thread; anything it posts or
        // sends to the network still needs waitFor or idleFor.
        activity.findViewById(id).performClick();
    }

    /** Splash, then (logged out) the login screen. */
    private LoginActivity openLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Gives the splash 2000 ms of idle time before follow takes the activity it started, which
        // must be LoginActivity while no one is logged in.
        TestApp.idleFor(2000);
        return TestApp.follow(splash, LoginActivity.class);
    }

    private static TextView loginHint() {
        // The login screen shows its messages in a popup window, so the hint is read from the
        // latest popup the application recorded rather than from the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (TextView) popup.getContentView().findViewById(R.id.tv_login_hint);
    }

    /** Asks for a code on the phone screen and enters what the backend sent. */
    private static void verifyPhone(VerifyPhoneActivity verify, String phone) {
        type(verify, R.id.et_account, phone);
        click(verify, R.id.btn_active);
        // Waits for both conditions: the backend holds a code for this number, and the screen has
        // disabled the number field; reading the code only after both keeps the next step from
        // typing a code from an earlier request.
        TestApp.waitFor(() -> TestApp.backend().lastCode(phone) != null && !verify.findViewById(R.id.et_account).isEnabled());
        type(verify, R.id.et_verify_code, TestApp.backend().lastCode(phone));
        click(verify, R.id.btn_activation_next);
        // peek rather than get leaves the started intent in place for the caller's TestApp.follow
        // to take.
        TestApp.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
    }

    private static void setPassword(ResetPasswordActivity reset, String password) {
        // The reset screen uses the ids et_account and et_verify_code for its two password fields;
        // writing the same text to both makes the entry and its repeat match.
        type(reset, R.id.et_account, password);
        type(reset, R.id.et_verify_code, password);
        click(reset, R.id.btn_activation_next);
    }

    /** What the server answers a request to the path that carries this token. */
    private static String reply(String path, String token) {
        try {
            // Goes around the app's own client: a plain POST with the token in a header named
            // token, read back as UTF-8 text; an IOException, including the one HttpURLConnection
            // raises for an error status, is rethrown unchecked so the helper can sit inside a
            // waitFor lambda.
            HttpURLConnection c = (HttpURLConnection) new URL(TestApp.backend().url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("token", token);
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void startRegistersPushAndTheForegroundLoadsConfiguration() {
        // A non-empty deviceId in the stored parameters is the sign that the application's start
        // finished its push registration.
        TestApp.waitFor(() -> !ParamUtils.getString(app, "deviceId", "").isEmpty());
        TestApp.logIn("13800000002", "123456");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // getApplyTypes turns non-null once the configuration requested on entering the foreground
        // has arrived.
        TestApp.waitFor(() -> ConfigurationManager.getInstance().getApplyTypes() != null);
        assertEquals("c1", AccountManager.getInstance().getCompanyId());
        // The CDN addresses come from the version host, which follows the custom API domain.
        TestApp.waitFor(() -> DomainConfig.productionCdnDomain.url.equals(TestApp.backend().url() + "/product_lib/app/"));
        // Sending the splash to the background must leave the session in place.
        splash.pause().stop();
        assertTrue(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void splashOpensLoginLoggedOutAndHomeLoggedIn() {
        // The logged-out path first; then, after logging in, a fresh splash must start
        // HomeActivity instead.
        openLogin();
        TestApp.logIn("13800000002", "123456");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.idleFor(2000);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginChecksFieldsThenChoosesTheCompanyAndOpensHome() {
        LoginActivity login = openLogin();
        click(login, R.id.btn_login);
        // Empty fields are refused locally with a toast, before any request is made.
        assertEquals(app.getString(R.string.login_hint), ShadowToast.getTextOfLatestToast().toString().trim());

        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_password, "wrong1");
        click(login, R.id.btn_login);
        // A wrong password gets the server's error text shown in the popup hint; waitFor polls
        // because the answer arrives from a background request.
        TestApp.waitFor(() -> "用户名或密码错误".contentEquals(loginHint().getText()));

        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        // The right password opens the company chooser in a popup once the company list has
        // loaded.
        TestApp.waitFor(() -> shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_choose_company) != null);
        ListView companies = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_choose_company);
        assertEquals(2, companies.getAdapter().getCount());
        // The adapter builds row 1 fresh and its name view is clicked; with two companies, index 1
        // picks the second, which the final assert expects as c2.
        companies.getAdapter().getView(1, null, companies).findViewById(R.id.tv_company_name).performClick();
        TestApp.waitFor(() -> ConfigurationManager.getInstance().getApplyTypes() != null);
        // Configuration having loaded does not yet mean HomeActivity has started, so another 1000
        // ms of idle time passes before the next started activity is read.
        TestApp.idleFor(1000);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("c2", AccountManager.getInstance().getCompanyId());
    }

    @Test
    public void activationBySmsSetsThePasswordAndReturnsToLogin() {
        // 赵敏, still inactive, has no supervisor here.
        for (JsonElement profile : TestApp.backend().data().getAsJsonArray("profiles")) {
            // The backend data is changed in place before any screen asks for it, so u4's profile
            // comes back without a supervisorId and the info screen shows an empty supervisor.
            if ("u4".equals(profile.getAsJsonObject().get("accountId").getAsString())) profile.getAsJsonObject().remove("supervisorId");
        }
        LoginActivity login = openLogin();
        click(login, R.id.btn_activate);
        VerifyPhoneActivity verify = TestApp.follow(login, VerifyPhoneActivity.class);
        verifyPhone(verify, "13800000004");
        ResetPasswordActivity reset = TestApp.follow(verify, ResetPasswordActivity.class);
        setPassword(reset, "newpass1");
        // Here the reset screen starts ActivateInfoActivity, where the forgotten-password path
        // only finishes it.
        TestApp.waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
        ActivateInfoActivity info = TestApp.follow(reset, ActivateInfoActivity.class);
        assertEquals("zhaomin", ((TextView) info.findViewById(R.id.tv_activate_name)).getText().toString());
        assertEquals("", ((TextView) info.findViewById(R.id.tv_activate_supervisor)).getText().toString());
        click(info, R.id.btn_confirm_info);
        assertTrue(info.isFinishing());
        // Each confirmed screen finishes, and its result is handed back one level at a time: info
        // to reset, reset to verify, verify to login; the login screen ends with the activated
        // number in its account field.
        TestApp.returnResult(reset, info);
        assertTrue(reset.isFinishing());
        TestApp.returnResult(verify, reset);
        assertTrue(verify.isFinishing());
        TestApp.returnResult(login, verify);
        assertEquals("13800000004", ((EditText) login.findViewById(R.id.et_account)).getText().toString());

        // The new password must work through the login screen itself.
        type(login, R.id.et_password, "newpass1");
        click(login, R.id.btn_login);
        TestApp.waitFor(() -> AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void forgottenPasswordBySmsIsResetAndLogsIn() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_forget_password);
        VerifyPhoneActivity verify = TestApp.follow(login, VerifyPhoneActivity.class);
        verifyPhone(verify, "13800000002");
        ResetPasswordActivity reset = TestApp.follow(verify, ResetPasswordActivity.class);
        setPassword(reset, "changed2");
        // This path ends with the reset screen finishing and a success toast, with no further
        // screen.
        TestApp.waitFor(reset::isFinishing);
        assertEquals(app.getString(R.string.user_reset_password_success_text), ShadowToast.getTextOfLatestToast().toString().trim());
        // TestApp.logIn with the new password shows that the change reached the backend.
        TestApp.logIn("13800000002", "changed2");
    }

    @Test
    public void forgottenPasswordByEmailWithResendIsResetAndLogsIn() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_forget_password);
        VerifyPhoneActivity verify = TestApp.follow(login, VerifyPhoneActivity.class);
        click(verify, R.id.tv_email_check);
        EmailCheckActivity email = TestApp.follow(verify, EmailCheckActivity.class);
        type(email, R.id.et_phone, "13800000003");
        type(email, R.id.et_email, "wangqiang@example.com");
        click(email, R.id.btn_check_mail);
        TestApp.waitFor(() -> shadowOf(email).peekNextStartedActivity() != null);
        VerifyEmailCodeActivity code = TestApp.follow(email, VerifyEmailCodeActivity.class);
        // The code from the first send, kept to compare with the resend's.
        String first = TestApp.backend().lastCode("wangqiang@example.com");
        // 61000 ms of idle time must be enough for the resend button to be enabled again.
        TestApp.idleFor(61000);
        assertTrue(code.findViewById(R.id.btn_resend).isEnabled());
        click(code, R.id.btn_resend);
        // Resending asks for confirmation first; the positive button goes ahead with it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The prompt's button posts its listener: the app has taken the resend's answer (its new session)
        // once the progress dialog that the listener opens has closed.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        // A different last code shows the backend received a second send.
        assertNotEquals(first, TestApp.backend().lastCode("wangqiang@example.com"));
        type(code, R.id.et_code_email, TestApp.backend().lastCode("wangqiang@example.com"));
        click(code, R.id.btn_code_submit);
        TestApp.waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        ResetPasswordActivity reset = TestApp.follow(code, ResetPasswordActivity.class);
        setPassword(reset, "changed3");
        TestApp.waitFor(reset::isFinishing);
        TestApp.logIn("13800000003", "changed3");
    }

    @Test
    public void updatePromptOffersTheDownloadAndForcedHidesCancel() {
        // true publishes a forced update, the case in which the prompt must hide its cancel
        // button.
        TestApp.backend().publishUpdate(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's content is reached through the root view of its update button.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.tv_update).getRootView();
        assertEquals("1. 修复已知问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        dialog.findViewById(R.id.tv_update).performClick();
        // The update button leaves the app with a view intent on the apk's download address.
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("/download/sparta-costpro.apk"));
    }

    @Test
    public void expiredSessionPromptLogsOutToTheLoginScreen() {
        TestApp.logIn("13800000002", "123456");
        // The backend refuses this token from now on, so a request the splash makes with it must
        // bring up the expired-session prompt.
        TestApp.backend().expire(AccountManager.getInstance().getToken());
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录已失效，请重新登录", shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the prompt must clear the session and start LoginActivity.
        TestApp.waitFor(() -> !AccountManager.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutFromTheMeScreenShowsLogin() {
        TestApp.logIn("13800000002", "123456");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.idleFor(2000);
        HomeActivity home = TestApp.follow(splash, HomeActivity.class);
        home.findViewById(R.id.iv_home_me).performClick();
        MeActivity me = TestApp.follow(home, MeActivity.class);
        String token = AccountManager.getInstance().getToken();
        // The server holds its answers while as many requests as the app has network threads are loading.
        synchronized (TestApp.backend()) {
            // The loop runs one time more than availableProcessors, for example 5 fetches on 4
            // processors. The fetches fill every network thread while the backend's monitor is
            // held, so the logout's request has to queue behind them.
            for (int i = 0; i <= Runtime.getRuntime().availableProcessors(); i++) {
                AccountManager.getInstance().fetchCompanyList();
            }
            // The click happens while the monitor is still held, so the local logout cannot have
            // waited for the server.
            click(me, R.id.btn_logout);
        }
        // The session is already cleared and LoginActivity started although the server has not yet
        // answered anything.
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
        // The logout reaches the server behind them: the old token is refused.
        TestApp.waitFor(() -> reply("/user/company/list", token).contains("\"code\":10011006"));
    }

    @Test
    public void openedPushStartsItsScheme() {
        // The broadcast carries the push SDK's receive action, limited to this package, as an
        // opened notification whose extra JSON holds the scheme to open.
        Intent push = new Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(app.getPackageName())
                .putExtra("type", "notification_opened")
                .putExtra("extra", "{\"scheme\":\"costpro://weex?url=rootManual.weex.js\"}");
        app.sendBroadcast(push);
        // 100 ms lets the receiver run before the started activity is read.
        TestApp.idleFor(100);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("costpro://weex?url=rootManual.weex.js", opened.getDataString());
    }
}
