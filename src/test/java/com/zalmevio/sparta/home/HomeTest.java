package com.zalmevio.sparta.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.ParamUtils;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.TestApp;
import com.zalmevio.sparta.account.activity.LoginActivity;
import com.zalmevio.sparta.account.activity.SplashActivity;
import com.zalmevio.sparta.home.activity.AppListActivity;
import com.zalmevio.sparta.home.activity.HomeActivity;
import com.zalmevio.sparta.home.activity.ScanInvoiceActivity;
import com.zalmevio.sparta.home.activity.SortAppListActivity;
import com.zalmevio.sparta.session.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import recycler.list.adapter.ItemAdapter;

/** Home, its entry row and the app list, from the app's start logged in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs in, starts the app at the splash and follows it to Home, its first replies in. */
    static HomeActivity openHome(String phone) {
        TestApp.logIn(phone, "123456");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.idleFor(2000);
        HomeActivity home = TestApp.follow(splash, HomeActivity.class);
        TestApp.waitFor(() -> appGrid(home) != null && appGrid(home).getAdapter().getCount() > 0);
        return home;
    }

    static GridView appGrid(HomeActivity home) {
        ListView list = home.findViewById(R.id.lv_home);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getView(i, null, list);
            if (item instanceof GridView) return (GridView) item;
        }
        return null;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String gridTitle(GridView grid, int i) {
        return ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_home_grid)).getText().toString();
    }

    @Test
    public void homeGreetsListsNoticesAndAppsSendsDeviceIdAndRemindsCtripOnceADay() {
        HomeActivity home = openHome("13800000001");
        String greeting = ((TextView) home.findViewById(R.id.tv_greeting)).getText().toString();
        assertTrue(greeting, greeting.contains("张伟"));
        assertTrue(greeting, greeting.contains("示例科技") || greeting.contains("Example Tech"));
        String texts = TestApp.texts(home.findViewById(R.id.lv_home));
        assertTrue(texts, texts.contains("您有2张单据待审批"));

        GridView grid = appGrid(home);
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("借款", gridTitle(grid, 6));
        assertEquals(app.getString(R.string.home_all), gridTitle(grid, 7));
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals("costpro://weex?url=tripApply.weex.js", shadowOf(home).getNextStartedActivity().getDataString());

        String deviceId = ParamUtils.getString(app, "deviceId", "");
        assertFalse(deviceId.isEmpty());
        TestApp.waitFor(() -> deviceId.equals(TestApp.backend().pushDeviceId("13800000001")));

        // The ctrip reminder shows once; confirming opens its page. A later start the same day shows none.
        TestApp.waitFor(() -> popup() != null && popup().isShowing());
        PopupWindow ctrip = popup();
        ctrip.getContentView().findViewById(R.id.tv_submit).performClick();
        assertEquals("costpro://weex?url=ctripOrder.weex.js", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(ctrip.isShowing());
        HomeActivity later = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestApp.waitFor(() -> appGrid(later).getAdapter().getCount() > 0);
        TestApp.idleFor(1000);
        assertSame(ctrip, popup());
    }

    @Test
    public void backTwiceLeavesAndA401LogsOut() {
        HomeActivity home = openHome("13800000002");
        home.onBackPressed();
        assertEquals(app.getString(R.string.exit_app_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());

        TestApp.backend().revoke(AccountManager.getInstance().getToken());
        HomeActivity refused = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestApp.waitFor(refused::isFinishing);
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
    }
}
