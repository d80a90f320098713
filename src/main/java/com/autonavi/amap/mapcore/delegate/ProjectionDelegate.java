/*
 * Converts between geographic and screen coordinates. fromScreenLocation turns a Point into a
 * LatLng, and for a LatLng toPoint returns an integer Point while toScreenLocation returns a float
 * PointF. It also supplies the visible region, bounds around a LatLng for a radius, tile
 * projections, and a pixels-per-meter figure for an integer zoom.
 */
package com.autonavi.amap.mapcore.delegate;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.RemoteException;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.TileProjection;
import com.amap.api.maps.model.VisibleRegion;

public interface ProjectionDelegate {
    LatLng fromScreenLocation(Point point) throws RemoteException;

    LatLngBounds getBoundsAround(LatLng latlng, float radius) throws RemoteException;

    TileProjection getTileProjection(LatLngBounds latLngBounds, int x, int y) throws RemoteException;

    VisibleRegion getVisibleRegion() throws RemoteException;

    Point toPoint(LatLng latLng) throws RemoteException;

    float getPixelsPerMeter(int zoom) throws RemoteException;

    PointF toScreenLocation(LatLng latLng) throws RemoteException;
}
