/*
 * Extends OverlayDelegate with line geometry and styling: point list, colour, width, dotted and
 * geodesic flags, a texture, and getNearestPoint, which maps one LatLng to another without
 * declaring RemoteException.
 */
package com.autonavi.amap.mapcore.delegate;

import android.os.RemoteException;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

public interface PolylineDelegate extends OverlayDelegate {
    LatLng getNearestPoint(LatLng latLng);

    int getLineColor() throws RemoteException;

    List<LatLng> getLinePoints() throws RemoteException;

    float getWidth() throws RemoteException;

    PolylineOptions getPolylineOptions();

    boolean isDottedLine();

    boolean isGeodesic();

    void setDottedLine(boolean dottedLine);

    void setGeodesic(boolean geodesic) throws RemoteException;

    void setLineColor(int rgba) throws RemoteException;

    void setLinePoints(List<LatLng> pv) throws RemoteException;

    void setLineWidth(float width) throws RemoteException;

    /**
     * Works with a whole PolylineOptions object, next to the per-field setters and
     * getPolylineOptions.
     */
    void setOptions(PolylineOptions options);

    void setTexture(BitmapDescriptor texture);

    /**
     * Declared alongside the inherited setZIndex, which also takes a float, but this one declares
     * no RemoteException.
     */
    void setZIndexFloat(float zIndex);
}
