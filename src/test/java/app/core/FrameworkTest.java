/*
 * Runs the app core under Robolectric with a counting application subclass installed, so
 * AppContext.getInstance returns it. One test starts two activities and checks that the
 * application-level resume hook fires once and the pause hook fires only when the last activity
 * stops. The other checks that TitleBarActivity resolves a page URL or a web URL to an activity
 * through the manifest and passes its data as extras.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.core.ui.TitleBarActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = FrameworkTest.CountingApp.class)
public class FrameworkTest {

    public static class CountingApp extends AppContext {
        /**
         * Plain counters: hooks run on the main thread under Robolectric, and each test starts
         * with a new application.
         */
        int resumed, paused;

        @Override
        protected void onApplicationResume() {
            resumed++;
        }

        @Override
        protected void onApplicationPause() {
            paused++;
        }
    }

    @Test
    public void foregroundHooksFireOnFirstShownAndLastGone() {
        CountingApp app = (CountingApp) AppContext.getInstance();
        ActivityController<TitleBarActivity> first = Robolectric.buildActivity(TitleBarActivity.class).setup();
        ActivityController<TitleBarActivity> second = Robolectric.buildActivity(TitleBarActivity.class).setup();
        // With the second activity still shown, the app stays in the foreground: one resume, no
        // pause.
        first.pause().stop();
        assertEquals(1, app.resumed);
        assertEquals(0, app.paused);
        // The last visible activity stopping is what counts as the app going to the background.
        second.pause().stop();
        assertEquals(1, app.paused);
    }

    @Test
    public void pagesOpenByUrlAndFinishWithTransition() {
        TitleBarActivity activity = Robolectric.buildActivity(TitleBarActivity.class).setup().get();
        // The map argument is expected to be serialized into the "data" extra as JSON, and the
        // scheme URL to resolve to the weex page activity.
        activity.startActivity("costpro://weex?url=rootSetting.weex.js", java.util.Collections.singletonMap("a", 1), 1);
        Intent weex = shadowOf(activity).getNextStartedActivity();
        assertEquals("{\"a\":1}", weex.getStringExtra("data"));
        assertEquals("com.zalmevio.sparta.weex.WXPageActivity", resolve(activity, weex));

        // An https address is expected to go to the web activity, with the address in the "url"
        // extra.
        activity.startActivity("https://example.org/form");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.org/form", web.getStringExtra("url"));
        assertEquals("com.zalmevio.sparta.web.CordovaWebActivity", resolve(activity, web));

        // Only the finishing state is checked; the int argument's effect is not asserted.
        activity.finish(3);
        assertTrue(activity.isFinishing());
    }

    /**
     * Resolves the intent as Android would, through the manifest's intent filters, and returns the
     * matching activity class name; it throws NullPointerException when nothing matches.
     */
    private static String resolve(Activity activity, Intent intent) {
        ResolveInfo info = activity.getPackageManager().resolveActivity(intent, 0);
        return info.activityInfo.name;
    }
}
