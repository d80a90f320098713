/*
 * Asks the user for GET_ACCOUNTS only when it is not yet granted; the answer reaches the given
 * Activity's onRequestPermissionsResult with request code 4.
 */
package com.zalmevio.sparta.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import android.support.v4.app.ActivityCompat;

public class PermissionHelper {

    public static void requestAccountsPermission(Activity context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.GET_ACCOUNTS}, 4);
        }

    }

}
