/*
 * Declares interface p, extending l, with int getters, setters taking one or two ints, and get and
 * set for text and a Typeface. Every method may throw RemoteException, so callers must handle that
 * checked exception.
 */
package com.autonavi.amap.mapcore.a;

import android.graphics.Typeface;
import android.os.RemoteException;

public interface p extends l {
    int A() throws RemoteException;

    int C() throws RemoteException;

    int G() throws RemoteException;

    int K() throws RemoteException;

    void a(int value) throws RemoteException;

    void a(int first, int second) throws RemoteException;

    void a(Typeface typeface) throws RemoteException;

    void b(int value) throws RemoteException;

    void c(String text) throws RemoteException;

    void d(int value) throws RemoteException;

    String getText() throws RemoteException;

    int x() throws RemoteException;

    Typeface y() throws RemoteException;
}
