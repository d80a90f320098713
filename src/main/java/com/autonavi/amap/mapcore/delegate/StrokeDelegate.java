/*
 * Adds stroke colour and width, each with a getter and a setter, to OverlayDelegate.
 */
package com.autonavi.amap.mapcore.delegate;

import android.os.RemoteException;

public interface StrokeDelegate extends OverlayDelegate {
    int getStrokeColor() throws RemoteException;

    float getStrokeWidth() throws RemoteException;

    void setStrokeColor(int strokeColor) throws RemoteException;

    void setStrokeWidth(float width) throws RemoteException;

}
