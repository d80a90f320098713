/*
 * Covers the Me screen reached from Home: profile texts, personal info, the About page with the
 * downloaded bundle version, clearing the cache, and switching company. openMe taps Home's avatar
 * and follows the started MeActivity. The company switch finishes Me with result code 101. Handing
 * that result back to Home brings up a new Home, and the Created callback captures it once it has
 * resumed.
 */
package com.zalmevio.sparta.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.TestApp;
import com.zalmevio.sparta.config.ConfigurationManager;
import com.zalmevio.sparta.home.activity.AboutActivity;
import com.zalmevio.sparta.home.activity.HomeActivity;
import com.zalmevio.sparta.home.activity.MeActivity;
import com.zalmevio.sparta.home.activity.PersonalInfoActivity;
import com.zalmevio.sparta.session.AccountManager;
import com.zalmevio.sparta.weex.WXHotUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Me screen from Home (logout is in AccountTest), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    private static MeActivity openMe(HomeActivity home) {
        // Tapping the avatar starts MeActivity, which follow picks up as the next started activity
        // of Home.
        home.findViewById(R.id.iv_home_me).performClick();
        return TestApp.follow(home, MeActivity.class);
    }

    @Test
    public void meShowsTheProfileClearsTheCacheAndOpensPersonalInfoAndAbout() {
        HomeActivity home = HomeTest.openHome("13800000001");
        MeActivity me = openMe(home);
        // The expected string's newlines require name, company-department and email to appear as
        // consecutive text lines in the collected texts.
        String texts = TestApp.texts(me.getWindow().getDecorView());
        assertTrue(texts, texts.contains("张伟\n上海示例科技有限公司-销售部\nzhangwei@example.com"));

        me.findViewById(R.id.my_information_layout).performClick();
        PersonalInfoActivity info = TestApp.follow(me, PersonalInfoActivity.class);
        String infoTexts = TestApp.texts(info.getWindow().getDecorView());
        assertTrue(infoTexts, infoTexts.contains("销售经理") && infoTexts.contains("李娜") && infoTexts.contains("13800000001"));

        // The start's bundle update stores its version once all bundles are in the cache.
        TestApp.waitFor(() -> "1.0.3".equals(WXHotUpdate.getJsVersion()));
        me.findViewById(R.id.ll_about).performClick();
        AboutActivity about = TestApp.follow(me, AboutActivity.class);
        String aboutTexts = TestApp.texts(about.getWindow().getDecorView());
        assertTrue(aboutTexts, aboutTexts.contains("渠道：official\n版本：1.0.3"));

        TextView cache = me.findViewById(R.id.tv_cache_size);
        // The size is recomputed on demand so it counts what startup wrote; it must not already
        // read 0K, or clearing would prove nothing.
        me.updateCacheSize();
        assertNotEquals("0K", cache.getText().toString());
        me.findViewById(R.id.ll_cache).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(me.getString(R.string.me_clear_cache_alert), shadowOf(confirm).getMessage().toString());
        // Confirming clears the cache, and the 100 ms idle lets the clearing and the label refresh
        // run before the check.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idleFor(100);
        assertEquals("0K", cache.getText().toString());
    }

    @Test
    public void switchingTheCompanyReloadsProfileAndConfigurationAndRebuildsHome() {
        HomeActivity home = HomeTest.openHome("13800000001");
        MeActivity me = openMe(home);
        me.findViewById(R.id.ll_calendar_title_bar).performClick();
        PopupWindow companies = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = companies.getContentView().findViewById(R.id.lv_container);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the second of the two companies. Choosing it reloads profile and configuration,
        // then finishes Me with result 101.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        TestApp.waitFor(me::isFinishing);
        assertEquals(101, shadowOf(me).getResultCode());
        assertEquals("c2", AccountManager.getInstance().getCompanyId());
        // The new company has no application types, so an empty list shows the configuration was
        // reloaded rather than kept.
        assertTrue(ConfigurationManager.getInstance().getApplyTypes().isEmpty());

        // Home is recreated for the new company: the new instance greets with its name.
        final Activity[] rebuilt = new Activity[1];
        // Registered before the result is returned so the new Home's resume is not missed; the
        // callback stays registered for the rest of the test.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Created(rebuilt));
        TestApp.returnResult(home, me);
        TestApp.waitFor(() -> rebuilt[0] != null);
        String greeting = ((TextView) rebuilt[0].findViewById(R.id.tv_greeting)).getText().toString();
        assertTrue(greeting, greeting.contains("样本贸易") || greeting.contains("Sample Trade"));
    }

    /**
     * Stores whichever activity last passed post-resume into slot 0 of the shared array; each
     * later resume overwrites it, and the other callbacks do nothing.
     */
    private static class Created implements Application.ActivityLifecycleCallbacks {
        private final Activity[] into;

        Created(Activity[] into) {
            this.into = into;
        }

        @Override
        public void onActivityPostResumed(Activity activity) {
            into[0] = activity;
        }

        public void onActivityCreated(Activity a, Bundle b) { }
        public void onActivityStarted(Activity a) { }
        public void onActivityResumed(Activity a) { }
        public void onActivityPaused(Activity a) { }
        public void onActivityStopped(Activity a) { }
        public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        public void onActivityDestroyed(Activity a) { }
    }
}
