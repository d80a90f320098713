// Stand-in for the AMap 3D map SDK's core: the (obfuscated) parent of the project's interface a.p; nothing calls it.
package com.autonavi.amap.mapcore.a;

public interface l {
}
