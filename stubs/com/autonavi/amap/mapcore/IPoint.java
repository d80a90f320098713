// Stand-in for the AMap 3D map SDK's core: only named by the com.autonavi delegate interfaces.
package com.autonavi.amap.mapcore;

public class IPoint {
}
