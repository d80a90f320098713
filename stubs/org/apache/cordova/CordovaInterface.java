// Stand-in for Apache Cordova: what a plugin may ask of its host activity.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;

public interface CordovaInterface {
    void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);

    void setActivityResultCallback(CordovaPlugin plugin);

    Activity getActivity();

    Object onMessage(String id, Object data);
}
