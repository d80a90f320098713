/*
 * Extends OverlayDelegate with circle geometry and paint: a LatLng centre, a double radius, int
 * fill and stroke colours, a float stroke width, and a contains test for a LatLng point.
 */
package com.autonavi.amap.mapcore.delegate;

import android.os.RemoteException;

import com.amap.api.maps.model.LatLng;

public interface CircleDelegate extends OverlayDelegate {
    boolean contains(LatLng point) throws RemoteException;

    LatLng getCenter() throws RemoteException;

    int getFillColor() throws RemoteException;

    /**
     * Stroke colour is read through getStrokeColorInt but written through setStrokeColor.
     */
    int getStrokeColorInt() throws RemoteException;

    double getRadius() throws RemoteException;

    float getStrokeWidth() throws RemoteException;

    void setCenter(LatLng center) throws RemoteException;

    void setFillColor(int fillColor) throws RemoteException;

    void setRadius(double radius) throws RemoteException;

    void setStrokeColor(int strokeColor) throws RemoteException;

    void setStrokeWidth(float width) throws RemoteException;

}
