/*
 * Drives Home end to end from a logged-in start: greeting and notices, the app grid, the daily
 * reminder popup, back-to-exit, logout on a revoked token, the entry row's actions and reordering
 * apps. openHome is the shared entry point, also used by MeTest. It logs in, lets the splash hand
 * over to Home, and waits until the grid has items. appGrid and gridTitle reach the list and grid
 * through their adapters' getView. Each test logs in as a different account, and counts such as
 * eight or five tiles follow from what the backend returns for that account.
 */
package com.zalmevio.sparta.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.ParamUtils;

import com.taobao.weex.RenderContainer;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.TestApp;
import com.zalmevio.sparta.account.activity.LoginActivity;
import com.zalmevio.sparta.account.activity.SplashActivity;
import com.zalmevio.sparta.home.activity.AppListActivity;
import com.zalmevio.sparta.home.activity.HomeActivity;
import com.zalmevio.sparta.home.activity.ScanInvoiceActivity;
import com.zalmevio.sparta.home.activity.SortAppListActivity;
import com.zalmevio.sparta.session.AccountManager;
import com.zalmevio.sparta.weex.WXPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Home, its entry row and the app list, from the app's start logged in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs in, starts the app at the splash and follows it to Home, its first replies in. */
    static HomeActivity openHome(String phone) {
        // Logging in before the splash is built lets the splash find a stored session and go on to
        // Home rather than to login.
        TestApp.logIn(phone, "123456");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The clock is advanced 2000 ms before following, so anything the splash posted for later
        // has run and its next activity is started.
        TestApp.idleFor(2000);
        HomeActivity home = TestApp.follow(splash, HomeActivity.class);
        // The grid is one item of lv_home filled from replies, so the wait covers both its absence
        // (null) and an empty adapter.
        TestApp.waitFor(() -> appGrid(home) != null && appGrid(home).getAdapter().getCount() > 0);
        return home;
    }

    static GridView appGrid(HomeActivity home) {
        // Returns the first adapter item whose view is a GridView, or null when none is in the
        // list yet; callers that may run before the replies arrive must allow for null.
        ListView list = home.findViewById(R.id.lv_home);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getView(i, null, list);
            if (item instanceof GridView) return (GridView) item;
        }
        return null;
    }

    private static PopupWindow popup() {
        // The most recent PopupWindow shown anywhere in the app, or null when none has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String gridTitle(GridView grid, int i) {
        // Builds the tile view at index i through the adapter and reads its tv_home_grid label.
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
        // This account gets eight tiles: index 6 is a regular app and the last, index 7, is the
        // "all" tile.
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("借款", gridTitle(grid, 6));
        assertEquals(app.getString(R.string.home_all), gridTitle(grid, 7));
        grid.getAdapter().getView(0, null, grid).performClick();
        // A tile opens its page by an intent whose data string is a Weex URL, not by naming an
        // activity class.
        assertEquals("costpro://weex?url=tripApply.weex.js", shadowOf(home).getNextStartedActivity().getDataString());

        // The device id stored under deviceId (empty by default) must be non-empty and must reach
        // the backend as the account's push id; the wait lets the asynchronous upload finish.
        String deviceId = ParamUtils.getString(app, "deviceId", "");
        assertFalse(deviceId.isEmpty());
        TestApp.waitFor(() -> deviceId.equals(TestApp.backend().pushDeviceId("13800000001")));

        // The ctrip reminder shows once; confirming opens its page. A later start the same day shows none.
        TestApp.waitFor(() -> popup() != null && popup().isShowing());
        PopupWindow ctrip = popup();
        TextView submit = ctrip.getContentView().findViewById(R.id.tv_submit);
        assertEquals(app.getString(R.string.confirm), submit.getText().toString());
        // Confirming both starts the reminder's page and dismisses the popup.
        submit.performClick();
        assertEquals("costpro://weex?url=ctripOrder.weex.js", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(ctrip.isShowing());
        // A second Home on the same day must show no new popup. After its grid loads and one more
        // second passes, the latest popup is still the dismissed instance from before.
        HomeActivity later = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestApp.waitFor(() -> appGrid(later).getAdapter().getCount() > 0);
        TestApp.idleFor(1000);
        assertSame(ctrip, popup());

        // The next day's reminder is dismissed by its cancel button, opening nothing.
        ParamUtils.putString(app, "ctrip_config", "");
        // Clearing the reminder's stored marker makes the next Home show a fresh popup, told apart
        // from the old one by identity.
        HomeActivity nextDay = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestApp.waitFor(() -> popup() != ctrip && popup().isShowing());
        TextView cancel = popup().getContentView().findViewById(R.id.tv_cancel);
        assertEquals(app.getString(R.string.cancel), cancel.getText().toString());
        // Earlier starts are cleared so the null check below covers only the cancel click.
        shadowOf(nextDay).clearNextStartedActivities();
        cancel.performClick();
        assertFalse(popup().isShowing());
        assertNull(shadowOf(nextDay).getNextStartedActivity());
    }

    @Test
    public void eachTileShowsItsIconFromTheCdnAndOpensItsPage() {
        HomeActivity home = openHome("13800000001");
        GridView grid = appGrid(home);
        // The last child is skipped because it is the "all" tile; every other tile must have
        // loaded its icon before it is clicked.
        for (int i = 0; i < grid.getChildCount() - 1; i++) {
            View tile = grid.getChildAt(i);
            TestApp.waitFor(() -> ((ImageView) tile.findViewById(R.id.iv_home_grid)).getDrawable() != null);
            tile.performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            // Tiles whose data is not a Weex URL are only checked for their icon and for starting
            // something.
            if (!intent.getDataString().startsWith("costpro://weex")) continue;
            // Each Weex tile's intent is actually launched, and the page counts as rendered once
            // the first child of its content view holds a RenderContainer.
            ViewGroup page = Robolectric.buildActivity(WXPageActivity.class, intent).setup().get().findViewById(android.R.id.content);
            TestApp.waitFor(() -> ((ViewGroup) page.getChildAt(0)).getChildAt(0) instanceof RenderContainer);
        }
    }

    @Test
    public void backTwiceLeavesAndA401LogsOut() {
        HomeActivity home = openHome("13800000002");
        // Exit takes two presses: the first only shows the toast and keeps Home alive.
        home.onBackPressed();
        assertEquals(app.getString(R.string.exit_app_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());

        // Revoking the current token makes the backend refuse the next Home's requests. That
        // refusal must clear the session, finish Home and start LoginActivity.
        TestApp.backend().revoke(AccountManager.getInstance().getToken());
        HomeActivity refused = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestApp.waitFor(refused::isFinishing);
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void entryRowGuidesTheFirstScanOffersFormTypesAndOpensTheExpenseForItsResult() {
        HomeActivity home = openHome("13800000003");
        // The first scan tap shows the guide popup and stores scan_guide as true, so the second
        // tap skips the guide and starts ScanInvoiceActivity.
        home.findViewById(R.id.ll_scan_invoice).performClick();
        assertTrue(ParamUtils.getBoolean(app, "scan_guide", false));
        assertTrue(popup().isShowing());
        View attempt = popup().getContentView().findViewById(R.id.ll_attempt);
        // A non-zero height shows the guide's content was laid out, not only created.
        TestApp.waitFor(() -> attempt.getHeight() > 0);
        popup().dismiss();
        home.findViewById(R.id.ll_scan_invoice).performClick();
        assertEquals(ScanInvoiceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.ll_add_application).performClick();
        // This account has one application type, so the chooser lists a single row; picking it
        // closes the popup and opens that type's page.
        ListView types = popup().getContentView().findViewById(R.id.form_type_listview);
        assertEquals(1, types.getAdapter().getCount());
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        assertFalse(popup().isShowing());
        assertEquals("costpro://weex?url=tripApply.weex.js", shadowOf(home).getNextStartedActivity().getDataString());

        home.findViewById(R.id.ll_add_expense).performClick();
        // The expense action first starts the type page for a result. Returning RESULT_OK with a
        // data extra makes Home open the edit page and forward the same JSON string unchanged.
        Intent expenseType = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("costpro://weex?url=expenseType.weex.js", expenseType.getDataString());
        shadowOf(home).receiveResult(expenseType, Activity.RESULT_OK, new Intent().putExtra("data", "{\"typeId\":\"t1\"}"));
        Intent expense = shadowOf(home).getNextStartedActivity();
        assertEquals("costpro://weex?url=expenseEdit.weex.js", expense.getDataString());
        assertEquals("{\"typeId\":\"t1\"}", expense.getStringExtra("data"));
    }

    @Test
    public void entryRowWithNoApplicationTypesShowsItsHint() {
        // An account without application types gets a hint toast instead of the chooser; trim()
        // tolerates whitespace around the toast text.
        HomeActivity home = openHome("13800000005");
        home.findViewById(R.id.ll_add_application).performClick();
        assertEquals(app.getString(R.string.home_no_apply_hint), ShadowToast.getTextOfLatestToast().trim());
    }

    @Test
    public void appListSortSavesTheOrderAndTheHomeGridFollows() {
        HomeActivity home = openHome("13800000003");
        GridView grid = appGrid(home);
        // This account shows five tiles: four apps plus the "all" tile at index 4, which opens
        // AppListActivity listing those four apps.
        assertEquals(5, grid.getAdapter().getCount());
        grid.getAdapter().getView(4, null, grid).performClick();
        AppListActivity list = TestApp.follow(home, AppListActivity.class);
        ListView apps = list.findViewById(R.id.lv_app_list);
        assertEquals(4, apps.getAdapter().getCount());

        list.getTitleBar().getButton("sort").performClick();
        SortAppListActivity sort = TestApp.follow(list, SortAppListActivity.class);
        // The first row dragged by its handle below the second.
        RecyclerView rows = sort.findViewById(R.id.recycler_view);
        // The drag starts at the handle's centre. y adds the row's top because the handle's
        // coordinates are relative to its row.
        View first = rows.getChildAt(0);
        View handle = first.findViewById(R.id.iv_row_handle);
        // Non-zero sizes prove layout has run, and a row shorter than half the list leaves room to
        // drag it below the next one.
        assertTrue(handle.getHeight() > 0 && first.getHeight() < rows.getHeight() / 2);
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = first.getTop() + handle.getTop() + handle.getHeight() / 2f;
        // Four events 50 ms apart: DOWN at i=0, MOVE at i=1 and 2, UP at i=3, each step 3/4 of a
        // row lower. With a 100 px row the finger ends 225 px below its start, past the second
        // row.
        for (int i = 0; i <= 3; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            rows.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, action, x, y + i * first.getHeight() * 3 / 4f, 0));
            TestApp.idleFor(50);
        }
        // Completing saves the order and finishes the sort screen. Its result refreshes the app
        // list, and Home's grid follows asynchronously, hence the wait.
        sort.getTitleBar().getButton("complete").performClick();
        TestApp.waitFor(sort::isFinishing);
        TestApp.returnResult(list, sort);
        // After the swap the former second app leads both the list and Home's grid, and the former
        // first app is second.
        assertEquals("报销", ((com.zalmevio.sparta.home.model.HomeAppModel) apps.getAdapter().getItem(0)).title);
        TestApp.waitFor(() -> "报销".equals(gridTitle(appGrid(home), 0)));
        assertEquals("差旅申请", gridTitle(appGrid(home), 1));
    }
}
