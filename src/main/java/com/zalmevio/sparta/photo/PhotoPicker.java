/*
 * Lets an activity collect up to maxCount photos from the camera or a gallery grid into one list.
 * showPickDialog offers both sources, and each source checks runtime permissions, then either
 * launches at once or only requests them under its own request code. Results come back through
 * onActivityResult, which the host activity must forward: grid picks and camera shots are added
 * through one capped, duplicate-free path, and the browser result can remove a photo by position.
 */
package com.zalmevio.sparta.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import android.support.v4.app.ActivityCompat;

import app.core.ui.TitleBarActivity;

import com.alibaba.sdk.android.ams.common.global.AmsGlobalHolder;
import com.zalmevio.image.ImageUtils;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.picture.activity.PhotoBrowseActivity;
import com.zalmevio.sparta.picture.activity.PhotoGridActivity;
import com.zalmevio.sparta.picture.model.PhotoModel;
import com.zalmevio.widget.ContentDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhotoPicker {

    /**
     * Request codes that onActivityResult matches to tell the grid, camera and browser results
     * apart.
     */
    static final int REQ_PICK_FROM_GRID = 9001;
    static final int REQ_OPEN_CAMERA = 9000;
    static final int REQ_OPEN_BROWSER = 9002;

    /**
     * Non-null only while the pick dialog exists; the dismiss listener clears it, so the next
     * showPickDialog builds a new one.
     */
    ContentDialog dialog;
    TitleBarActivity activity;
    /**
     * Stored by reference in setPhotos and handed out by getPhotos, so the caller and this picker
     * work on the same list.
     */
    List<PhotoModel> photos = new ArrayList<PhotoModel>();
    /**
     * Overall cap on the list; openPhotoGrid asks the grid only for the remaining slots, so with 3
     * photos it passes 5.
     */
    int maxCount = 8;
    Uri imageUri;
    /**
     * Set by createImageFile just before the camera starts and read back when the camera result
     * arrives.
     */
    File photoFile = null;

    public PhotoPicker(Context context) {
        activity = (TitleBarActivity) context;
    }

    /**
     * With both permissions missing, one request asks for both; with one missing, only that one is
     * requested; with both granted, the camera opens at once. The codes 6, 1 and 3 are delivered
     * to the activity's permission callback.
     */
    public void requestCameraPermission() {
        int hasCamera = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        int hasStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasCamera != PackageManager.PERMISSION_GRANTED
                && hasStorage != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[] {
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    6);
        } else if (hasCamera != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.CAMERA},
                    1);
        } else if (hasStorage != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[] {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    3);
        } else {
            openCamera();
        }
    }

    /**
     * Gallery access needs only read storage: with it granted the grid opens straight away,
     * otherwise code 7 is requested.
     */
    public void requestStoragePermission() {
        int hasStorage = ContextCompat.checkSelfPermission(
                activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasStorage != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[] {
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    7);
        } else {
            openPhotoGrid();
        }
    }

    public void setPhotos(List<PhotoModel> photos) {
        // A null list becomes an empty one, so the later size and contains calls never see null.
        this.photos = (photos == null ? new ArrayList<PhotoModel>() : photos);
    }

    public void showPickDialog() {
        // The null check stops a second tap from stacking another dialog while one is showing.
        if (dialog == null) {
            dialog = new ContentDialog(activity);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    PhotoPicker.this.dialog = null;
                }
            });
            View dialogView = LayoutInflater.from(activity).inflate(
                    R.layout.item_select_photos, null);
            TextView cancelText = (TextView) dialogView.findViewById(R.id.select_photo_item_cancel);
            cancelText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            TextView openCamera = (TextView) dialogView.findViewById(R.id.select_photo_item_open_camera);
            openCamera.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Permission is requested before dismissal, and the dismissal then clears the
                    // dialog field through the listener.
                    requestCameraPermission();
                    dialog.dismiss();
                }
            });

            TextView photoText = (TextView) dialogView.findViewById(R.id.select_photo_item_photo_text);
            photoText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    requestStoragePermission();
                    dialog.dismiss();
                }
            });

            dialog.setContent(dialogView);
            dialog.show();
        }
    }

    public void openPhotoBrowser(boolean delete, int index) {
        // With no photos there is nothing to browse, so the call returns without starting an
        // activity; index chooses which photo opens first.
        if (photos.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, PhotoBrowseActivity.class);
        intent.putExtra("state", (delete ? 1 : 3));
        intent.putParcelableArrayListExtra("photos", (ArrayList<? extends Parcelable>) photos);
        intent.putExtra("INDEX", index);
        activity.startActivityForResult(intent, REQ_OPEN_BROWSER,
                TitleBarActivity.TRANSITION_PUSH);
    }

    public void openPhotoGrid() {
        Intent intent = new Intent(activity, PhotoGridActivity.class);
        intent.putExtra("max_count",
                maxCount - photos.size());
        activity.startActivityForResult(intent, REQ_PICK_FROM_GRID,
                TitleBarActivity.TRANSITION_PUSH);
    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The target file must be named before the URI is built from it.
        createImageFile();
        // From API 23 the camera gets a FileProvider content URI whose authority is the package
        // name plus ".fileprovider"; older versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= 23) {
            imageUri = FileProvider.getUriForFile(activity,
                    AmsGlobalHolder.getPackageName() + ".fileprovider", photoFile);
        } else {
            imageUri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, REQ_OPEN_CAMERA, 0);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera results are handled whatever the result code, because handleCameraResult checks
        // for cancellation itself; the other two need RESULT_OK.
        if (requestCode == REQ_OPEN_CAMERA) {
            handleCameraResult(resultCode);
        } else if (requestCode == REQ_PICK_FROM_GRID
                && resultCode == Activity.RESULT_OK) {
            List<PhotoModel> pickedPhotos = data
                    .getParcelableArrayListExtra("selected");
            addPhotos(pickedPhotos);
        } else if (requestCode == REQ_OPEN_BROWSER
                && resultCode == Activity.RESULT_OK) {
            // The browser returns the position of the photo to delete, or -1 when none is to go;
            // remove(int) drops by position, not by value.
            int index = data.getIntExtra("index", -1);
            if (index != -1) {
                photos.remove(index);
            }
        }
    }

    /**
     * Each pick goes through addPhoto, so picks past the cap are dropped: with 7 photos and 3
     * picks, only the first pick is added.
     */
    private void addPhotos(List<PhotoModel> pickedPhotos) {
        if (pickedPhotos == null) {
            return;
        }
        for (PhotoModel p : pickedPhotos) {
            addPhoto(p);
        }
    }

    private void addPhoto(PhotoModel photo) {
        if (photos.size() >= maxCount) {
            return;
        }
        // Duplicates are judged by PhotoModel.equals.
        if (photos.contains(photo)) {
            return;
        }
        photos.add(photo);
    }

    private void handleCameraResult(int resultCode) {
        // Any result other than RESULT_CANCELED counts as a photo taken.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        String filePath = photoFile.getAbsolutePath();
        PhotoModel photoModel = new PhotoModel();
        photoModel.uri = filePath;
        photoModel.orientation = ImageUtils.getOrientation(filePath);
        addPhoto(photoModel);
        // The scan broadcast lets the media store index the new file, and the album cache receives
        // it directly, so the grid can show it without another query.
        activity.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photoFile)));
        PhotoAlbumManager.getInstance().addPhoto(filePath);

    }

    private void createImageFile() {
        // The file is only named here, inside the public DCIM folder, and the camera app writes it
        // through EXTRA_OUTPUT; the name carries a time stamp down to the second.
        File albumDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "/JPEG_" + timeStamp + "_" + ".jpg";
        photoFile = new File(albumDir.getPath() + imageFileName);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<PhotoModel> getPhotos(){
        return this.photos;
    }

}
