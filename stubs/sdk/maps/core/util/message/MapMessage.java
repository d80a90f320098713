// Stand-in for the AMap 3D map SDK's core: only named by com.autonavi MapMessageListener.
package sdk.maps.core.util.message;

public class MapMessage {
}
