/*
 * Builds an in-memory album index from the media store and from photos added later. load starts a
 * one-shot background query whose rows go through addPhotoWithThumbnail, which keeps image files
 * only and files each under an album keyed by its parent folder. Readers get new lists of albums
 * or photos, and a single listener hears when the query starts and ends.
 */
package com.zalmevio.sparta.photo;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.core.AppContext;
import app.util.FileUtils;

import com.zalmevio.image.ImageUtils;
import com.zalmevio.sparta.picture.model.PhotoAlbumModel;
import com.zalmevio.sparta.picture.model.PhotoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide cache of device photos, grouped by parent folder path. loadState is 1 before
 * loading (or after a failed query), 2 while the query runs and 3 once it has finished. The
 * background query and the UI thread reach the albums only through the synchronized methods.
 */
public class PhotoAlbumManager {

    /**
     * The query reads the id and path columns by position, 0 and 1, so their order here must stay
     * in step with doInBackground.
     */
    private static final String[] PROJECTION = new String[] {
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DATA, // the data is the path of the image file
            MediaStore.Images.ImageColumns.ORIENTATION,
    };

    private static final String[] MINI_PROJECTION = new String[] {
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DATA, // the data is the path of the image file
    };

    private Context context;
    private int loadState;
    private Map<String, PhotoAlbumModel> albums;

    /**
     * One listener at a time: setListener replaces the previous one, and null turns notifications
     * off.
     */
    private AlbumLoadListener listener;

    public interface AlbumLoadListener {
        void onLoadStart();

        void onLoadFinished();
    }

    /**
     * The holder class is initialised on the first getInstance call, and class initialisation runs
     * once, so there is one shared instance without locking.
     */
    static class InstanceHolder {
        private static final PhotoAlbumManager INSTANCE = new PhotoAlbumManager();
    }

    public static final PhotoAlbumManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Takes the application context, so the manager needs no caller context and holds no activity.
     */
    public PhotoAlbumManager() {
        albums = new HashMap<>();
        loadState = 1;
        context = AppContext.getInstance();
    }

    /**
     * Albums come out in HashMap order, not by name or date; within an album photos keep insertion
     * order. The list is new, but its PhotoModel objects are shared.
     */
    public synchronized List<PhotoModel> getAllPhotos() {
        List<PhotoModel> photos = new ArrayList<PhotoModel>();
        for (PhotoAlbumModel album : albums.values()) {
            photos.addAll(album.photoList);
        }

        return photos;
    }

    public void setListener(AlbumLoadListener listener) {
        this.listener = listener;
    }

    public void addPhoto(String filePath) {
        addPhotoWithThumbnail(filePath, null);
    }

    /**
     * Files that FileUtils does not treat as images are dropped without notice. A missing album is
     * created on first use with the folder name and path, and a photo already in the list by
     * PhotoModel.equals is not added twice.
     */
    protected synchronized void addPhotoWithThumbnail(
            String filePath, String thumbPath) {
        if (!FileUtils.isImageFile(filePath)) {
            return;
        }

        PhotoModel photo = new PhotoModel();
        photo.uri = filePath;
        photo.orientation = ImageUtils.getOrientation(filePath);
        photo.thumbnail = thumbPath;

        String albumPath = FileUtils.getParentPath(filePath);
        PhotoAlbumModel album = albums.get(albumPath);

        if (album == null) {
            album = new PhotoAlbumModel();
            album.name = FileUtils.getFileName(albumPath);
            album.path = albumPath;
            album.photoList = new ArrayList<PhotoModel>();
            albums.put(albumPath, album);
        }

        if (!album.photoList.contains(photo)) {
            album.photoList.add(photo);
        }
    }

    public synchronized PhotoAlbumModel getAlbum(String path) {
        return albums.get(path);
    }

    /**
     * A snapshot list, so callers can iterate it while the background query keeps adding albums.
     */
    public synchronized List<PhotoAlbumModel> getAlbums() {
        return new ArrayList<>(albums.values());
    }

    /**
     * Only state 1 starts a task; calls while the query runs or after it has finished return at
     * once. execute runs onPreExecute, which sets state 2, before it returns.
     */
    public void load() {
        if (loadState != 1) {
            return;
        }

        new LoadPhotosTask().execute();
    }

    private class LoadPhotosTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null,
                        MediaStore.Images.Media.DATE_MODIFIED + " desc");

                if (cursor != null) {
                    // Rows arrive sorted by last-modified time, descending, so each album's list
                    // is filled newest first.
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(0);
                        String path = cursor.getString(1);

                        // Rows without a file path are skipped.
                        if (TextUtils.isEmpty(path)) {
                            continue;
                        }

                        addPhotoWithThumbnail(path, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed query leaves state 1, so the next load() queries again.
                loadState = 1;
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Set on the background thread before onPostExecute runs, so isLoaded already returns
            // true inside onLoadFinished.
            loadState = 3;
            return null;
        }

        @Override
        protected void onPreExecute() {
            if (listener != null) {
                listener.onLoadStart();
            }

            loadState = 2;
        }

        /**
         * Also runs after a failed query, because that path returns normally, so onLoadFinished
         * fires with the state back at 1.
         */
        @Override
        protected void onPostExecute(Void result) {
            if (listener != null) {
                listener.onLoadFinished();
            }
        }
    }

    public boolean isLoaded() {
        return loadState == 3;
    }
}
