/*
 * Keeps the one Application object in a static field, looks up the shared API and HTTP services by
 * name, and turns the activity lifecycle into app-level hooks. A count of started activities tells
 * foreground from background: only the first start calls onApplicationResume and only the last
 * stop calls onApplicationPause. Every activity resume and pause goes to the per-activity hooks,
 * which subclasses override.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.net.async.ApiService;
import app.net.async.AsyncHttpClient;
import app.net.service.ServiceManager;

/**
 * Application base: the singleton, the network services, and the foreground hooks. The app comes
 * to the foreground when its first activity starts and goes to the background when the last one
 * stops.
 */
public class AppContext extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in onCreate, so getInstance returns null before the Application has been created.
     */
    private static AppContext instance;
    private UserSession userSession;
    /**
     * Activities between onStart and onStop. Going from A to B starts B (count 2) before A stops
     * (count 1), so a page change never reaches zero and never counts as going to the background.
     */
    private int startedActivities;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
    }

    public ApiService getApiService() {
        // ServiceManager creates or finds the service under the name "api"; the cast holds only if
        // that name maps to an ApiService.
        return (ApiService) ServiceManager.getInstance().getService(this, "api");
    }

    public AsyncHttpClient getHttpService() {
        return (AsyncHttpClient) ServiceManager.getInstance().getService(this, "http");
    }

    public void setAccountManager(UserSession userSession) {
        this.userSession = userSession;
    }

    protected void onApplicationResume() {
    }

    protected void onApplicationPause() {
    }

    protected void activityOnResume(Activity activity) {
    }

    protected void activityOnPause(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) onApplicationResume();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities == 0) onApplicationPause();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activityOnResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activityOnPause(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
