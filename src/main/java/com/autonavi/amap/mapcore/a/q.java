/*
 * Declares q, with visibility get and set, removal, float get and set, and a comparison against
 * another q.
 */
package com.autonavi.amap.mapcore.a;

public interface q {
    void a(float value);

    boolean a(q other);

    void d();

    String f();

    float g();

    boolean isVisible();

    int k();

    void remove();

    void setVisible(boolean visible);
}
