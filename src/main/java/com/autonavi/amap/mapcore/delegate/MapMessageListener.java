/*
 * Single-method callback that receives a MapMessage, so it can be implemented with a lambda.
 */
package com.autonavi.amap.mapcore.delegate;

import sdk.maps.core.util.message.MapMessage;

public interface MapMessageListener {
    void onMessage(MapMessage message);
}
