/*
 * Covers the location pieces exposed to Weex pages, under Robolectric. setLocation, which
 * CheckinTest also uses, sets the device's last known GPS fix and the list the app's geocoder
 * returns for it. The test opens a Weex page from Home, takes its location module, and calls it
 * with a callback that records each reply. It then steps the main looper so that LocationHelper
 * moves through its statuses and the module answers. Next it creates the mapview component on the
 * same Weex instance and checks markers, camera moves, clearing, and release when the page is
 * destroyed.
 */
package com.zalmevio.sparta.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.taobao.weex.RenderContainer;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.dom.WXDomObject;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.TestApp;
import com.zalmevio.sparta.common.DomainConfig;
import com.zalmevio.sparta.home.activity.HomeActivity;
import com.zalmevio.sparta.weex.WXPageActivity;
import com.zalmevio.sparta.util.LocationHelper;
import com.zalmevio.sparta.weex.component.QCMapView;
import com.zalmevio.sparta.weex.module.LocationModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * On a Weex page of the app, the `location` module asks for the permission, then answers
 * with the device's fix (LocationHelper 0 → 1 → 2), or code -1 when the fix has no address
 * (LocationHelper -1); the `mapview` component puts a page's (lng, lat) marker at that place.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /** Sets the device's fix through Robolectric, and what the geocoder says of it. */
    static void setLocation(Context context, double lat, double lng, String address, String city, String poi) {
        // The fix becomes the GPS provider's last known location with the provider enabled,
        // stamped with the current time.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        List<Address> found = new ArrayList<>();
        // A null address leaves the geocoder's list empty, which the app reports as a failed fix;
        // the city and place name are only set together with an address.
        if (address != null) {
            Address a = new Address(Locale.CHINA);
            a.setAddressLine(0, address);
            a.setLocality(city);
            a.setFeatureName(poi);
            found.add(a);
        }
        // The geocoder belongs to the location client of LocationHelper's single instance for this
        // context, so its answer applies to whichever screen locates next.
        shadowOf(LocationHelper.getInstance(context).locationClient.getGeocoder()).setFromLocation(found);
    }

    @Test
    public void locationModuleAndMapview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A Weex page of the app, opened by its URL from the home screen.
        HomeActivity home = ScheduleTest.openHome();
        home.startActivity(DomainConfig.toWeexScheme("rootHomeFeed.weex.js"));
        ActivityController<WXPageActivity> opened = Robolectric.buildActivity(WXPageActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        WXPageActivity page = opened.get();
        TestApp.waitFor(() -> TestApp.find(page.getWindow().getDecorView(), RenderContainer.class) != null);
        WXSDKInstance instance = TestApp.find(page.getWindow().getDecorView(), RenderContainer.class).getSDKInstance();
        LocationModule module = (LocationModule) instance.getModule("location");
        final List<Map<String, Object>> replies = new ArrayList<>();
        // Records every reply in order; invokeAndKeepAlive goes to the same list, so either way of
        // answering is counted.
        JSCallback callback = new JSCallback() {
            @Override
            public void invoke(Object data) {
                replies.add((Map<String, Object>) data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                invoke(data);
            }
        };

        // Without the permission the page asks for it; once granted the fix is taken.
        setLocation(app, 31.2317, 121.4753, "人民大道120号", "上海市", "人民广场");
        // The permission is not yet granted, so the call makes the page request it with code 2,
        // and LocationHelper stays at status 0 until allow grants it.
        module.location(callback);
        assertEquals(2, shadowOf(page).getLastRequestedPermission().requestCode);
        assertEquals(0, LocationHelper.getInstance(app).getStatus());
        // Granting moves the status to 1, and idling the main looper lets the fix and geocode
        // complete, moving it to 2.
        TestApp.allow(page);
        assertEquals(1, LocationHelper.getInstance(app).getStatus());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, LocationHelper.getInstance(app).getStatus());
        // The geocoder's locality is 上海市, but the helper reports 上海, so the trailing 市 is dropped.
        assertEquals("上海", LocationHelper.getInstance(app).getCity());
        assertEquals(1, replies.size());
        assertEquals(0, replies.get(0).get("code"));
        assertEquals(31.2317, (double) replies.get(0).get("lat"), 1e-9);
        assertEquals(121.4753, (double) replies.get(0).get("lng"), 1e-9);
        // The reply's address is the geocoder's feature name, not its address line.
        assertEquals("人民广场", replies.get(0).get("address"));

        // A fix without an address is a failure.
        setLocation(app, 31.2317, 121.4753, null, null, null);
        // The permission is already granted, so this call locates straight away without asking
        // again.
        module.location(callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, LocationHelper.getInstance(app).getStatus());
        assertEquals(2, replies.size());
        assertEquals(-1, replies.get(1).get("code"));
        // A failed reply carries code -1 and no coordinates.
        assertNull(replies.get(1).get("lat"));
        // Each fix went to this app's receivers only.
        assertEquals(Arrays.asList(app.getPackageName(), app.getPackageName()), shadowOf(app).getBroadcastIntents()
                .stream().filter(i -> "com.zalmevio.columbus.action.LOCATION_CHANGED".equals(i.getAction()))
                .map(Intent::getPackage).collect(Collectors.toList()));

        // The mapview component puts the page's (lng, lat) marker there, moves and clears.
        QCMapView map = (QCMapView) instance.createComponent("mapview", new WXDomObject("map1"), null);
        // addMarker and moveMapToPosition take longitude first, the order a page passes them in;
        // the asserts check that the two are not swapped.
        map.addMarker(121.4753, 31.2317);
        MapView mapView = map.getHostView().findViewById(R.id.map_view);
        Marker marker = mapView.getMap().getMapScreenMarkers().get(0);
        assertEquals(31.2317, marker.getPosition().latitude, 1e-9);
        assertEquals(121.4753, marker.getPosition().longitude, 1e-9);
        map.moveMapToPosition(121.48, 31.24);
        assertEquals(31.24, mapView.getMap().getCameraPosition().target.latitude, 1e-9);
        map.clearAMap();
        assertTrue(mapView.getMap().getMapScreenMarkers().isEmpty());

        // Closing the page releases its map view.
        map.addMarker(121.4753, 31.2317);
        // The one marker shows as the MapView's single child view; after the page is destroyed no
        // children remain, which shows the component released its map.
        assertEquals(1, mapView.getChildCount());
        opened.pause().stop().destroy();
        assertEquals(0, mapView.getChildCount());
    }
}
