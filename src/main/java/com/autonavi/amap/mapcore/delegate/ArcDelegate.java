/*
 * Extends OverlayDelegate with arc state, namely colour, point list and width, each readable and
 * writable, plus an int z-index pair beside the inherited float z-index.
 */
package com.autonavi.amap.mapcore.delegate;

import android.os.RemoteException;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface ArcDelegate extends OverlayDelegate {
    int getColor() throws RemoteException;

    List<LatLng> getPoints() throws RemoteException;

    float getWidth() throws RemoteException;

    void setColor(int color) throws RemoteException;

    void setPoints(List<LatLng> points) throws RemoteException;

    void setWidth(float width) throws RemoteException;

    int getZIndexInt() throws RemoteException;

    void setZIndexValue(int zIndex) throws RemoteException;
}
