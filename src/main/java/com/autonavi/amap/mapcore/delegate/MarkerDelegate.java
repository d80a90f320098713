/*
 * Extends BaseOverlayDelegate with marker behaviour: icons given singly or as a list, an anchor,
 * title and snippet, info-window control, dragging, flat rendering and animation. IPoint-based
 * access goes through getAnchorPoint and setPoint, while LatLng placement comes from the inherited
 * setLatLngValue. getMarkerOptions exposes the MarkerOptionsDelegate that carries the option
 * flags.
 */
package com.autonavi.amap.mapcore.delegate;

import android.os.RemoteException;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.animation.Animation;
import com.autonavi.amap.mapcore.IPoint;

import java.util.ArrayList;

public interface MarkerDelegate extends BaseOverlayDelegate {
    /**
     * setAnimationListener, isAnimationRunning and startMarkerAnimation declare no exception, but
     * destroyAnimation declares RemoteException.
     */
    void setAnimationListener(Animation.AnimationListener animationListener);

    void destroyAnimation() throws RemoteException;

    IPoint getAnchorPoint();

    int getIconCount() throws RemoteException;

    ArrayList<BitmapDescriptor> getIcons() throws RemoteException;

    MarkerOptionsDelegate getMarkerOptions();

    String getSnippet() throws RemoteException;

    String getTitle() throws RemoteException;

    void hideInfoWindow() throws RemoteException;

    boolean isAnimationRunning();

    boolean isDraggable() throws RemoteException;

    /**
     * Three info-window queries are declared; setInfoWindowEnable declares RemoteException while
     * setVisibleInfoWindow does not.
     */
    boolean isInfoWindowEnable();

    boolean isInfoWindowShown();

    boolean isInfoWindowVisible();

    /**
     * Anchor is set as two ints but read back as an IPoint through getAnchorPoint.
     */
    void setAnchor(int u, int v);

    void setDraggable(boolean drag) throws RemoteException;

    void setFlat(boolean flat) throws RemoteException;

    void setIcon(BitmapDescriptor bitmapDescriptor) throws RemoteException;

    void setIcons(ArrayList<BitmapDescriptor> arrayList) throws RemoteException;

    void setInfoWindowEnable(boolean enable) throws RemoteException;

    void setPeriod(int period) throws RemoteException;

    void setPoint(IPoint pixels);

    void setSnippet(String snippet) throws RemoteException;

    void setTitle(String title) throws RemoteException;

    void setVisibleInfoWindow(boolean visible);

    void showInfoWindow() throws RemoteException;

    void startMarkerAnimation(Animation animation);
}
