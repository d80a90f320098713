// Stand-in for the AMap 3D map SDK: only named by the com.autonavi delegate interfaces.
package com.amap.api.maps.model;

public class TileOverlay {
}
