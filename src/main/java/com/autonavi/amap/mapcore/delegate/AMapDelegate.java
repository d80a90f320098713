/*
 * Declares the contract for a map instance: creating overlays from option objects and getting back
 * model handles, moving and animating the camera, registering event listeners, and driving
 * rendering through pause, resume, start and stop calls. Most methods declare
 * android.os.RemoteException, a checked exception, so callers must catch or rethrow it. A few do
 * not, such as animateRect, destroy and the zoom-limit getters and setters. Projection,
 * UiSettings, MapConfig and the info-window animation manager are reached through getters rather
 * than fields.
 */
package com.autonavi.amap.mapcore.delegate;

import android.location.Location;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Pair;
import android.view.View;

import com.amap.api.maps.CustomRenderer;
import com.amap.api.maps.InfoWindowAnimationManager;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.Arc;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.IndoorBuildingInfo;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.MyTrafficStyle;
import com.amap.api.maps.model.NavigateArrow;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TileOverlay;
import com.autonavi.amap.mapcore.MapConfig;

import java.util.ArrayList;
import java.util.List;

public interface AMapDelegate {
    /**
     * Each single-overlay add method from here to addTileOverlay takes its matching options object
     * from com.amap.api.maps.model and returns the model handle, and all of them declare
     * RemoteException.
     */
    Arc addArc(com.amap.api.maps.model.ArcOptions arcOptions) throws RemoteException;

    Circle addCircle(com.amap.api.maps.model.CircleOptions circleOptions) throws RemoteException;

    GroundOverlay addGroundOverlay(com.amap.api.maps.model.GroundOverlayOptions groundOverlayOptions) throws RemoteException;

    Marker addMarker(com.amap.api.maps.model.MarkerOptions markerOptions) throws RemoteException;

    /**
     * Batch form of addMarker: takes a list of MarkerOptions plus a boolean flag and returns a
     * concrete ArrayList of Marker handles rather than a List.
     */
    ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> markerOptionlist, boolean moveToCenter) throws RemoteException;

    NavigateArrow addNavigateArrow(com.amap.api.maps.model.NavigateArrowOptions navigateArrowOptions) throws RemoteException;

    Polygon addPolygon(com.amap.api.maps.model.PolygonOptions polygonOptions) throws RemoteException;

    Polyline addPolyline(com.amap.api.maps.model.PolylineOptions polylineOptions) throws RemoteException;

    Text addText(com.amap.api.maps.model.TextOptions textOptions) throws RemoteException;

    TileOverlay addTileOverlay(com.amap.api.maps.model.TileOverlayOptions tileOverlayOptions) throws RemoteException;

    /**
     * Of the two camera animations, this one takes an explicit long duration and
     * animateCameraWithCallback below takes none; both accept an AMap.CancelableCallback.
     */
    void animateCamera(com.amap.api.maps.CameraUpdate cameraUpdate, long duration, com.amap.api.maps.AMap.CancelableCallback callback) throws RemoteException;

    void animateCameraWithCallback(com.amap.api.maps.CameraUpdate cameraUpdate, com.amap.api.maps.AMap.CancelableCallback cancelableCallback) throws RemoteException;

    /**
     * Unlike the camera animations, takes rectangle edges as ints plus two separate durations, one
     * int and one long, and declares no RemoteException.
     */
    void animateRect(int left, int top, int right, int bottom, int durDu, long animDu);

    void clear() throws RemoteException;

    void clearMapTextures();

    void destroy();

    /**
     * Returns a pair whose first value is a Float and second a LatLng, from the scale control's
     * height, width and x/y offsets together with two coordinates.
     */
    Pair<Float, LatLng> calculateScaleBar(int scaleControlViewHeight, int scaleControlViewWidth, int scaleControlOffsetX, int scaleControlOffsetY, LatLng centerPoint, LatLng endPoint);

    /**
     * Takes two coordinates, returns a float and declares no exception, so it needs no
     * RemoteException handling, unlike getCameraPosition.
     */
    float calculateDistance(LatLng center, LatLng endPoint);

    CameraPosition getCameraPosition() throws RemoteException;

    int getCacheSize() throws RemoteException;

    /**
     * A custom style can be chosen by a String path here or by an int id through
     * setMapCustomStyleId.
     */
    void setCustomMapStylePath(String stylePath);

    void setMapCustomStyleId(int styleId);

    InfoWindowAnimationManager getInfoWindowAnimationManager();

    int getLogoPosition() throws RemoteException;

    float getMapAngle() throws RemoteException;

    MapConfig getMapConfig();

    List<Marker> getMapScreenMarkers() throws RemoteException;

    /**
     * These getters pair with setMaxZoomLevel and setMinZoomLevel further down; none of the four
     * declares RemoteException.
     */
    float getMaxZoomLevel();

    float getMinZoomLevel();

    Location getMyLocation() throws RemoteException;

    Projection getProjection() throws RemoteException;

    float getScalePerPixel();

    UiSettings getUiSettings() throws RemoteException;

    View getView() throws RemoteException;

    int getViewHeight();

    int getViewWidth();

    boolean isMyLocationEnabled() throws RemoteException;

    boolean isTrafficEnabled() throws RemoteException;

    boolean isZoomControlsEnabled();

    /**
     * Both move variants take the same CameraUpdate and, unlike animateCamera, accept no callback.
     */
    void moveCamera(com.amap.api.maps.CameraUpdate cameraUpdate) throws RemoteException;

    void moveCameraImmediately(com.amap.api.maps.CameraUpdate cameraUpdate) throws RemoteException;

    /**
     * Of the lifecycle and render calls from here through onStartRender, only pauseRendering and
     * reloadMap declare RemoteException.
     */
    void onActivityPause();

    void onActivityResume();

    void pauseRendering() throws RemoteException;

    void reloadMap() throws RemoteException;

    void resetRender();

    void onStopRender();

    void onStartRender();

    /**
     * setAllGesturesEnabled declares RemoteException, while setCompassEnabled and
     * setGestureEnabled do not.
     */
    void setAllGesturesEnabled(boolean isEnable) throws RemoteException;

    void setCompassEnabled(boolean isEnable);

    void setCustomRenderer(CustomRenderer customRenderer) throws RemoteException;

    void setGestureEnabled(boolean isEnable);

    void setInfoWindowAdapter(com.amap.api.maps.AMap.InfoWindowAdapter adapter) throws RemoteException;

    /**
     * Listener setters from here through setOnPolylineClickListener each take one callback type
     * nested in AMap; the print-screen and screen-shot setters are the only two without
     * RemoteException.
     */
    void setOnCacheRemoveListener(com.amap.api.maps.AMap.OnCacheRemoveListener _aCache_OnCacheRemoveListener) throws RemoteException;

    void setOnCameraChangeListener(com.amap.api.maps.AMap.OnCameraChangeListener listener) throws RemoteException;

    void setOnIndoorBuildingActiveListener(com.amap.api.maps.AMap.OnIndoorBuildingActiveListener listener) throws RemoteException;

    void setOnInfoWindowClickListener(com.amap.api.maps.AMap.OnInfoWindowClickListener listener) throws RemoteException;

    void setOnMapClickListener(com.amap.api.maps.AMap.OnMapClickListener listener) throws RemoteException;

    void setOnMapLoadedListener(com.amap.api.maps.AMap.OnMapLoadedListener listener) throws RemoteException;

    void setOnMapLongClickListener(com.amap.api.maps.AMap.OnMapLongClickListener listener) throws RemoteException;

    void setOnMapPrintScreenListener(com.amap.api.maps.AMap.onMapPrintScreenListener listener);

    void setOnMapScreenShotListener(com.amap.api.maps.AMap.OnMapScreenShotListener listener);

    void setOnMapTouchListener(com.amap.api.maps.AMap.OnMapTouchListener touchListener) throws RemoteException;

    void setOnMarkerClickListener(com.amap.api.maps.AMap.OnMarkerClickListener listener) throws RemoteException;

    void setOnMarkerDragListener(com.amap.api.maps.AMap.OnMarkerDragListener listener) throws RemoteException;

    void setOnMyLocationChangeListener(com.amap.api.maps.AMap.OnMyLocationChangeListener listener) throws RemoteException;

    void setOnPOIClickListener(com.amap.api.maps.AMap.OnPOIClickListener listener) throws RemoteException;

    void setOnPolylineClickListener(com.amap.api.maps.AMap.OnPolylineClickListener listener) throws RemoteException;

    void setZoom(float zoom) throws RemoteException;

    void setLocationSource(LocationSource source) throws RemoteException;

    /**
     * Takes an AMapGestureListener from the model package rather than an AMap-nested type, and
     * declares no exception.
     */
    void setGestureListener(AMapGestureListener listener);

    void setIndoorBuildingInfo(IndoorBuildingInfo indoorBuildingInfo) throws RemoteException;

    void setLatLngBounds(LatLngBounds latLngBounds);

    void setMapCenterOffset(int px, int py) throws RemoteException;

    void setMapLabelEnable(boolean isEnable) throws RemoteException;

    void setMapLanguage(int language) throws RemoteException;

    void setMapRotation(float rotateAngle);

    void setMapTypeId(int type) throws RemoteException;

    void setMaxZoomLevel(float max);

    void setMinZoomLevel(float min);

    /**
     * Of the four my-location setters, setMyLocationType takes an int and is the only one without
     * RemoteException.
     */
    void setMyLocationEnabled(boolean enable) throws RemoteException;

    void setMyLocationStyle(MyLocationStyle style) throws RemoteException;

    void setMyLocationType(int locationType);

    void setMyLocationVisible(boolean isVisible) throws RemoteException;

    void setLogoMargin(int margin) throws RemoteException;

    /**
     * Two traffic toggles are declared, setMyTrafficEnabled and setTrafficEnabled, next to
     * isTrafficEnabled above and the MyTrafficStyle setter.
     */
    void setMyTrafficEnabled(boolean isEnable) throws RemoteException;

    void setMyTrafficStyle(MyTrafficStyle myTrafficStyle) throws RemoteException;

    void setTrafficEnabled(boolean isEnable) throws RemoteException;

    void setZOrderOnTop(boolean isOnTop) throws RemoteException;

    void setZoomGesturesEnabled(boolean isEnable) throws RemoteException;

    /**
     * Returns an android.os.Handler; work posted to it runs on the Looper the implementation bound
     * it to.
     */
    Handler getMainHandler();
}
