/*
 * Wraps marker option state: copyFrom takes a source MarkerOptions and getOptions returns one.
 * Flag getters and setters cover rotation, period, clickable, draggable and visible state, while
 * alpha and flat have setters only.
 */
package com.autonavi.amap.mapcore.delegate;

import com.amap.api.maps.model.MarkerOptions;

public interface MarkerOptionsDelegate {
    void copyFrom(MarkerOptions source);

    float getRotateAngle();

    int getPeriod();

    MarkerOptions getOptions();

    boolean isClickable();

    boolean isDraggableFlag();

    boolean isVisibleMarker();

    void setAlpha(float alpha);

    void setClickableFlag(boolean clickable);

    void setDraggableFlag(boolean draggable);

    void setFlatFlag(boolean flat);

    void setPeriodValue(int period);

    void setRotateAngle(float rotateAngle);

    void setVisibleFlag(boolean visible);
}
