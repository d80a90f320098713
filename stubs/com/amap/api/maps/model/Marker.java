// Stand-in for the AMap 3D map SDK: a marker on an AMap, shown as an ImageView (content description = title)
// in the MapView; showInfoWindow adds the adapter's view (else the title) above it.
package com.amap.api.maps.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;

public class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private final ImageView view;
    private View infoWindow;

    public Marker(final AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
        view = new ImageView(map.getMapView().getContext());
        if (options.getIcon() != null) {
            view.setImageResource(options.getIcon().getResourceId());
        }
        view.setContentDescription(options.getTitle());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.onMarkerClicked(Marker.this);
            }
        });
        map.getMapView().addView(view);
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void showInfoWindow() {
        hideInfoWindow();
        AMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        View window = adapter != null ? adapter.getInfoWindow(this) : null;
        if (window == null && adapter != null) {
            window = adapter.getInfoContents(this);
        }
        // The fallback is a bare title TextView, while the SDK's default info window also shows
        // the marker's snippet, which this stub's options cannot carry.
        if (window == null) {
            TextView title = new TextView(view.getContext());
            title.setText(getTitle());
            window = title;
        }
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.onInfoWindowClicked(Marker.this);
            }
        });
        infoWindow = window;
        map.getMapView().addView(window);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            map.getMapView().removeView(infoWindow);
            infoWindow = null;
        }
    }

    public boolean isInfoWindowShown() {
        return infoWindow != null;
    }

    public void remove() {
        hideInfoWindow();
        map.getMapView().removeView(view);
        map.removeMarker(this);
    }
}
