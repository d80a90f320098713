/*
 * Runs Weex pages inside WXPageActivity under Robolectric and checks what the app's modules and
 * components do for a page. The open method logs in once per test, walks from splash to home, and
 * starts every page from that home through the manifest. page then builds the activity and waits
 * until either a RenderContainer or the loading-failed view appears. instanceOf takes the
 * WXSDKInstance out of that container, and tests call module methods on it directly, with Callback
 * or OneShot recording what the page's script would receive. Bundles, images and uploads are
 * served by TestApp.backend().
 */
package com.zalmevio.sparta.weex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import com.liulishuo.filedownloader.services.FileDownloadService;
import android.provider.Settings;
import com.taobao.weex.ui.animation.WXAnimationModule;
import com.zalmevio.sparta.account.model.UserAccountModel;
import com.zalmevio.sparta.util.LocationHelper;
import com.zalmevio.sparta.util.locale.LocaleHelper;
import com.zalmevio.sparta.weex.component.QCMapView;
import com.zalmevio.sparta.weex.module.AppInfoModule;
import com.zalmevio.sparta.weex.module.LocationModule;
import com.zalmevio.sparta.weex.module.NotificationModule;
import com.zalmevio.sparta.weex.module.TimePickerModel;
import com.zalmevio.sparta.weex.module.UIComponentModule;
import com.zalmevio.weex.module.EventBusModule;
import com.zalmevio.widget.calendar.CalendarDate;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.RenderContainer;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.list.QCLoadingListComponent;
import com.taobao.weex.ui.component.list.WXCell;
import com.zalmevio.weex.R;
import com.zalmevio.weex.view.LoadingListComponentView;
import com.zalmevio.datamodel.JsonUtils;
import com.zalmevio.debug.DomainModel;
import com.zalmevio.sparta.base.ui.ApiRequest;
import com.zalmevio.sparta.TestApp;
import com.zalmevio.sparta.account.activity.SplashActivity;
import com.zalmevio.sparta.common.DomainConfig;
import com.zalmevio.sparta.home.activity.HomeActivity;
import com.zalmevio.sparta.session.AccountManager;
import com.zalmevio.weex.adapter.HttpAdapter;
import com.zalmevio.weex.adapter.WXJSFileCache;
import com.zalmevio.weex.component.QCInput;
import com.zalmevio.weex.component.QCSwitch;
import com.zalmevio.weex.model.OSSObjectModel;
import com.zalmevio.weex.module.ModalUIModule;
import com.zalmevio.weex.module.NavigatorModule;
import com.zalmevio.weex.module.NetworkModule;
import com.zalmevio.weex.view.QCEditView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.RetryableRequest;
import app.core.ui.TitleBarActivity;

/**
 * Weex pages opened by their costpro://weex URL, bundles from the backend stand-in; module methods
 * called as the engine calls them, with a JSCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class WeexPageTest {
    /**
     * Set by the first open of a test and reused by the later ones, so all pages of a test start
     * from one home screen. JUnit creates a new instance for every test, so each test logs in
     * again.
     */
    private HomeActivity home;

    /**
     * Records every payload in call order, whether or not the module keeps the callback alive.
     * Tests therefore index calls by the order of the module calls they made.
     */
    static class Callback implements JSCallback {
        final List<Object> calls = new ArrayList<>();

        @Override public void invoke(Object data) { calls.add(data); }
        @Override public void invokeAndKeepAlive(Object data) { calls.add(data); }
    }

    /** As the engine keeps a script callback: a plain invoke answers once and releases it. */
    static class OneShot extends Callback {
        /**
         * Set by the first plain invoke; from then on every call is dropped. Several recorded
         * answers therefore prove that the module used invokeAndKeepAlive.
         */
        boolean released;

        @Override public void invoke(Object data) { invokeAndKeepAlive(data); released = true; }
        @Override public void invokeAndKeepAlive(Object data) { if (!released) calls.add(data); }
    }

    /** Opens the page as the app does from its start: logged in, home's TitleBarActivity.startActivity(url), resolved by the manifest. */
    WXPageActivity open(String url) {
        // Login and the splash-to-home walk happen only on the first open of a test; later opens
        // reuse home.
        if (home == null) {
            TestApp.logIn("13800000001", "123456");
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            TestApp.idleFor(2000);
            home = TestApp.follow(splash, HomeActivity.class);
        }
        home.startActivity(url);
        Intent intent = shadowOf(home).getNextStartedActivity();
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(WXPageActivity.class.getName(), info.activityInfo.name);
        return page(intent);
    }

    static WXPageActivity page(Intent intent) {
        final WXPageActivity page = Robolectric.buildActivity(WXPageActivity.class, intent).setup().get();
        // Because && binds tighter than ||, the wait ends either when content is present with a
        // RenderContainer in it, or when the failure view is shown. A missing bundle therefore
        // still returns a page, which a test can check with loadingFailed.
        TestApp.waitFor(() -> page.findViewById(android.R.id.content) != null && hasRenderContainer(page) || loadingFailed(page));
        return page;
    }

    static boolean hasRenderContainer(Activity page) {
        ViewGroup content = (ViewGroup) page.findViewById(android.R.id.content);
        // The content view's first child must be a ViewGroup; while it has no children yet the
        // method gives false, and the wait keeps polling.
        ViewGroup container = (ViewGroup) content.getChildAt(0);
        return container.getChildCount() > 0 && container.getChildAt(0) instanceof RenderContainer;
    }

    static boolean loadingFailed(Activity page) {
        // isShown is true only when the view and all of its parents are visible, so a failure view
        // inside a hidden parent does not count.
        View failed = page.findViewById(com.zalmevio.sparta.R.id.loading_failed);
        return failed != null && failed.isShown();
    }

    static WXSDKInstance instanceOf(WXPageActivity page) {
        ViewGroup content = (ViewGroup) page.findViewById(android.R.id.content);
        // Follows the same path as hasRenderContainer, so it may be called only after that method
        // returned true; otherwise the lookup or the cast throws.
        return ((RenderContainer) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getSDKInstance();
    }

    @Test
    public void pageRendersTheBundleFromTheCdnAndCachesIt() {
        WXPageActivity page = open(DomainConfig.toWeexScheme("rootSetting.weex.js") + "&identifier=setting");
        assertTrue(hasRenderContainer(page));
        assertTrue(instanceOf(page).getTemplate().contains("rootSetting"));
        assertEquals("setting", page.getIdentifier());
        // After the render, the bundle's text is kept in WXJSFileCache under the bundle's resolved
        // URL.
        String cached = WXJSFileCache.getInstance().get(DomainConfig.resolveUrl("rootSetting.weex.js"));
        assertTrue(cached.contains("rootSetting"));

        // home's feed footer: the same machinery renders rootHomeFeed.weex.js from the backend
        ListView feed = (ListView) home.findViewById(com.zalmevio.sparta.R.id.lv_home);
        // The home list has exactly one footer, drawn at the last adapter position. The wait needs
        // that view to be a RenderContainer that has become visible.
        assertEquals(1, feed.getFooterViewsCount());
        View footer = feed.getAdapter().getView(feed.getAdapter().getCount() - 1, null, feed);
        TestApp.waitFor(() -> footer instanceof RenderContainer && footer.getVisibility() == View.VISIBLE);

        // A bundle the backend does not have ends in the failure view instead of a render.
        WXPageActivity missing = open(DomainConfig.toWeexScheme("noSuchPage.weex.js"));
        assertTrue(loadingFailed(missing));
    }

    @Test
    public void startRegistersTheModulesAndComponents() {
        WXSDKInstance instance = instanceOf(open(DomainConfig.toWeexScheme("rootSetting.weex.js")));
        // Each module name a page uses must map to this class. getModule gives the registered
        // instance, so its exact class is compared, and a subclass would fail.
        Object[][] modules = {{"network", NetworkModule.class}, {"navigator", NavigatorModule.class},
                {"modalUI", ModalUIModule.class}, {"eventBus", EventBusModule.class}, {"app_info", AppInfoModule.class},
                {"component", UIComponentModule.class}, {"location", LocationModule.class},
                {"notification_picker", TimePickerModel.class}, {"notification", NotificationModule.class},
                {"animation", WXAnimationModule.class}};
        for (Object[] m : modules) {
            assertEquals(m[1], instance.getModule((String) m[0]).getClass());
        }
        // list and vlist both create QCLoadingListComponent.
        Object[][] components = {{"input", QCInput.class}, {"switch", QCSwitch.class},
                {"list", QCLoadingListComponent.class}, {"vlist", QCLoadingListComponent.class}, {"mapview", QCMapView.class}};
        for (Object[] c : components) {
            // Each component is created with no parent, from a DOM object named by the type
            // string.
            assertEquals(c[1], instance.createComponent((String) c[0], new WXDomObject((String) c[0]), null).getClass());
        }

        // the page's script animates a component and hears back when it ends
        final List<String> ended = new ArrayList<>();
        // The listener records the id of every callback the instance sends to the script, so the
        // animation's end can be seen.
        instance.setJSListener(new WXSDKInstance.JSListener() {
            @Override public void onEvent(String ref, String type, Map<String, Object> params) { }
            @Override public void onCallback(String callbackId, Object data) { ended.add(callbackId); }
        });
        // getComponent finds the input created above by the name it was given.
        View input = instance.getComponent("input").getHostView();
        ((WXAnimationModule) instance.getModule("animation")).transition("input", "cb1",
                "{\"duration\":300,\"styles\":{\"opacity\":\"0.5\"}}");
        // The transition lasts 300 ms. Idling 400 ms lets it finish and send its end callback,
        // reported as the id cb1.
        TestApp.idleFor(400);
        assertEquals(0.5f, input.getAlpha(), 0.01f);
        assertEquals("cb1", ended.get(0));
    }

    @Test
    public void appInfoAndNotificationModulesAnswerThePage() {
        WXPageActivity page = open(DomainConfig.toWeexScheme("rootSetting.weex.js"));
        AppInfoModule info = (AppInfoModule) instanceOf(page).getModule("app_info");
        // One Callback collects the four answers in call order, at indexes 0 to 3; the
        // notification answers below follow at 4 and 5.
        Callback answers = new Callback();
        info.getAppVersion(answers);
        info.getScheme(answers);
        info.getUserProfile(answers);
        info.getCurrentLanguage(answers);
        assertEquals("1.0.0", ((Map) answers.calls.get(0)).get("version"));
        assertEquals("costpro", ((Map) answers.calls.get(1)).get("scheme"));
        // getUserProfile answers with the account model itself, not a map, holding the logged-in
        // phone number.
        assertEquals("13800000001", ((UserAccountModel) answers.calls.get(2)).userInform.telephone);
        assertEquals("zh", ((Map) answers.calls.get(3)).get("language"));
        // Switching the language persists it and restarts at HomeActivity with CLEAR_TOP among its
        // flags.
        info.switchToLanguage("en");
        assertEquals("en", LocaleHelper.getPersistedLanguage(page));
        Intent toHome = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        assertTrue((toHome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        NotificationModule notification = (NotificationModule) instanceOf(page).getModule("notification");
        // The status is answered as a string: "true" first, then "false" after the shadow disables
        // notifications.
        notification.getNotificationStatus(answers);
        shadowOf((NotificationManager) page.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        notification.getNotificationStatus(answers);
        assertEquals("true", answers.calls.get(4));
        assertEquals("false", answers.calls.get(5));
        // goToSet opens the system's app notification settings.
        notification.goToSet();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
    }

    /** Clicks the view of that id in the dialog the page showed last. */
    static void clickInDialog(int id) {
        // Idles first so that a dialog the module posted exists, and again after the click so that
        // the answer the click posted reaches the callback.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void componentPickersAnswerTheCallback() {
        WXPageActivity page = open(DomainConfig.toWeexScheme("rootSetting.weex.js"));
        UIComponentModule component = (UIComponentModule) instanceOf(page).getModule("component");
        Callback answers = new Callback();
        // Confirming the picker preset to the given date answers with no zero padding, e.g.
        // 2024-3-5. An empty date answers null without any dialog being clicked.
        component.showDateDialogView("{\"date\":\"2024-03-05\"}", answers);
        clickInDialog(com.zalmevio.sparta.R.id.tv_confirm);
        component.showDateDialogView("{\"date\":\"\"}", answers);
        assertEquals("2024-3-5", answers.calls.get(0));
        assertNull(answers.calls.get(1));

        // Sets 14:30:00.000 local time; whole is 14:00 on the same day, 30 × 60 × 1000 = 1,800,000
        // ms earlier.
        Calendar at = Calendar.getInstance();
        at.set(2024, Calendar.MARCH, 5, 14, 30, 0);
        at.set(Calendar.MILLISECOND, 0);
        long halfPast = at.getTimeInMillis();
        long whole = halfPast - 30 * 60 * 1000;
        // The hour picker and the hour-accurate date-time view answer 14:00, while the minute
        // picker keeps 14:30. Each answer is a map holding the time as a string of epoch
        // milliseconds.
        component.showDateHourView("{\"title\":\"Start\",\"time\":\"" + halfPast + "\"}", answers);
        clickInDialog(com.zalmevio.sparta.R.id.select_roller_time_btn_ok);
        component.showDateTimeMinuteView("{\"title\":\"Start\",\"time\":\"" + halfPast + "\"}", answers);
        clickInDialog(com.zalmevio.sparta.R.id.select_roller_time_btn_ok);
        component.showDateTimeView("{\"accurate\":\"hour\",\"time\":\"" + halfPast + "\"}", answers);
        clickInDialog(com.zalmevio.sparta.R.id.tv_confirm);
        assertEquals(String.valueOf(whole), ((Map) answers.calls.get(2)).get("time"));
        assertEquals(String.valueOf(halfPast), ((Map) answers.calls.get(3)).get("time"));
        assertEquals(String.valueOf(whole), ((Map) answers.calls.get(4)).get("time"));

        // a range: two days tapped in this month's calendar
        component.showCalendarView("{\"isMultiDays\":true}", answers);
        // With isMultiDays the calendar takes a start day and an end day. The second tap completes
        // the range, and the answer carries both days as epoch-millisecond strings.
        shadowOf(Looper.getMainLooper()).idle();
        Calendar day = Calendar.getInstance();
        // Every month has a 10th and a 12th, so both cells are in the shown month whatever the
        // test's day.
        day.set(Calendar.DAY_OF_MONTH, 10);
        CalendarDate tenth = CalendarDate.fromCalendar(day);
        day.set(Calendar.DAY_OF_MONTH, 12);
        CalendarDate twelfth = CalendarDate.fromCalendar(day);
        View calendar = ShadowDialog.getLatestDialog().findViewById(com.zalmevio.sparta.R.id.calendar_view);
        calendar.findViewWithTag(tenth).performClick();
        calendar.findViewWithTag(twelfth).performClick();
        // The range is the sixth answer this Callback has recorded, after the five date and time
        // answers above.
        Map range = (Map) answers.calls.get(5);
        assertEquals(tenth, CalendarDate.fromDate(new Date(Long.parseLong((String) range.get("startDate")))));
        assertEquals(twelfth, CalendarDate.fromDate(new Date(Long.parseLong((String) range.get("endDate")))));
    }

    @Test
    public void componentShowsContentFormTypesImagesAndAttachments() throws Exception {
        WXPageActivity page = open(DomainConfig.toWeexScheme("rootSetting.weex.js"));
        UIComponentModule component = (UIComponentModule) instanceOf(page).getModule("component");
        // home's Ctrip prompt first, closed as the user would (one helper dialog at a time)
        TestApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The prompt is dismissed through its cancel view, so the popups this test reads next are
        // its own.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.zalmevio.sparta.R.id.tv_cancel).performClick();
        // showContent opens a PopupWindow, which is read back as the application's latest one.
        component.showContent("Rules", "No receipts, no claim.");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String shown = TestApp.texts(popup.getContentView());
        assertTrue(shown, shown.contains("Rules") && shown.contains("No receipts, no claim."));
        popup.dismiss();

        // Clicking row 1 of the claim type list starts the tripClaim bundle.
        component.showFormTypePopView("{\"type\":\"claim\"}");
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = (ListView) popup.getContentView().findViewById(com.zalmevio.sparta.R.id.form_type_listview);
        types.performItemClick(null, 1, 1);
        assertEquals("costpro://weex?url=tripClaim.weex.js", shadowOf(page).getNextStartedActivity().getDataString());

        // The image dialog is also a popup, holding the image view iv_dialog.
        component.showImageDialog("{\"url\":\"" + TestApp.backend().url() + "/icons/trip.png\"}");
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertNotNull(popup.getContentView().findViewById(com.zalmevio.sparta.R.id.iv_dialog));
        popup.dismiss();

        // an attachment is downloaded into the cache and opened
        HttpURLConnection upload = (HttpURLConnection) new URL(TestApp.backend().url() + "/oss/upload?name=rules.pdf").openConnection();
        // The file is first put on the backend through its upload endpoint, with the session
        // token. The answer's data.objectKey is the path it is served from later.
        upload.setRequestProperty("token", AccountManager.getInstance().getToken());
        upload.setDoOutput(true);
        upload.getOutputStream().write("%PDF-1.4".getBytes("UTF-8"));
        String key = JSONObject.parseObject(new String(upload.getInputStream().readAllBytes(), "UTF-8"))
                .getJSONObject("data").getString("objectKey");
        // the downloader's service, bound as Android binds it
        Class<? extends Service> downloads = FileDownloadService.SeparateProcessService.class;
        // Robolectric does not bind services by itself, so the bind is answered with the binder of
        // a service built here. The download therefore runs in this process.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(page, downloads), Robolectric.buildService(downloads).create().get().onBind(new Intent()));
        component.showAttachment("{\"url\":\"" + TestApp.backend().url() + "/" + key + "\",\"name\":\"rules.pdf\"}");
        final Intent[] chooser = new Intent[1];
        // Each round idles 50 ms and takes one started intent, keeping it only when it is a
        // chooser, because other intents may be started before it.
        TestApp.waitFor(() -> {
            TestApp.idleFor(50);
            Intent started = shadowOf(page).getNextStartedActivity();
            if (started != null && Intent.ACTION_CHOOSER.equals(started.getAction())) chooser[0] = started;
            return chooser[0] != null;
        });
        // The chooser wraps an ACTION_VIEW intent typed as PDF. The file is saved under the
        // external cache's file folder with its given name, holding the bytes that were uploaded.
        Intent view = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("%PDF-1.4", new String(java.nio.file.Files.readAllBytes(
                new File(page.getExternalCacheDir(), "file/rules.pdf").toPath()), "UTF-8"));

        // A name with a parent-directory part answers with the download-open error toast.
        component.showAttachment("{\"url\":\"" + TestApp.backend().url() + "/" + key + "\",\"name\":\"../rules.pdf\"}");
        assertEquals(page.getString(com.zalmevio.sparta.R.string.download_open_error), ShadowToast.getTextOfLatestToast().trim());
    }

    @Test
    public void notificationPickerPicksAnItemAndATime() {
        WXPageActivity page = open(DomainConfig.toWeexScheme("rootSetting.weex.js"));
        TimePickerModel picker = (TimePickerModel) instanceOf(page).getModule("notification_picker");
        Callback answers = new Callback();
        // index 1 preselects the second item. Confirming answers result success with data 1, the
        // chosen index.
        picker.pick("{\"index\":1,\"items\":[\"08:00\",\"09:00\",\"10:00\"]}", answers);
        clickInDialog(com.zalmevio.sparta.R.id.select_wheel_view_btn_ok);
        // The time dialog starts at 9:30 with a 15-minute interval, and its positive button
        // answers the value unchanged.
        picker.pickTime("{\"value\":\"9:30\",\"interval\":15}", answers);
        // Idling lets the time dialog appear before its button is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("success", ((Map) answers.calls.get(0)).get("result"));
        assertEquals(1, ((Map) answers.calls.get(0)).get("data"));
        assertEquals("9:30", ((Map) answers.calls.get(1)).get("data"));
    }

    @Test
    public void hotUpdateStoresNewerBundlesAndResetClearsThem() {
        // reset brings the stored bundle version to "0" before the check runs.
        WXHotUpdate.reset();
        assertEquals("0", WXHotUpdate.getJsVersion());
        WXHotUpdate.checkUpdate();
        // checkUpdate works in the background, so the test waits for the stored version 1.0.3;
        // invoiceDetail must then be in the disk cache.
        TestApp.waitFor(() -> "1.0.3".equals(WXHotUpdate.getJsVersion()));
        assertNotNull(WXJSFileCache.getInstance().getFromDiskCache(DomainConfig.resolveUrl("invoiceDetail.weex.js")));
        // A second reset clears the version and the cached bundle alike, and get finds nothing for
        // its URL.
        WXHotUpdate.reset();
        assertEquals("0", WXHotUpdate.getJsVersion());
        assertNull(WXJSFileCache.getInstance().get(DomainConfig.resolveUrl("invoiceDetail.weex.js")));
    }

    @Test
    public void navigatorDrivesTheTitleBarAndPagesResults() {
        WXPageActivity page = open(DomainConfig.toWeexScheme("rootSetting.weex.js"));
        NavigatorModule navigator = (NavigatorModule) instanceOf(page).getModule("navigator");
        // setNavBarTitle puts its text in the page's title bar.
        navigator.setNavBarTitle("Settings");
        assertEquals("Settings", page.getTitleBar().getTitle());

        Callback back = new Callback();
        // A cancel left item takes over the left view, and one tap answers the callback once.
        navigator.setNavBarLeftItem("{\"type\":\"cancel\"}", back);
        page.getTitleBar().getLeftView().performClick();
        assertEquals(1, back.calls.size());

        Callback right = new Callback();
        // A text item becomes a TextView button keyed by its identifier. Tapping it answers once,
        // and removing it leaves no button under that key.
        navigator.addNavBarRightItem("{\"identifier\":\"save\",\"title\":\"Save\"}", right);
        assertEquals("Save", ((TextView) page.getTitleBar().getButton("save")).getText().toString());
        page.getTitleBar().getButton("save").performClick();
        assertEquals(1, right.calls.size());
        navigator.removeNavBarRightItem("save");
        assertNull(page.getTitleBar().getButton("save"));
        // an image item: Glide loads into it, and its tap reaches the callback
        navigator.addNavBarRightItem("{\"identifier\":\"scan\",\"image\":\"" + TestApp.backend().url() + "/icons/trip.png\"}", right);
        // An image item is an ImageView that loads its picture from the URL.
        ImageView scan = (ImageView) page.getTitleBar().getButton("scan");
        // The picture arrives asynchronously, so the wait ends once a drawable is set.
        TestApp.waitFor(() -> scan.getDrawable() != null);
        // laid out in the bar as NavigatorModule gives it: a 44dp square after a 10dp gap
        float density = page.getResources().getDisplayMetrics().density;
        // At density 2 this reads 20: 88x88.
        assertEquals(Math.round(10 * density) + ": " + Math.round(44 * density) + "x" + Math.round(44 * density),
                scan.getLeft() + ": " + scan.getWidth() + "x" + scan.getHeight());
        scan.performClick();
        assertEquals(2, right.calls.size());

        Callback pushed = new Callback();
        // push starts the page for a result, with the title passed as an extra.
        navigator.push("Detail", DomainConfig.toWeexScheme("invoiceDetail.weex.js"), pushed);
        Intent push = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("costpro://weex?url=invoiceDetail.weex.js", push.getDataString());
        assertEquals("Detail", push.getStringExtra("title"));
        // The result's data extra is JSON text. The navigator parses it and answers the push
        // callback with the object, so its id reads 7.
        shadowOf(page).receiveResult(push, Activity.RESULT_OK, new Intent().putExtra("data", "{\"id\":7}"));
        assertEquals(7, ((JSONObject) pushed.calls.get(0)).getIntValue("id"));

        // callTel starts a dial intent carrying the number as a tel: URI.
        navigator.callTel("10086");
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        // pushUrl with an http address starts ACTION_VIEW, which no activity of the app resolves.
        navigator.pushUrl("http://example.invalid/x");
        Intent browse = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertNull(page.getPackageManager().resolveActivity(browse, 0)); // for the browser: no screen of the app takes it

        // pop finishes the page with RESULT_OK and passes its argument as the data extra.
        navigator.pop("[1,2]");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("[1,2]", shadowOf(page).getResultIntent().getStringExtra("data"));

        // popToTargetController: a page passes a pop for another identifier on to the page below.
        WXPageActivity middle = open(DomainConfig.toWeexScheme("rootSetting.weex.js") + "&identifier=middle");
        NavigatorModule middleNavigator = (NavigatorModule) instanceOf(middle).getModule("navigator");
        // present also starts the page for a result, keyed by the identifier top.
        middleNavigator.present("", DomainConfig.toWeexScheme("rootSetting.weex.js") + "&identifier=top", new Callback());
        Intent present = shadowOf(middle).getNextStartedActivityForResult().intent;
        // The top page is built from a copy of the recorded intent.
        WXPageActivity top = page(new Intent(present));
        ((NavigatorModule) instanceOf(top).getModule("navigator")).popToTargetController(JSONObject.parseObject("{\"identifier\":\"root\"}"));
        // root is neither top's identifier nor middle's, so top finishes with it in its result.
        // Given that result, middle finishes as well and passes the identifier on.
        assertTrue(top.isFinishing());
        shadowOf(middle).receiveResult(present, Activity.RESULT_OK, shadowOf(top).getResultIntent());
        assertTrue(middle.isFinishing());
        assertEquals("root", shadowOf(middle).getResultIntent().getStringExtra("identifier"));
    }

    @Test
    public void leftItemCallbackHearsEveryBackPress() {
        WXPageActivity page = open(DomainConfig.toWeexScheme("rootSetting.weex.js"));
        // A OneShot records a second answer only if the module keeps the callback alive.
        OneShot back = new OneShot();
        ((NavigatorModule) instanceOf(page).getModule("navigator")).setNavBarLeftItem("{\"type\":\"back\"}", back);
        page.onBackPressed();
        page.onBackPressed();
        // Both presses reach the left item's callback. The key is consumed, so the page does not
        // finish.
        assertEquals(2, back.calls.size());
        assertFalse(page.isFinishing());
    }

    @Test
    public void deniedLocationAnswersOnceAndALaterFixDoesNotReachThePage() {
        WXPageActivity page = open(DomainConfig.toWeexScheme("rootSetting.weex.js"));
        Callback answers = new Callback();
        ((LocationModule) instanceOf(page).getModule("location")).location(answers);
        // The permission request the module made is answered as denied for every permission it
        // asked for.
        page.onRequestPermissionsResult(2, shadowOf(page).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        LocationHelper.getInstance(page).start(); // as another screen locates
        TestApp.idleFor(100);
        // Exactly one answer, with code -1, is recorded even after a later location run.
        assertEquals(1, answers.calls.size());
        assertEquals(-1, ((Map) answers.calls.get(0)).get("code"));
    }

    @Test
    public void modalUiShowsLoadingAlertsSheetsAndToasts() {
        WXPageActivity page = open(DomainConfig.toWeexScheme("rootSetting.weex.js"));
        ModalUIModule modal = (ModalUIModule) instanceOf(page).getModule("modalUI");
        // The loading view is part of the page's own layout, so its isShown follows showLoading
        // and dismissLoading.
        modal.showLoading();
        assertTrue(page.findViewById(com.zalmevio.sparta.R.id.loading_progress).isShown());
        modal.dismissLoading();
        assertFalse(page.findViewById(com.zalmevio.sparta.R.id.loading_progress).isShown());

        Callback alert = new Callback();
        // The alert takes a title, a content and two button titles.
        modal.showAlert("{\"title\":\"T\",\"content\":\"C\",\"left_title\":\"No\",\"right_title\":\"Yes\"}", alert);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Tapping the positive button answers with index 1 once the main looper has been idled.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((Map) alert.calls.get(0)).get("index"));

        modal.showToast("saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast().trim());
        // The progress dialog is the latest dialog, shown and then hidden by these calls.
        modal.showProgress();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        modal.dismissProgress();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void networkModuleSendsApiRequestsAndUploadsFiles() throws Exception {
        WXPageActivity page = open(DomainConfig.toWeexScheme("rootSetting.weex.js"));
        NetworkModule network = (NetworkModule) instanceOf(page).getModule("network");
        Callback ok = new Callback();
        Callback fail = new Callback();
        // The URL is a relative path, the method POST and the params a JSON object; the answer's
        // code is 0.
        network.request("{\"url\":\"/app/update/query\",\"method\":\"POST\",\"params\":{\"appName\":\"sparta-costpro\"}}", ok, fail);
        // The wait ends on whichever callback answers first; a failure then breaks the index
        // lookup on ok.
        TestApp.waitFor(() -> !ok.calls.isEmpty() || !fail.calls.isEmpty());
        assertEquals(0, ((JSONObject) ok.calls.get(0)).getIntValue("code"));

        // The upload source is written to the app's cache folder first.
        File file = new File(page.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("jpeg bytes".getBytes("UTF-8"));
        }
        Callback uploaded = new Callback();
        // The answer maps each local path to the OSS object it was stored as.
        network.uploadWithPaths(new String[]{file.getPath()}, uploaded, fail);
        TestApp.waitFor(() -> !uploaded.calls.isEmpty() || fail.calls.size() > 0);
        // Fetching the backend URL plus objectKey must give back the same bytes that were written.
        OSSObjectModel object = ((HashMap<String, OSSObjectModel>) uploaded.calls.get(0)).get(file.getPath());
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.backend().url() + "/" + object.objectKey).openConnection();
        assertEquals("jpeg bytes", new String(c.getInputStream().readAllBytes(), "UTF-8"));
    }

    @Test
    public void inputAndSwitchComponentsTakeTheirAttributes() {
        WXPageActivity page = open(DomainConfig.toWeexScheme("rootSetting.weex.js"));
        WXSDKInstance instance = instanceOf(page);
        assertNotNull(instance.getModule("eventBus"));

        QCInput input = (QCInput) instance.createComponent("input", new WXDomObject("1"), null);
        Map<String, Object> props = new HashMap<>();
        // The pattern allows up to three digits and two decimals, with a unit label shown beside
        // the text.
        props.put("regex", "\\d{0,3}(\\.\\d{0,2})?");
        props.put("unit", "元");
        input.updateProperties(props);
        QCEditView edit = (QCEditView) input.getHostView();
        assertEquals("元", edit.getUnitText());
        // Appending 12.345 keeps 12.34, because the last digit would make a third decimal.
        edit.append("12.345");
        assertEquals("12.34", edit.getText().toString());

        QCInput card = (QCInput) instance.createComponent("input", new WXDomObject("2"), null);
        props.clear();
        // bankcard groups the digits by four: 16 digits become 4 groups split by spaces.
        props.put("type", "bankcard");
        card.updateProperties(props);
        card.getHostView().setText("6222020200001234");
        assertEquals("6222 0202 0000 1234", card.getHostView().getText().toString());

        // a number input typed on the keyboard keeps its decimal point
        QCInput amount = (QCInput) instance.createComponent("input", new WXDomObject("4"), null);
        props.clear();
        props.put("type", "number");
        amount.updateProperties(props);
        // Key events from the virtual keyboard map, a down and an up for each character, as typing
        // would send them; the decimal point is kept.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("88.5".toCharArray())) {
            amount.getHostView().dispatchKeyEvent(key);
        }
        assertEquals("88.5", amount.getHostView().getText().toString());

        WXDomObject dom = new WXDomObject("3");
        // Registering change on the DOM object makes the switch report its changes to the
        // listener.
        dom.getEvents().add("change");
        final List<Object> changes = new ArrayList<>();
        instance.setJSListener(new WXSDKInstance.JSListener() {
            @Override public void onEvent(String ref, String type, Map<String, Object> params) { changes.add(params.get("value")); }
            @Override public void onCallback(String callbackId, Object data) { }
        });
        QCSwitch sw = (QCSwitch) instance.createComponent("switch", dom, null);
        props.clear();
        props.put("checked", true);
        // Setting checked through a property fires no change event.
        sw.updateProperties(props);
        assertTrue(sw.getHostView().isChecked());
        assertTrue(changes.isEmpty());
        // tapped at the host's density (1.0), laid out at the size it asks for
        View host = sw.getHostView();
        // Density is 1, so the layout size is in plain pixels.
        assertEquals(1f, host.getResources().getDisplayMetrics().density, 0f);
        // measure(0, 0) passes UNSPECIFIED in both directions, so the host takes its own wanted
        // size.
        host.measure(0, 0);
        host.layout(0, 0, host.getMeasuredWidth(), host.getMeasuredHeight());
        // Two taps at the centre turn it off and then on. The changes are false then true, and the
        // switch ends checked.
        for (int i = 0; i < 2; i++) {
            host.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, host.getWidth() / 2, host.getHeight() / 2, 0));
            host.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, host.getWidth() / 2, host.getHeight() / 2, 0));
        }
        assertTrue(sw.getHostView().isChecked());
        assertEquals(false, changes.get(0));
        assertEquals(true, changes.get(1));
    }
    @Test
    public void loadingListRefreshesLoadsMoreAndShowsItsStates() {
        WXPageActivity page = open(DomainConfig.toWeexScheme("rootSetting.weex.js"));
        WXSDKInstance instance = instanceOf(page);
        final List<String> events = new ArrayList<>();
        instance.setJSListener(new WXSDKInstance.JSListener() {
            @Override public void onEvent(String ref, String type, Map<String, Object> params) { events.add(type); }
            @Override public void onCallback(String callbackId, Object data) { }
        });
        WXDomObject dom = new WXDomObject("list");
        // Registering refresh and loading makes the list send these events to the listener.
        dom.getEvents().add("refresh");
        dom.getEvents().add("loading");
        QCLoadingListComponent list = (QCLoadingListComponent) instance.createComponent("list", dom, null);
        LoadingListComponentView host = list.getHostView();

        Map<String, Object> props = new HashMap<>();
        props.put("enableRefresh", true);
        list.updateProperties(props);
        // With refresh enabled, a 600 px pull down sends refresh and leaves the view refreshing
        // until refreshComplete.
        host.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        host.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 600, 0));
        host.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 600, 0));
        assertEquals("refresh", events.get(0));
        assertTrue(host.isRefreshing());
        list.refreshComplete();
        assertFalse(host.isRefreshing());

        // on the page, the load-more row comes with setLoadMore(true) and goes with setLoadMore(false)
        ((ViewGroup) page.findViewById(android.R.id.content)).addView(host);
        // The host is added to the page so that it lays out. One cell gives the inner view one
        // child.
        instance.createComponent("cell", new WXDomObject("row"), list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, host.getInnerView().getChildCount());
        // setLoadMore(true) adds the load-more row and sends loading; setLoadMore(false) removes
        // the row.
        list.setLoadMore(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, host.getInnerView().getChildCount());
        assertEquals("loading", events.get(1));
        list.setLoadMore(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, host.getInnerView().getChildCount());

        // showLoadingView shows no empty title. The empty and error states show the given text in
        // their own title views, and dismissLoading removes the error view.
        list.showLoadingView();
        assertTrue(host.findViewById(R.id.tv_empty_title) == null);
        list.showLoadingEmpty("nothing here");
        assertEquals("nothing here", ((TextView) host.findViewById(R.id.tv_empty_title)).getText().toString());
        list.showLoadingError("offline");
        assertEquals("offline", ((TextView) host.findViewById(R.id.tv_failed_title)).getText().toString());
        list.dismissLoading();
        assertNull(host.findViewById(R.id.tv_failed_title));
    }

    @Test
    public void listStickyHeadersGoBackToTheirOwnRows() {
        WXPageActivity page = open(DomainConfig.toWeexScheme("rootSetting.weex.js"));
        WXSDKInstance instance = instanceOf(page);
        QCLoadingListComponent list = (QCLoadingListComponent) instance.createComponent("list", new WXDomObject("list"), null);
        LoadingListComponentView host = list.getHostView();
        ((ViewGroup) page.findViewById(android.R.id.content)).addView(host);
        WXCell a = (WXCell) instance.createComponent("cell", new WXDomObject("a"), list);
        WXCell b = (WXCell) instance.createComponent("cell", new WXDomObject("b"), list);
        WXCell unbuilt = new WXCell(instance, new WXDomObject("c"), list); // its view not created yet
        // A sticky show moves a built cell's real view into the host. The unbuilt cell is shown
        // and removed in between, and the built cells must stay in the host.
        host.notifyStickyShow(a);
        host.notifyStickyShow(unbuilt);
        host.notifyStickyRemove(unbuilt);
        host.notifyStickyShow(b);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host, a.getRealView().getParent());
        assertEquals(host, b.getRealView().getParent());
        // clearSticky returns each real view to its own cell's host view.
        host.clearSticky();
        assertEquals(a.getHostView(), a.getRealView().getParent());
        assertEquals(b.getHostView(), b.getRealView().getParent());
    }
}
