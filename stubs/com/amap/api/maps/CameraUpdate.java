// Stand-in for the AMap 3D map SDK: a camera change, a new centre and/or a new zoom (NaN keeps the zoom).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
