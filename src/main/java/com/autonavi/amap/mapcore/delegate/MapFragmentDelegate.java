/*
 * Declares the fragment lifecycle a map host forwards: initialize with an Activity, AMapOptions
 * and Bundle, create the view, then the create, start, resume, pause, save-state, low-memory and
 * destroy callbacks. The map contract itself is reached through getAMapDelegate.
 */
package com.autonavi.amap.mapcore.delegate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMapOptions;

public interface MapFragmentDelegate {
    AMapDelegate getAMapDelegate() throws RemoteException;

    void initialize(Activity activity, AMapOptions options, Bundle bundle) throws RemoteException;

    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) throws RemoteException;

    void onCreate(Bundle bundle) throws RemoteException;

    void onResume() throws RemoteException;

    void onSaveInstanceState(Bundle outState) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onStart() throws RemoteException;

    /**
     * setVisibility, setOptions and setContext declare no RemoteException, unlike every method
     * above them here.
     */
    void setVisibility(int visibility);

    void setOptions(AMapOptions options);

    void setContext(Context context);
}
