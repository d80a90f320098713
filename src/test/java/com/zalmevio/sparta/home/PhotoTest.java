/*
 * Exercises taking and picking photos through the Weex component module's photoOption and through
 * the check-in screen's QCPhotoView. Each component test opens a Weex page and seeds the media
 * store with JPEGs via image(). It then calls photoOption with a JSON option whose type selects
 * the camera-or-album chooser (3), the album grid (2) or the browser (4). Results arrive as a
 * String[] on the Callback. Started activities are followed, and their results are returned with
 * TestApp.returnResult in the order the app started them. position and check reach grid cells
 * through the adapter by matching PhotoModel.uri to a file's path.
 */
package com.zalmevio.sparta.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.weex.RenderContainer;
import com.taobao.weex.bridge.JSCallback;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.TestApp;
import com.zalmevio.sparta.common.DomainConfig;
import com.zalmevio.sparta.picture.activity.PhotoAlbumActivity;
import com.zalmevio.sparta.picture.activity.PhotoBrowseActivity;
import com.zalmevio.sparta.picture.activity.PhotoGridActivity;
import com.zalmevio.sparta.picture.model.PhotoModel;
import com.zalmevio.sparta.schedule.activity.AddCheckinActivity;
import com.zalmevio.sparta.widget.photo.PhotoResultCallback;
import com.zalmevio.sparta.widget.photo.QCPhotoView;
import com.zalmevio.sparta.weex.WXPageActivity;
import com.zalmevio.sparta.weex.module.UIComponentModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Photos from the check-in screen's photo view and the Weex component module, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    /** An image the MediaStore lists under DCIM/<album>, its JPEG written where the store puts it. */
    private static File image(String album, String name) throws Exception {
        // The store, not the test, picks the file path. The row is inserted with only a display
        // name and relative folder, its DATA column is read back, and the JPEG is written there so
        // the listed row and the file agree.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name);
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + album);
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        try (android.database.Cursor c = resolver.query(uri, new String[] {MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            // The query is by the inserted row's URI, so the first row is that image.
            c.moveToFirst();
            file = new File(c.getString(0));
        }
        // The store's folder may not exist on disk yet, so it is created before writing.
        file.getParentFile().mkdirs();
        try (OutputStream out = new java.io.FileOutputStream(file)) {
            // A 40×30 bitmap compressed at quality 90 gives a small but decodable JPEG.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A Weex page opened by its costpro://weex URL (logged in, with camera and storage granted). */
    private static WXPageActivity openPage() {
        // Camera and storage are granted up front so the module goes straight to its camera or
        // album flows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestApp.logIn("13800000001", "123456");
        // As on a device, the public DCIM folder lies under the mounted external storage root.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // Marked as mounted so code that checks the external storage state finds it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The intent is resolved through the package manager first, which proves the manifest
        // routes this URL to WXPageActivity before the page is built.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DomainConfig.toWeexScheme("rootSetting.weex.js")));
        assertEquals(WXPageActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        WXPageActivity page = Robolectric.buildActivity(WXPageActivity.class, intent).setup().get();
        // The page is ready once a RenderContainer appears anywhere under its decor view.
        TestApp.waitFor(() -> TestApp.find(page.getWindow().getDecorView(), RenderContainer.class) != null);
        return page;
    }

    private static UIComponentModule component(WXPageActivity page) {
        // The module is the one registered as "component" on this page's Weex instance, so the
        // activities it starts are started by this page.
        return (UIComponentModule) TestApp.find(page.getWindow().getDecorView(), RenderContainer.class)
                .getSDKInstance().getModule("component");
    }

    /**
     * Records every value passed back, whether the call is one-shot or kept alive, in call order;
     * tests read element 0 as the first result.
     */
    static class Callback implements JSCallback {
        final List<Object> calls = new ArrayList<>();

        @Override public void invoke(Object data) { calls.add(data); }
        @Override public void invokeAndKeepAlive(Object data) { calls.add(data); }
    }

    /** The grid's position of the file's photo. */
    private static int position(GridView gv, File file) {
        // Scans from 0 until a PhotoModel's uri equals the file's path, so the file must already
        // be listed in the grid.
        int position = 0;
        while (!((PhotoModel) gv.getAdapter().getItem(position)).uri.equals(file.getPath())) position++;
        return position;
    }

    /** Checks the grid's photo of the file, as a tap on its box does. */
    private static void check(PhotoGridActivity grid, File file) {
        GridView gv = grid.findViewById(R.id.gv_photo);
        // The cell is built through the adapter and its check box clicked, so the choice goes
        // through the same listener a tap would.
        View item = gv.getAdapter().getView(position(gv, file), null, gv);
        ((CheckBox) item.findViewById(R.id.cb_check)).performClick();
    }

    @Test
    public void componentChooserTakesACameraShotOrPicksFromTheAlbumGridAndListsThePhotos() throws Exception {
        WXPageActivity page = openPage();
        File first = image("Camera", "a.jpg");
        image("Camera", "b.jpg");
        UIComponentModule component = component(page);

        // The chooser offers the camera (through the FileProvider) ...
        Callback shot = new Callback();
        // The chooser dialog opens first; its camera row starts the capture for a result, with
        // EXTRA_OUTPUT naming the file to write.
        component.photoOption("{\"type\":3}", shot);
        ShadowDialog.getLatestDialog().findViewById(R.id.select_photo_item_open_camera).performClick();
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        android.net.Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.zalmevio.sparta.fileprovider", output.getAuthority());
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        String[] shots = (String[]) shot.calls.get(0);
        assertTrue(shots[0], shots[0].startsWith("file:///") && shots[0].endsWith(".jpg"));

        // ... and the album: the grid of the device's images, whose choice comes back to the page.
        Callback picked = new Callback();
        // One photo already held lowers the free slots. max_count is 7, which matches eight
        // allowed minus the one held.
        component.photoOption("{\"type\":3,\"photos\":[\"http://x/1.jpg\"]}", picked);
        ShadowDialog.getLatestDialog().findViewById(R.id.select_photo_item_photo_text).performClick();
        PhotoGridActivity grid = TestApp.follow(page, PhotoGridActivity.class);
        assertEquals(7, grid.getIntent().getIntExtra("max_count", 0));
        // The device's two images, and the camera shot, which joined the cached albums.
        TestApp.waitFor(() -> ((GridView) grid.findViewById(R.id.gv_photo)).getAdapter().getCount() == 3);
        check(grid, first);
        grid.findViewById(R.id.tv_finish).performClick();
        TestApp.returnResult(page, grid);
        assertEquals(Arrays.asList("http://x/1.jpg", "file://" + first.getPath()),
                Arrays.asList((String[]) picked.calls.get(0)));
    }

    @Test
    public void albumGridPicksUpToTheFreeSlotsAndItsPreviewFinishesTheChoice() throws Exception {
        WXPageActivity page = openPage();
        File a = image("Camera", "a.jpg");
        File b = image("Camera", "b.jpg");
        File c = image("Camera", "c.jpg");
        Callback picked = new Callback();
        component(page).photoOption("{\"type\":2,\"photos\":[\"http://x/1.jpg\",\"http://x/2.jpg\","
                + "\"http://x/3.jpg\",\"http://x/4.jpg\",\"http://x/5.jpg\",\"http://x/6.jpg\"]}", picked);
        PhotoGridActivity grid = TestApp.follow(page, PhotoGridActivity.class);
        // The option holds six URLs; the grid waits for the three seeded images.
        TestApp.waitFor(() -> ((GridView) grid.findViewById(R.id.gv_photo)).getAdapter().getCount() == 3);

        // Six held of eight leave two free slots: a third check is refused.
        check(grid, a);
        check(grid, b);
        check(grid, c);
        // The refusal toast names the free count as the string "2", and the counter stays at the
        // two accepted.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(grid.getString(R.string.photo_max_select_toast, "2")));
        assertEquals("2", ((TextView) grid.findViewById(R.id.tv_count)).getText().toString());
        // Scrolled into a recycled unchecked cell, a chosen photo shows checked, with no toast.
        GridView gv = grid.findViewById(R.id.gv_photo);
        // A cell built for c, which is unchecked, is reused for a, which is checked. The adapter
        // must restore the box from the choice without firing its listener, hence the unchanged
        // toast count.
        View cell = gv.getAdapter().getView(position(gv, c), null, gv);
        int toasts = ShadowToast.shownToastCount();
        gv.getAdapter().getView(position(gv, a), cell, gv);
        assertTrue(((CheckBox) cell.findViewById(R.id.cb_check)).isChecked());
        assertEquals(toasts, ShadowToast.shownToastCount());

        // The preview pages through the two chosen; finishing there finishes the grid with them.
        grid.findViewById(R.id.tv_preview).performClick();
        PhotoBrowseActivity preview = TestApp.follow(grid, PhotoBrowseActivity.class);
        // The preview shows only the two chosen photos, starting at 1 of 2.
        assertEquals("1/2", preview.getTitleBar().getTitle());
        preview.findViewById(R.id.tv_finish).performClick();
        TestApp.returnResult(grid, preview);
        // Finishing in the preview hands back a result that makes the grid finish too; the grid's
        // result then reaches the page.
        assertTrue(grid.isFinishing());
        TestApp.returnResult(page, grid);
        List<String> uris = Arrays.asList((String[]) picked.calls.get(0));
        // The six held URLs stay at indices 0 to 5, and the two chosen follow at 6 and 7 in the
        // order they were checked.
        assertEquals(Arrays.asList("file://" + a.getPath(), "file://" + b.getPath()), uris.subList(6, 8));
    }

    @Test
    public void albumListShowsEachFolderWithCoverAndCountAndTheChoiceBecomesTheGridsFolder() throws Exception {
        WXPageActivity page = openPage();
        File a = image("Camera", "a.jpg");
        image("Camera", "b.jpg");
        File shot = image("Screenshots", "s.jpg");
        component(page).photoOption("{\"type\":2}", new Callback());
        PhotoGridActivity grid = TestApp.follow(page, PhotoGridActivity.class);
        GridView gv = grid.findViewById(R.id.gv_photo);
        // The Screenshots image counts toward the three because the grid starts on all folders.
        TestApp.waitFor(() -> gv.getAdapter().getCount() == 3);
        check(grid, a);

        // The grid's back arrow lists "all" first, then each folder, with its first photo and its count.
        grid.getTitleBar().getLeftView().performClick();
        // The grid's back arrow starts PhotoAlbumActivity, which lists "all" first and then one
        // row per folder.
        PhotoAlbumActivity albums = TestApp.follow(grid, PhotoAlbumActivity.class);
        ListView list = albums.findViewById(R.id.lv_album);
        List<String> rows = new ArrayList<>();
        int screenshots = -1;
        // Each row's texts are flattened to one line. The Screenshots index is noted because
        // folder order after "all" is not fixed, which is also why the two folder rows are
        // compared sorted.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(TestApp.texts(row).replace('\n', ' ').trim());
            if (rows.get(i).startsWith("Screenshots")) screenshots = i;
            // Every row, "all" included, must show a cover drawable.
            assertNotNull(((ImageView) row.findViewById(R.id.iv_album_image)).getDrawable());
        }
        assertEquals(grid.getString(R.string.photo_all) + " 3", rows.get(0));
        assertEquals(Arrays.asList("Camera 2", "Screenshots 1"), Arrays.asList(rows.get(1), rows.get(2)).stream().sorted()
                .collect(java.util.stream.Collectors.toList()));

        // Choosing Screenshots returns it to the grid, which reloads with that folder's single
        // photo and takes the folder name as its title.
        shadowOf(list).performItemClick(screenshots);
        TestApp.returnResult(grid, albums);
        assertEquals(1, gv.getAdapter().getCount());
        assertEquals(shot.getPath(), ((PhotoModel) gv.getAdapter().getItem(0)).uri);
        assertEquals("Screenshots", grid.getTitleBar().getTitle());
        // The other folder's choice is dropped, and its count with it.
        assertEquals("0", ((TextView) grid.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void browserTogglesTheGridsChoiceAndDeletesAPagesPhotoForThePage() throws Exception {
        WXPageActivity page = openPage();
        File a = image("Camera", "a.jpg");
        File b = image("Camera", "b.jpg");
        File c = image("Camera", "c.jpg");

        // Select (state 2): a tapped grid photo opens at its page; its check, on back, is the grid's.
        component(page).photoOption("{\"type\":2}", new Callback());
        PhotoGridActivity grid = TestApp.follow(page, PhotoGridActivity.class);
        GridView gv = grid.findViewById(R.id.gv_photo);
        TestApp.waitFor(() -> gv.getAdapter().getCount() == 3);
        // Position 2 is the third photo, so the browser opens at 3/3.
        shadowOf(gv).performItemClick(2);
        PhotoBrowseActivity select = TestApp.follow(grid, PhotoBrowseActivity.class);
        assertEquals("3/3", select.getTitleBar().getTitle());
        // The browser's choose button checks the current photo, and the count it shows goes back
        // to the grid on back.
        select.getTitleBar().getButton("choose").performClick();
        assertEquals("1", ((TextView) select.findViewById(R.id.tv_count)).getText().toString());
        select.onBackPressed();
        TestApp.returnResult(grid, select);
        assertFalse(grid.isFinishing());
        assertEquals("1", ((TextView) grid.findViewById(R.id.tv_count)).getText().toString());
        // Cancel finishes the grid; this test checks no callback result for it.
        grid.getTitleBar().getButton("cancel").performClick();
        assertTrue(grid.isFinishing());

        // View and delete (state 1): the confirmed page's photo leaves the page's list.
        Callback left = new Callback();
        // Type 4 opens the browser at index 1, the second of the three paths, with editing on, so
        // it shows 2/3 and its edit button deletes.
        component(page).photoOption("{\"type\":4,\"index\":1,\"isEdit\":true,\"photos\":[\"" + a.getPath()
                + "\",\"" + b.getPath() + "\",\"" + c.getPath() + "\"]}", left);
        PhotoBrowseActivity view = TestApp.follow(page, PhotoBrowseActivity.class);
        assertEquals("2/3", view.getTitleBar().getTitle());
        view.getTitleBar().getButton("edit").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(view::isFinishing);
        TestApp.returnResult(page, view);
        assertEquals(Arrays.asList("file://" + a.getPath(), "file://" + c.getPath()),
                Arrays.asList((String[]) left.calls.get(0)));
    }

    @Test
    public void cameraPhotoIsAddedAndUploadedToTheBackendAndComesBackAsItsUrl() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestApp.logIn("13800000001", "123456");
        // As on a device, the public DCIM folder lies under the external storage root.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // Built directly rather than through Home; the QCPhotoView is found by type anywhere in
        // its window.
        AddCheckinActivity checkin = Robolectric.buildActivity(AddCheckinActivity.class).setup().get();
        QCPhotoView photos = TestApp.find(checkin.getWindow().getDecorView(), QCPhotoView.class);

        // The "+" tile opens the camera, which writes its JPEG to the file given as its output.
        photos.findViewById(R.id.show_photo_img).performClick();
        Intent camera = shadowOf(checkin).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        android.net.Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.zalmevio.sparta.fileprovider", output.getAuthority());
        // The camera writes the file behind the URI (file_paths: "external" = the storage root).
        File shot = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        try (OutputStream out = new java.io.FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(checkin).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, photos.getPhotoList().size());
        // Canonical paths are compared because the list entry and the resolved file may name the
        // same file through different path spellings.
        assertEquals(shot.getCanonicalPath(), new File(photos.getPhotoList().get(0).uri).getCanonicalPath());

        final boolean[] done = new boolean[1];
        // onError fails the test from inside the callback, and onSuccess sets the flag the wait
        // polls.
        photos.uploadPhotos(new PhotoResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                done[0] = true;
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        TestApp.waitFor(() -> done[0]);
        // The upload result holds one URL per photo in list order; the first must point into the
        // backend's /oss/ path on the local host and keep its .jpg ending.
        String url = photos.getUploadResult().get(0);
        assertTrue(url, url.startsWith("http://photos.127.0.0.1:") && url.contains("/oss/") && url.endsWith(".jpg"));
    }
}
