/*
 * Declares state shared by point-placed overlays such as markers: id, LatLng position, alpha,
 * rotation, offset, visibility and a tag object, plus removal, destruction and identity hooks. It
 * is a separate root from OverlayDelegate, so a type implementing only this interface has no
 * z-index.
 */
package com.autonavi.amap.mapcore.delegate;

import android.os.RemoteException;

import com.amap.api.maps.model.LatLng;

public interface BaseOverlayDelegate {
    /**
     * Returns a boolean here, whereas OverlayDelegate.remove returns void.
     */
    boolean remove() throws RemoteException;

    void destroy();

    boolean equalsBase(BaseOverlayDelegate baseOverlay) throws RemoteException;

    String getIdValue() throws RemoteException;

    float getAlphaValue();

    LatLng getLatLngValue() throws RemoteException;

    float getRotationValue();

    Object getTag();

    float getOffsetX();

    float getOffsetY();

    boolean isVisible() throws RemoteException;

    int getHashCodeBase();

    void setAlphaValue(float alpha) throws RemoteException;

    void setLatLngValue(LatLng latlng) throws RemoteException;

    /**
     * Offsets are written together as an x/y pair but read back separately through getOffsetX and
     * getOffsetY.
     */
    void setOffset(float offsetX, float offsetY) throws RemoteException;

    void setRotationValue(float rotation);

    void setTag(Object obj);

    void setVisible(boolean visible) throws RemoteException;

}
