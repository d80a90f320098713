/*
 * start runs once per application, before its onCreate. It replaces the backend on the same port,
 * stores domain settings that point at it, and resets the app's static singletons. The waiting
 * helpers run the main looper in a loop, since network answers arrive on other threads and are
 * delivered through it. follow and returnResult stand in for the system: they consume the activity
 * start Robolectric recorded and build or answer the target activity. The view helpers walk view
 * trees depth first.
 */
package com.zalmevio.sparta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.AppContext;
import app.net.service.ServiceManager;
import app.util.ParamUtils;

import backend.Backend;

import com.zalmevio.datamodel.JsonUtils;
import com.zalmevio.debug.DomainModel;
import com.zalmevio.sparta.config.ConfigurationManager;
import com.zalmevio.sparta.photo.PhotoAlbumManager;
import com.zalmevio.sparta.session.AccountManager;
import com.zalmevio.sparta.util.DialogHelper;
import com.zalmevio.sparta.util.LocationHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared test helpers: the backend stand-in the app talks to, waiting for its replies, following the
 * screens the app starts, and logging in. TestSpartaApplication calls {@link #start} before each
 * SpartaApplication.onCreate, so every test starts the app against a freshly loaded backend.
 */
public final class TestApp {
    /**
     * Static, so it outlives each test and is replaced by every start call.
     */
    private static Backend backend;
    /**
     * Zero on the first start; afterwards it holds the port read back from the backend's URL, so
     * every later backend reuses it.
     */
    private static int port;

    private TestApp() {
    }

    /** The backend the app of the running test talks to (e.g. lastCode, expire). */
    public static Backend backend() {
        return backend;
    }

    /**
     * Restarts the backend with fresh data on the same port, and points the app at it through its own
     * settings (as the debug screen writes them), before anything loads DomainConfig. Robolectric keeps
     * static state between tests, so the app's singletons are renewed for the new application.
     */
    static void start(Application app) {
        try {
            // The old backend must stop before the new one binds the same port.
            if (backend != null) backend.stop();
            backend = new Backend();
            backend.start(port);
            port = Integer.parseInt(backend.url().substring(backend.url().lastIndexOf(':') + 1));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Stored as the debug screen stores them, under the name "local", so the app reads these
        // domains before DomainConfig loads anything.
        ParamUtils.putString(app, "custom_domain", JsonUtils.toJson(new DomainModel("local", backend.url())));
        ParamUtils.putString(app, "weex_domain",
                JsonUtils.toJson(new DomainModel("local", backend.url() + "/product_lib/app/")));
        // AppContext is pointed at the new application; the singletons set to null are built again
        // on their next use.
        setStatic(AppContext.class, "instance", app);
        setStatic(ServiceManager.class, "instance", null);
        setStatic(DialogHelper.class, "currentDialog", null);
        setStatic(LocationHelper.class, "instance", null);
        // renew keeps the same object and only resets its fields, so references already held to
        // these managers stay valid.
        renew(AccountManager.getInstance());
        renew(ConfigurationManager.getInstance());
        renew(PhotoAlbumManager.getInstance());
        // Empties FileProvider's static cache, so it is built again under this application.
        setStatic(FileProvider.class, "sCache", new HashMap<>());
    }

    /** Runs the main looper until the condition holds (the network answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Runs the looper before each check, times out after 10 s with an AssertionError, and
        // polls every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the main looper's clock run on (timers, animations, delayed posts). */
    public static void idleFor(long millis) {
        // Advances the looper's clock, so delayed posts run now without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity the given one started last (by class or page URL, checking its class) as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Only peeked here, so a failed check leaves the recorded start in place; it is consumed
        // once the class is confirmed.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertNotNull("no activity started", intent);
        // A page URL (costpro://...) is resolved by the manifest's intent filters.
        assertEquals(expected.getName(), intent.getComponent() != null ? intent.getComponent().getClassName()
                : from.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        shadowOf(from).getNextStartedActivity();
        // Robolectric lists starts for a result apart too: that entry is used up with this one.
        ShadowActivity.IntentForResult forResult = shadowOf(from).peekNextStartedActivityForResult();
        // filterEquals ignores extras, so a start for a result that matches in action, data and
        // component counts as the same start.
        if (forResult != null && forResult.intent.filterEquals(intent)) {
            shadowOf(from).getNextStartedActivityForResult();
        }
        // Builds the activity from the started intent and takes it through setup, so its extras
        // arrive as in a real start.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Hands a finished child's result back to the parent that started it for a result. */
    public static void returnResult(Activity parent, Activity child) {
        ShadowActivity shadowChild = shadowOf(child);
        // The child's own intent is passed as the request, which is what the parent's recorded
        // start for a result is matched against.
        shadowOf(parent).receiveResult(child.getIntent(), shadowChild.getResultCode(), shadowChild.getResultIntent());
    }

    /**
     * The user allows the activity's last permission request: as Android does, only the permissions the
     * manifest declares are granted, and the activity gets the answer.
     */
    public static void allow(Activity page) {
        // Answers only the last request; an activity that never asked fails here.
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        List<String> declared;
        try {
            declared = Arrays.asList(page.getPackageManager()
                    .getPackageInfo(page.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // One result for each requested permission, in order. Undeclared ones stay denied, because
        // the result comes from checkSelfPermission after granting.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (declared.contains(request.requestedPermissions[i])) {
                shadowOf(page.getApplication()).grantPermissions(request.requestedPermissions[i]);
            }
            results[i] = page.checkSelfPermission(request.requestedPermissions[i]);
        }
        // The answer is delivered directly to the activity, with the request's own code.
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Logs in through the app's AccountManager: token, then the first company's profile. */
    public static void logIn(String phone, String password) {
        // Waits for the token, then loads the profile of the first company; an empty company list
        // makes get(0) throw.
        final AccountManager accounts = AccountManager.getInstance();
        accounts.login(phone, password);
        waitFor(() -> !accounts.getToken().isEmpty());
        accounts.fetchUserProfile(accounts.getCompanyList().get(0).companyId);
        waitFor(accounts::isLoggedIn);
    }

    /** The first view of the type at or under the view, depth first; null if none. */
    public static <T extends View> T find(View view, Class<T> type) {
        // Checks the view itself before its children, so a match at the root is returned without a
        // search.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts (or hints) of the visible text views under the view, one a line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // An invisible or gone view hides its whole subtree, even children that are marked
        // visible.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            // An empty text falls back to the hint: an empty field with the hint "Password" prints
            // "Password". Views with neither add no line.
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) sb.append(s).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    /** Gives a singleton the state a fresh construction under the current application gives. */
    private static void renew(Object singleton) {
        // Needs a no-argument constructor. Only fields declared in the class itself are copied, so
        // inherited fields keep their old values, and static fields are skipped.
        try {
            Constructor<?> constructor = singleton.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object fresh = constructor.newInstance();
            for (Field f : singleton.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                f.set(singleton, f.get(fresh));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> owner, String name, Object value) {
        // Finds only fields declared on the given class and wraps any reflection error, so a
        // renamed field fails the test at once.
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
