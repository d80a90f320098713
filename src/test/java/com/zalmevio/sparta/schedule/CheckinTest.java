/*
 * Tests the check-in flow under Robolectric. openCheckin goes from My schedule to the add screen,
 * LocationTest.setLocation sets the device fix and the geocoder's answer, and the tests click
 * through the screens and then read toasts, markers, list rows and started or returned intents.
 * All tests share the backend data reached through TestApp.backend(), and some change it before a
 * screen opens so the app loads the changed data. takePhoto plays the camera app: it writes a JPEG
 * where the add screen asked and returns RESULT_OK. Every place check goes through onlyMarker,
 * which also requires exactly one marker on the map.
 */
package com.zalmevio.sparta.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.TestApp;
import com.zalmevio.sparta.map.activity.PoiMapActivity;
import com.zalmevio.sparta.picture.activity.PhotoBrowseActivity;
import com.zalmevio.sparta.picture.model.PhotoModel;
import com.zalmevio.sparta.schedule.activity.AddCheckinActivity;
import com.zalmevio.sparta.schedule.activity.CalendarManageActivity;
import com.zalmevio.sparta.schedule.activity.CheckinDetailActivity;
import com.zalmevio.sparta.schedule.activity.LocationTrimActivity;
import com.zalmevio.sparta.schedule.activity.MyScheduleActivity;
import com.zalmevio.sparta.schedule.activity.PoiSearchActivity;
import com.zalmevio.sparta.widget.photo.QCPhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * A check-in from the user's schedule (permissions, the fix, each missing field's
 * message, the submit and its detail), adjusting its place (nearby places, search, confirm), and
 * a subordinate's check-in from the team schedule with its photo and its place on the map.
 * Locations come from Robolectric's LocationManager and the stand-in client's geocoder.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckinTest {
    /**
     * Used for setLocation calls, so the fix and geocoder answers apply app-wide.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** My schedule (today's trip shown), then its check-in button. */
    private static AddCheckinActivity openCheckin(ListView[] scheduleRows) {
        // Waits for the single row of today's trip before clicking. The list is handed back
        // through the array so a test can later check that the schedule reloads after the
        // check-in.
        MyScheduleActivity schedule = ScheduleTest.openApp("我的日程", MyScheduleActivity.class);
        ListView rows = schedule.findViewById(R.id.schedule_list_view);
        TestApp.waitFor(() -> rows.getAdapter().getCount() == 1);
        scheduleRows[0] = rows;
        schedule.findViewById(R.id.check_in_btn).performClick();
        return TestApp.follow(schedule, AddCheckinActivity.class);
    }

    private static Marker onlyMarker(Activity page, int mapId) {
        MapView map = page.findViewById(mapId);
        // Fails unless exactly one marker is shown, so each place check also proves that earlier
        // markers were removed.
        assertEquals(1, map.getMap().getMapScreenMarkers().size());
        return map.getMap().getMapScreenMarkers().get(0);
    }

    private static ListAdapter rowsOf(ListView list) {
        // These lists carry header views, so their adapter is a HeaderViewListAdapter; the wrapped
        // adapter counts only data rows, for example 20 places with no header.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast().trim();
    }

    /** The camera, opened from the photo view, writes its JPEG to the file it is given. */
    private static File takePhoto(AddCheckinActivity add) throws Exception {
        // The photo view starts the camera for a result. Robolectric records that start in both
        // the started and the for-result queues, so the second call drains the matching entry to
        // keep the queues in step for the next photo.
        Intent camera = shadowOf(add).getNextStartedActivity();
        shadowOf(add).getNextStartedActivityForResult();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI's path begins with /external/, and the rest is taken relative to external
        // storage; for example, /external/DCIM/a.jpg becomes DCIM/a.jpg under the storage
        // directory.
        File shot = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        try (OutputStream out = new FileOutputStream(shot)) {
            // A small 40x30 JPEG at quality 90 is enough to give the app a real image file at the
            // path it chose.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns RESULT_OK with no data intent, as a camera that writes to EXTRA_OUTPUT does, so
        // the app has to use the file it named itself.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        return shot;
    }

    @Test
    public void checkInAsksForEachMissingFieldThenShowsItsDetail() throws Exception {
        ListView[] scheduleRows = new ListView[1];
        AddCheckinActivity add = openCheckin(scheduleRows);
        // Checks that the add screen asked for its permissions on opening, with request code 7,
        // before any fix exists.
        assertEquals(7, shadowOf(add).getLastRequestedPermission().requestCode);
        // The fix has no address, so once the permissions are granted the geocoder finds nothing
        // and locating fails, as the steps below expect.
        LocationTest.setLocation(app, 31.2317, 121.4753, null, null, null);
        TestApp.allow(add);
        TextView tip = add.findViewById(R.id.tv_locate);
        EditText content = add.findViewById(R.id.et_content);
        View submit = add.findViewById(R.id.btn_checkin);
        content.setText("拜访客户");

        // Still locating.
        assertEquals(add.getString(R.string.add_checkin_get_location), tip.getText().toString());
        submit.performClick();
        assertEquals(add.getString(R.string.add_checkin_get_location), toast());

        // The fix has no address: locating failed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(add.getString(R.string.add_checkin_get_location_fail), tip.getText().toString());
        submit.performClick();
        assertEquals(add.getString(R.string.add_checkin_get_location_fail), toast());

        // Tapping the tip locates again, now with the place.
        LocationTest.setLocation(app, 31.2317, 121.4753, "人民大道120号", "上海市", "人民广场");
        tip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("人民广场", tip.getText().toString());
        // The marker sits at the fix's latitude, 31.2317.
        assertEquals(31.2317, onlyMarker(add, R.id.map_view).getPosition().latitude, 1e-9);

        // Content of a single space counts as empty. The place is known now, so the toast asks for
        // the detail instead.
        content.setText(" ");
        submit.performClick();
        assertEquals(add.getString(R.string.add_checkin_your_detail), toast());

        // Two photos from the camera (the photo view asks for it first), a second apart: their file names count seconds.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        View addPhoto = add.findViewById(R.id.show_photo_img);
        addPhoto.performClick();
        TestApp.allow(add);
        // The second is read before the first photo so that the wait below can prove the clock has
        // moved on; two photos taken within one second would get the same name.
        long second = System.currentTimeMillis() / 1000;
        File first = takePhoto(add);
        TestApp.waitFor(() -> System.currentTimeMillis() / 1000 > second);
        addPhoto.performClick();
        File next = takePhoto(add);

        content.setText("拜访客户");
        submit.performClick();
        // Submitting goes through the backend before the screen finishes, so the test waits on
        // isFinishing before it reads the toast.
        TestApp.waitFor(add::isFinishing);
        assertEquals("签到成功", toast());
        CheckinDetailActivity detail = TestApp.follow(add, CheckinDetailActivity.class);
        // The detail screen loads its data asynchronously, so the test waits for the content text
        // before reading everything shown.
        TestApp.waitFor(() -> TestApp.texts(detail.getWindow().getDecorView()).contains("拜访客户"));
        String shown = TestApp.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("人民广场") && shown.contains(detail.getString(R.string.schedule_checkin_detail_user, "张伟")));
        List<PhotoModel> photos = ((QCPhotoView) detail.findViewById(R.id.view_photo)).getPhotoList();
        assertEquals(2, photos.size());
        // Each stored photo URI ends with a dash and the local file name, which shows that both
        // photos were uploaded in the order they were taken.
        assertTrue(photos.get(0).uri, photos.get(0).uri.endsWith("-" + first.getName()));
        assertTrue(photos.get(1).uri, photos.get(1).uri.endsWith("-" + next.getName()));

        // My schedule reloaded on the check-in broadcast: the trip and the check-in at its time.
        TestApp.waitFor(() -> scheduleRows[0].getAdapter().getCount() == 2);
        JsonArray checkins = TestApp.backend().data().getAsJsonArray("checkins");
        // The schedule row shows the time of the backend's last stored check-in, cut to its first
        // five characters; for example, 10:30:00 becomes 10:30.
        String time = checkins.get(checkins.size() - 1).getAsJsonObject().get("time").getAsString().substring(0, 5);
        String rows = ScheduleTest.rows(scheduleRows[0]);
        assertTrue(rows, rows.contains(add.getString(R.string.schedule_item_view_value_title2, time)));
    }

    @Test
    public void locationTrimPicksANearbyOrSearchedPlace() {
        // 20 more places around 人民广场: with the four others within 500 m, two pages of nearby places.
        for (int i = 0; i < 20; i++) {
            // deepCopy gives each new place its own JsonObject, so renaming or moving one does not
            // change the original or the other copies.
            JsonObject poi = TestApp.backend().data().getAsJsonArray("pois").get(0).getAsJsonObject().deepCopy();
            poi.addProperty("name", "附近" + i);
            // Locations are written longitude first. Each copy is 0.0001 degrees further north,
            // about 11 m, running from 31.2318 to 31.2337, so the furthest is about 0.002 degrees
            // or 220 m from the fix.
            poi.addProperty("location", "121.4753," + (31.2318 + i * 0.0001));
            TestApp.backend().data().getAsJsonArray("pois").add(poi);
        }
        // The fix is set with a full address before the screen opens, so locating succeeds on the
        // first try here.
        LocationTest.setLocation(app, 31.2317, 121.4753, "人民大道120号", "上海市", "人民广场");
        AddCheckinActivity add = openCheckin(new ListView[1]);
        TestApp.allow(add);
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.tv_change_location).performClick();
        LocationTrimActivity trim = TestApp.follow(add, LocationTrimActivity.class);
        assertEquals(31.2317, onlyMarker(trim, R.id.map_view).getPosition().latitude, 1e-9);

        // Nearby places, 20 a page; scrolling to the end loads the next page.
        ListView places = trim.findViewById(R.id.ll_location_trim);
        // The first page holds 20 rows, and the fix's own place comes first.
        TestApp.waitFor(() -> rowsOf(places).getCount() == 20);
        assertTrue(TestApp.texts(rowsOf(places).getView(0, null, places)).contains("人民广场"));
        // Scrolls one list height at a time, at most ten times, and stops once the count grows
        // past the first page; the bound keeps a list that never loads from looping forever.
        for (int i = 0; i < 10 && rowsOf(places).getCount() == 20; i++) {
            places.scrollListBy(places.getHeight());
            TestApp.idleFor(100);
        }
        TestApp.waitFor(() -> rowsOf(places).getCount() > 20);
        // 24 is the 20 added places plus the four others, so the second page brings the last 4.
        assertEquals(24, rowsOf(places).getCount());

        // Nothing picked yet.
        View confirm = trim.getTitleBar().getButton("locationTrim");
        confirm.performClick();
        // Confirming before any row is tapped only toasts a prompt to choose a place.
        assertEquals(trim.getString(R.string.schedule_location_choose_location), toast());

        // A row moves the marker there.
        places.performItemClick(null, places.getHeaderViewsCount() + 1, 1);
        assertFalse(31.2317 == onlyMarker(trim, R.id.map_view).getPosition().latitude);

        // The search bar: a keyword, then the place found.
        trim.findViewById(R.id.ll_search).performClick();
        PoiSearchActivity search = TestApp.follow(trim, PoiSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("博物馆");
        ListView found = search.findViewById(R.id.lv_search);
        // The search runs asynchronously on the keyword, so the test waits for its single result
        // before tapping it.
        TestApp.waitFor(() -> rowsOf(found).getCount() == 1);
        found.performItemClick(null, found.getHeaderViewsCount(), 0);
        assertTrue(search.isFinishing());
        // TestApp.returnResult delivers the search screen's result to the trim screen, which moves
        // the marker to the found place.
        TestApp.returnResult(trim, search);
        assertEquals(31.2285, onlyMarker(trim, R.id.map_view).getPosition().latitude, 1e-9);

        confirm.performClick();
        assertTrue(trim.isFinishing());
        // The chosen place comes back as latitude, longitude and address extras with RESULT_OK.
        Intent result = shadowOf(trim).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(trim).getResultCode());
        assertEquals(31.2285, result.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(121.4756, result.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals("上海博物馆", result.getStringExtra("address"));
        // The add screen takes the trim result and shows both the new name and the new marker.
        TestApp.returnResult(add, trim);
        assertEquals("上海博物馆", ((TextView) add.findViewById(R.id.tv_locate)).getText().toString());
        assertEquals(31.2285, onlyMarker(add, R.id.map_view).getPosition().latitude, 1e-9);
    }

    @Test
    public void subordinatesCheckinShowsItsPhotoAndPlaceOnTheMap() {
        JsonObject ck1 = TestApp.backend().data().getAsJsonArray("checkins").get(0).getAsJsonObject();
        // The backend's first check-in gets a photos field holding a JSON array string with one
        // image URL served by the backend, so the detail screen has a photo to show.
        ck1.addProperty("photos", "[\"" + TestApp.backend().url() + "/icons/trip.png\"]");
        CalendarManageActivity manage = ScheduleTest.openApp("下属日程", CalendarManageActivity.class);
        ListView list = manage.findViewById(R.id.schedule_list_view);
        // Waits for all five rows to load before the click by position.
        TestApp.waitFor(() -> list.getAdapter().getCount() == 5);
        // 王强's check-in (header, trip, check-in) opens its page through its URL.
        list.performItemClick(null, 2, 2);
        CheckinDetailActivity detail = TestApp.follow(manage, CheckinDetailActivity.class);
        // The detail loads asynchronously; the test waits for the check-in's text before it reads
        // everything shown.
        TestApp.waitFor(() -> TestApp.texts(detail.getWindow().getDecorView()).contains("到达客户现场"));
        String shown = TestApp.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("人民广场") && shown.contains("10:30:00")
                && shown.contains(detail.getString(R.string.schedule_checkin_detail_user, "王强")));

        // The photo opens the browser with it.
        QCPhotoView photos = detail.findViewById(R.id.view_photo);
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(1, photos.getPhotoList().size());
        photos.findViewById(R.id.show_photo_img).performClick();
        PhotoBrowseActivity browse = TestApp.follow(detail, PhotoBrowseActivity.class);
        // The photo browser receives the photo list as a parcelable extra, here holding the one
        // photo.
        assertEquals(1, browse.getIntent().getParcelableArrayListExtra("photos").size());

        // The address opens the map: a marker there, whose tap opens its info window.
        detail.findViewById(R.id.tv_address).performClick();
        PoiMapActivity map = TestApp.follow(detail, PoiMapActivity.class);
        // The map screen places its marker and camera asynchronously, so 300 ms of idling comes
        // before the marker count is checked.
        TestApp.idleFor(300);
        MapView mapView = map.findViewById(R.id.bmapView);
        Marker marker = onlyMarker(map, R.id.bmapView);
        assertEquals("人民广场", marker.getTitle());
        // The map's camera is centred on the check-in's place.
        assertEquals(31.2317, mapView.getMap().getCameraPosition().target.latitude, 1e-9);
        View markerView = null;
        // Marker views are children of the MapView whose content description is the marker's
        // title, so the loop picks the one for this place.
        for (int i = 0; i < mapView.getChildCount(); i++) {
            if ("人民广场".equals(mapView.getChildAt(i).getContentDescription())) markerView = mapView.getChildAt(i);
        }
        assertNotNull(markerView);
        markerView.performClick();
        assertTrue(marker.isInfoWindowShown());
        // After the tap, the info window is expected to be the MapView's last child.
        View window = mapView.getChildAt(mapView.getChildCount() - 1);
        assertEquals("人民广场", ((TextView) window.findViewById(R.id.title)).getText().toString());
        // Tapping the open info window hides it again.
        window.performClick();
        assertFalse(marker.isInfoWindowShown());
    }
}
