package com.zalmevio.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.core.AppContext;
import app.util.ParamUtils;

import com.zalmevio.debug.activity.DebugCrashDetailActivity;
import com.zalmevio.debug.activity.DebugCrashListActivity;
import com.zalmevio.log.crash.CrashHandler;
import com.zalmevio.sparta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class DebugToolsTest {

    @Test
    public void floatViewAndConsoleComeOnInitAndGoOnDestroy() {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        ParamUtils.putBoolean(app, "debug_mode", true);
        ParamUtils.putBoolean(app, "console_switch", true);
        DebugManager manager = DebugManager.getInstance();
        manager.init();
        manager.getAgentView().setTitle("local");
        shadowOf(Looper.getMainLooper()).idle();

        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(android.content.Context.WINDOW_SERVICE));
        View agent = manager.getAgentView().rootView;
        assertTrue(((TextView) agent.findViewById(R.id.debug_status)).getText().toString().endsWith("M"));
        assertEquals("local", ((TextView) agent.findViewById(R.id.debug_title)).getText().toString());
        assertTrue(windows.getViews().contains(agent));
        assertEquals(2, windows.getViews().size());

        manager.destroy();
        assertNull(manager.getAgentView());
        assertEquals(0, windows.getViews().size());
    }

    @Test
    public void uncaughtExceptionIsListedAndOpensItsDetail() throws Exception {
        CrashHandler.init();
        Thread thread = new Thread(new Runnable() {
            public void run() {
                throw new IllegalStateException("boom in worker");
            }
        });
        thread.start();
        thread.join();

        DebugCrashListActivity list = Robolectric.buildActivity(DebugCrashListActivity.class).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.crash_info_list_view);
        assertEquals(1, listView.getAdapter().getCount());
        shadowOf(listView).performItemClick(0);

        Intent next = shadowOf(list).getNextStartedActivity();
        assertTrue(next.getStringExtra("crashInfo").contains("IllegalStateException: boom in worker"));
        DebugCrashDetailActivity detail = Robolectric.buildActivity(DebugCrashDetailActivity.class, next).setup().get();
        assertTrue(((TextView) detail.findViewById(R.id.crash_info_detail_tv)).getText().toString().contains("boom in worker"));
    }
}
