package com.zalmevio.sparta.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.TestApp;
import com.zalmevio.sparta.schedule.activity.AddCheckinActivity;
import com.zalmevio.sparta.widget.photo.PhotoResultCallback;
import com.zalmevio.sparta.widget.photo.QCPhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;

/** Photos from the check-in screen's photo view, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void cameraPhotoIsAddedAndUploadedToTheBackendAndComesBackAsItsUrl() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestApp.logIn("13800000001", "123456");
        // As on a device, the public DCIM folder lies under the external storage root.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        AddCheckinActivity checkin = Robolectric.buildActivity(AddCheckinActivity.class).setup().get();
        QCPhotoView photos = find(checkin.getWindow().getDecorView(), QCPhotoView.class);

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
        assertEquals(shot.getCanonicalPath(), new File(photos.getPhotoList().get(0).uri).getCanonicalPath());

        final boolean[] done = new boolean[1];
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
        String url = photos.getUploadResult().get(0);
        assertTrue(url, url.startsWith("http://photos.127.0.0.1:") && url.contains("/oss/") && url.endsWith(".jpg"));
    }
}
