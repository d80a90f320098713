/*
 * Weex component that hosts a MapContainer and forwards page properties and JS calls to it.
 * initComponentHostView creates the map, starts it with no saved state and keeps it in mapView.
 * The property setters and JS methods below read that field, and onActivityDestroy tears the map
 * down. The JS methods take longitude first, and the order is swapped before reaching the map,
 * which takes latitude first.
 */
package com.zalmevio.sparta.weex.component;

import android.content.Context;

import com.zalmevio.sparta.widget.MapContainer;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

public class QCMapView extends WXComponent<MapContainer> {
    /**
     * Assigned only in initComponentHostView, so it stays null until the host view exists; most
     * setters and methods check for null and do nothing before then.
     */
    MapContainer mapView;

    public QCMapView(WXSDKInstance instance, WXDomObject node, WXVContainer parent) {
        super(instance, node, parent);
    }

    @Override
    protected MapContainer initComponentHostView(final Context context) {
        mapView = new MapContainer(context);
        // Passes null as saved state, so the map starts fresh each time the host view is built.
        mapView.onCreate(null);
        return mapView;
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // The page is closing: its map view is released.
        if(mapView!=null){
            mapView.onDestroy();
        }
    }

    @WXComponentProp(name = "scaling")
    public void setMoveCamera(float scaling){
        mapView.setMoveCamera(scaling);
    }

    @WXComponentProp(name = "zoomControls")
    public void setZoomControlsEnabled(boolean enabled){
        if(mapView!=null){
            mapView.setZoomControlsEnabled(enabled);
        }
    }

    @WXComponentProp(name = "zoomGestures")
    public void setZoomGesturesEnabled(boolean enabled){
        if(mapView!=null){
            mapView.setZoomGesturesEnabled(enabled);
        }
    }

    @WXComponentProp(name = "scrollGestures")
    public void setScrollGesturesEnabled(boolean enabled){
        if(mapView!=null){
            mapView.setScrollGesturesEnabled(enabled);
        }
    }

    @WXComponentProp(name = "allGestures")
    public void setAllGesturesEnabled(boolean enabled){
        if(mapView!=null){
            mapView.setAllGesturesEnabled(enabled);
        }
    }

    @WXComponentProp(name = "scaleControls")
    public void setScaleControlsEnabled(boolean enabled){
        if(mapView!=null){
            mapView.setScaleControlsEnabled(enabled);
        }
    }

    @WXComponentProp(name = "location")
    public void setMyLocationEnabled(boolean enabled){
        if(mapView!=null){
            mapView.setMyLocationEnabled(enabled);
        }
    }

    @JSMethod
    public void addMarker(double lng,double lat) {
        if(mapView!=null) {
            mapView.addMarker(lat, lng,0);
        }
    }

    @JSMethod
    public void moveMapToPosition(double lng,double lat) {
        if(mapView!=null) {
            mapView.moveCameraTo(lat, lng);
        }
    }

    @JSMethod
    public void clearAMap(){
        if(mapView!=null) {
            mapView.clear();
        }
    }
}
