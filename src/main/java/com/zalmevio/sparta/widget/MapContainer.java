/*
 * Hosts an AMap map view inflated from the map layout and wraps marker, camera and UI-setting
 * calls on it. The host must forward its lifecycle. onCreate fetches the map and its UiSettings
 * and applies the stored flags. Every method other than the constructors and the gesture hook uses
 * those objects, so they all need onCreate to have run first. Each setter records its flag and
 * pushes it to the map at once.
 */
package com.zalmevio.sparta.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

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
import com.zalmevio.sparta.databinding.MapLayoutBaseBinding;
import com.taobao.weex.ui.view.gesture.WXGesture;
import com.taobao.weex.ui.view.gesture.WXGestureObservable;

public class MapContainer extends LinearLayout implements WXGestureObservable {

    MapLayoutBaseBinding binding;
    private MapView mapView;
    private AMap aMap;
    private UiSettings uiSettings;

    /**
     * Holds only the most recently added marker; earlier markers stay on the map but are no longer
     * referenced here.
     */
    private Marker marker;


    /**
     * Defaults applied by onCreate: the my-location layer is on, and the zoom buttons, scale bar
     * and all gestures are off.
     */
    boolean myLocationEnabled = true;
    boolean zoomControlsEnabled = false;
    boolean scaleControlsEnabled = false;
    boolean allGesturesEnabled = false;
    boolean zoomGesturesEnabled = false;
    boolean scrollGesturesEnabled = false;


    public MapContainer(Context context) {
        this(context, null);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this view as the parent and attached, so the map layout becomes this
        // LinearLayout's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_map, this, true);
    }

    public Marker addMarker(double lat, double lon, int rid) {
        // An empty title makes the other overload skip setting a title.
        return addMarker(lat, lon, rid, "");
    }

    /**
     * Adds a marker; an icon of 0 uses the default location icon.
     */
    public Marker addMarker(double lat, double lon, int icon, String title) {
        int iconRes = icon == 0 ? R.drawable.icons_location : icon;
        LatLng latLng = new LatLng(lat, lon);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(iconRes);
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
        // TextUtils.isEmpty is true for both null and "", so neither sets a title.
        if (!TextUtils.isEmpty(title)) {
            markerOptions.title(title);
        }
        marker = aMap.addMarker(markerOptions);
        return marker;
    }

    public void clear(){
        // Removes all overlays from the map, markers included.
        aMap.clear();
    }

    public void moveCameraTo(double lat, double lon) {
        LatLng latLng = new LatLng(lat, lon);
        // Pans to the point and keeps the current zoom.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    public void onCreate(Bundle savedInstanceState) {
        mapView = binding.mapView;
        // The MapView needs its onCreate with the saved state before getMap is called.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        uiSettings = aMap.getUiSettings();//实例化UiSettings类对象


        setMyLocationEnabled(myLocationEnabled);//初始化为true将会显示我的位置
        // Zoom 15 is set in code and not stored, so it is applied again on every onCreate.
        setMoveCamera(15.0f);
        setZoomControlsEnabled(zoomControlsEnabled);//初始化为true将会显示缩放图标
        setScaleControlsEnabled(scaleControlsEnabled);
        // All gestures are switched off first so the two specific setters after it decide zoom and
        // scroll; in the reverse order this call would override them.
        setAllGesturesEnabled(allGesturesEnabled);//关闭所有手势
        setZoomGesturesEnabled(zoomGesturesEnabled);//关闭缩放手势
        setScrollGesturesEnabled(scrollGesturesEnabled);
    }

    /**
     * Call this from the host's onDestroy; it releases the map view.
     */
    public void onDestroy() {
        mapView.onDestroy();
    }

    public void setAllGesturesEnabled(boolean allGesturesEnabled) {
        this.allGesturesEnabled = allGesturesEnabled;
        uiSettings.setAllGesturesEnabled(allGesturesEnabled);
    }

    public void setMoveCamera(float zoom) {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
    }

    public void setMyLocationEnabled(boolean myLocationEnabled) {
        this.myLocationEnabled = myLocationEnabled;
        aMap.setMyLocationEnabled(myLocationEnabled);
    }

    public void setScaleControlsEnabled(boolean scaleControlsEnabled) {
        this.scaleControlsEnabled = scaleControlsEnabled;
        uiSettings.setScaleControlsEnabled(scaleControlsEnabled);
    }

    public void setScrollGesturesEnabled(boolean scrollGesturesEnabled) {
        this.scrollGesturesEnabled = scrollGesturesEnabled;
        uiSettings.setScrollGesturesEnabled(scrollGesturesEnabled);
    }

    public void setZoomControlsEnabled(boolean zoomControlsEnabled) {
        this.zoomControlsEnabled = zoomControlsEnabled;
        uiSettings.setZoomControlsEnabled(zoomControlsEnabled);
    }

    public void setZoomGesturesEnabled(boolean zoomGesturesEnabled) {
        this.zoomGesturesEnabled = zoomGesturesEnabled;
        uiSettings.setZoomGesturesEnabled(zoomGesturesEnabled);
    }

    @Override
    public void registerGestureListener(WXGesture wxGesture) {

    }
}
