// Stand-in for Apache Cordova: the host side of CordovaInterface over a plain Activity. It remembers which
// plugin waits for an activity result; onActivityResult releases it (the host's override, as in
// CordovaWebActivity, hands the result to that plugin before calling super).
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;

public class CordovaInterfaceImpl implements CordovaInterface {
    protected Activity activity;
    protected CordovaPlugin activityResultCallback;

    public CordovaInterfaceImpl(Activity activity) {
        this.activity = activity;
    }

    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        setActivityResultCallback(command);
        activity.startActivityForResult(intent, requestCode);
    }

    public void setActivityResultCallback(CordovaPlugin plugin) {
        activityResultCallback = plugin;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    public Object onMessage(String id, Object data) {
        return null;
    }

    /** Returns whether a plugin was waiting for this result. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only clears the waiting plugin; Cordova's own onActivityResult also passes the result to
        // that plugin.
        boolean waiting = activityResultCallback != null;
        activityResultCallback = null;
        return waiting;
    }
}
