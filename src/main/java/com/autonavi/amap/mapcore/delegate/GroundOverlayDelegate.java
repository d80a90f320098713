/*
 * Extends OverlayDelegate for an image set through setImage as a BitmapDescriptor. It offers two
 * placement setters, setPosition taking a LatLng and setPositionFromBounds taking a LatLngBounds,
 * alongside anchor, bearing, dimensions and transparency.
 */
package com.autonavi.amap.mapcore.delegate;

import android.os.RemoteException;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public interface GroundOverlayDelegate extends OverlayDelegate {
    float getBearing() throws RemoteException;

    LatLngBounds getBounds() throws RemoteException;

    float getHeight() throws RemoteException;

    LatLng getPosition() throws RemoteException;

    float getTransparency() throws RemoteException;

    float getWidth() throws RemoteException;

    /**
     * Anchor is given as two floats here, unlike MarkerDelegate.setAnchor, which takes ints.
     */
    void setAnchor(float u, float v) throws RemoteException;

    void setBearing(float bearing) throws RemoteException;

    /**
     * Takes only a width; getHeight has no matching setter in this interface.
     */
    void setDimensions(float width) throws RemoteException;

    void setImage(BitmapDescriptor image) throws RemoteException;

    void setPosition(LatLng position) throws RemoteException;

    void setPositionFromBounds(LatLngBounds bounds) throws RemoteException;

    void setTransparency(float transparency) throws RemoteException;

}
