/*
 * Wraps an AMap for screens that show markers. init binds a MapView and must come before every
 * other call, since the marker, camera and listener methods all use aMap. addMarker places an icon
 * marker and remembers the latest one. The enable methods register this object as the map's
 * info-window adapter and click listeners: it inflates map_popup with the marker's title, lets the
 * default marker-click handling run, and hides the window when it is tapped.
 */
package com.zalmevio.sparta.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.zalmevio.sparta.R;

public class MapMarkerHelper implements AMap.InfoWindowAdapter, AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener {

    protected Context context;
    public MapView mapView;
    public AMap aMap;
    public UiSettings uiSettings;
    /**
     * Holds only the most recently added marker; earlier ones stay on the map but are no longer
     * referenced here.
     */
    public Marker marker;

    public Marker addMarker(double lat, double lng, int drawableId) {
    	return addMarker(lat, lng, drawableId, "");
    }
    
    public Marker addMarker(double lat, double lng, int drawableId, String markerTitle) {
    	LatLng latLng = new LatLng(lat, lng);
    	BitmapDescriptor descripter = BitmapDescriptorFactory.fromResource(drawableId);
    	MarkerOptions markerOption = new MarkerOptions().position(latLng).icon(descripter);
    	// With an empty title the marker gets none, so its popup title shows nothing.
    	if(!TextUtils.isEmpty(markerTitle)){
    		markerOption.title(markerTitle);
		}
    	marker = aMap.addMarker(markerOption);
        return marker;
    }
    
    public void enableInfoWindow() {
        aMap.setInfoWindowAdapter(this);
    }

    public void moveCameraTo(double lat, double lng) {
        LatLng latLng = new LatLng(lat, lng);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    public void init(MapView map, Bundle savedInstanceState,
            Context context) {
        mapView = map;
        aMap = mapView.getMap();
        uiSettings = aMap.getUiSettings();
        // Passes the saved state on to the MapView's own onCreate.
        mapView.onCreate(savedInstanceState);
        this.context = context;
        
    }

    public void enableInfoWindowClick() {
        aMap.setOnInfoWindowClickListener(this);
    }
    
    public void enableMarkerClick() {
        aMap.setOnMarkerClickListener(this);
    }

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
        // A new popup view is inflated on each call; context is set in init, so init must have run
        // first.
        View infoWindow = LayoutInflater.from(
				context).inflate(
						R.layout.map_popup, null);
        TextView title = (TextView) infoWindow
                .findViewById(R.id.title);
        title.setText(marker.getTitle());

        return infoWindow;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		marker.hideInfoWindow();
	}

}
