/*
 * Root contract for z-ordered overlays such as arcs, circles, polygons and polylines. It covers
 * identity through getId, equalsOverlay and getHashCodeValue, a float z-index, visibility,
 * clickability, and removal reported by isRemoved.
 */
package com.autonavi.amap.mapcore.delegate;

import android.os.RemoteException;

public interface OverlayDelegate {
    boolean equalsOverlay(OverlayDelegate overlay) throws RemoteException;

    void destroy();

    float getZIndex() throws RemoteException;

    boolean isRemoved();

    boolean isVisible() throws RemoteException;

    int getHashCodeValue() throws RemoteException;

    void remove() throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    void setZIndex(float zIndex) throws RemoteException;

    void setClickableOverlay(boolean clickable);

    String getId() throws RemoteException;

}
