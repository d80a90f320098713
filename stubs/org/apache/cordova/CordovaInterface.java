// Stand-in for Apache Cordova: what a plugin may ask of its host activity.
package org.apache.cordova;

import android.app.Activity;

public interface CordovaInterface {
    Activity getActivity();
}
