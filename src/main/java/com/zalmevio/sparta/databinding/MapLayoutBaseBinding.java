/*
 * Abstract base binding that holds one map view from the layout. Concrete bindings pass it in, and
 * it declares no variables.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

/**
 * Base binding that exposes a single MapView from com.amap.api.maps.
 */
public abstract class MapLayoutBaseBinding extends android.databinding.ViewDataBinding {
    
    public final com.amap.api.maps.MapView mapView;
    
    protected MapLayoutBaseBinding(Object bindingComponent, View root, int localFieldCount
        , com.amap.api.maps.MapView mapView) {
        super(bindingComponent, root, localFieldCount);
        // The field is final, so the map view stays the same for the binding's whole life.
        this.mapView = mapView;
    }

}
