/*
 * Shows the photo albums as a list headed by an entry for all photos, and lets the user pick one.
 * The pick is not put in the result intent. It is written to the "folderPath" setting through
 * ParamUtils, and the grid screen that started this list rereads that setting once it gets
 * RESULT_OK.
 */
package com.zalmevio.sparta.picture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.util.SdCardUtils;
import app.util.ParamUtils;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.BaseActivity;
import com.zalmevio.sparta.photo.PhotoAlbumManager;
import com.zalmevio.sparta.photo.adapter.PhotoAlbumAdapter;
import com.zalmevio.sparta.picture.model.PhotoAlbumModel;
import com.zalmevio.sparta.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumActivity extends BaseActivity {

    /**
     * Position 0 is always the all-photos entry added in onCreate, so the album at index i of the
     * manager's list sits at position i + 1.
     */
    List<PhotoAlbumModel> albums = new ArrayList<>();

    private void setTitleBar() {
        getTitleBar().setTitle(getString(R.string.photo_album_select));
        getTitleBar().setLeftImageItem(-1, null);

        View view = LayoutInflater.from(this).inflate(R.layout.titlebar_left_text, null);
        ((TextView) view.findViewById(R.id.tv_title_left)).setText(getString(R.string.cancel));

        // Cancel finishes without calling setResult, so the caller sees RESULT_CANCELED.
        getTitleBar().addRightView("cancel", view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(TRANSITION_DISMISS);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_album);
        // finish() does not stop onCreate, so the return keeps the list from being built when no
        // card is mounted.
        if (!SdCardUtils.isMounted()) {
            ToastUtils.showToast(this, getString(R.string.sdcard_not_exist_toast));
            finish();
            return;
        }
        PhotoAlbumModel allAlbum = new PhotoAlbumModel();
        allAlbum.name = getString(R.string.photo_all);
        allAlbum.path = "all_photos";
        allAlbum.photoList = PhotoAlbumManager.getInstance().getAllPhotos();
        albums.add(allAlbum);

        albums.addAll(PhotoAlbumManager.getInstance().getAlbums());
        setTitleBar();
        ListView listView = (ListView) findViewById(R.id.lv_album);
        listView.setAdapter(new PhotoAlbumAdapter(this, albums));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PhotoAlbumActivity.this, PhotoGridActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // The all-photos row stores an empty path, not its own "all_photos" path.
                // PhotoBrowseActivity rebuilds all photos when the stored path is empty.
                ParamUtils.putString(getApplicationContext(), "folderPath", position == 0 ? "" : albums.get(position).path);
                setResult(RESULT_OK, intent);
                finish(6);
            }
        });
    }
}
