/*
 * Extends OverlayDelegate with polygon paint and geometry: fill colour, vertex list, width and a
 * containsPoint test. Stroke colour can be read but has no setter here, and setPointsCount takes a
 * bare count separate from setPolygonPoints.
 */
package com.autonavi.amap.mapcore.delegate;

import android.os.RemoteException;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface PolygonDelegate extends OverlayDelegate {
    boolean containsPoint(LatLng latLng) throws RemoteException;

    int getFillColorValue() throws RemoteException;

    List<LatLng> getPolygonPoints() throws RemoteException;

    int getStrokeColorValue() throws RemoteException;

    float getPolygonWidth() throws RemoteException;

    void setFillColorValue(int rgba) throws RemoteException;

    void setPointsCount(int count) throws RemoteException;

    void setPolygonPoints(List<LatLng> pv) throws RemoteException;

    void setPolygonWidth(float width) throws RemoteException;

}
