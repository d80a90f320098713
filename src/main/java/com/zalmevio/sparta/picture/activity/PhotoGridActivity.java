/*
 * Shows the photos of one album as a grid, with multi-select up to maxCount, and returns the
 * chosen photos to its caller. The album is kept in the "folderPath" setting through ParamUtils.
 * reloadPhotos reads it, the album list opened by back writes it, and PhotoBrowseActivity rebuilds
 * the same list from it when an item is tapped, so the grid and the pager agree on positions.
 * Photos come from PhotoAlbumManager; if it has not loaded yet, the grid waits for onLoadFinished.
 * Pager results arrive in onActivityResult: a cancel there keeps its edited selection, and a
 * confirm ends this screen with it.
 */
package com.zalmevio.sparta.picture.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.util.FileUtils;
import app.util.ParamUtils;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.BaseActivity;
import com.zalmevio.sparta.databinding.GridPhotoBinding;
import com.zalmevio.sparta.photo.PhotoAlbumManager;
import com.zalmevio.sparta.photo.adapter.PhotoGridAdapter;
import com.zalmevio.sparta.picture.model.PhotoAlbumModel;
import com.zalmevio.sparta.picture.model.PhotoModel;
import com.zalmevio.sparta.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        PhotoAlbumManager.AlbumLoadListener {
    private GridPhotoBinding binding;
    private List<PhotoModel> photos = new ArrayList<>();
    private PhotoGridAdapter adapter;
    /**
     * Default 8, replaced by the "max_count" extra in onCreate and passed on to the adapter and
     * the pager.
     */
    int maxCount = 8;
    /**
     * Mirrors the "folderPath" setting; onActivityResult compares against it to skip a reload when
     * the same album is picked again.
     */
    private String folderPath = null;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_preview: {
                Intent intent = new Intent(this, PhotoBrowseActivity.class);
                intent.putExtra("state", 2);
                // Preview pages through only the selected photos, so both lists are the selection
                // and paging starts at the first one.
                intent.putParcelableArrayListExtra("photos", (ArrayList<PhotoModel>) adapter.getSelectedPhotos());
                intent.putParcelableArrayListExtra("selected", (ArrayList<PhotoModel>) adapter.getSelectedPhotos());
                intent.putExtra("INDEX", 0);
                intent.putExtra("max_count", maxCount);
                startActivityForResult(intent, 1002);
                break;
            }
            case R.id.tv_finish: {
                ArrayList<PhotoModel> selected = (ArrayList<PhotoModel>) adapter.getSelectedPhotos();

                Intent data = new Intent();
                data.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                data.putParcelableArrayListExtra("selected", selected);
                setResult(RESULT_OK, data);
                finish(TRANSITION_DISMISS);
                break;
            }
        }
    }

    public void initGrid() {
        adapter = new PhotoGridAdapter(this);
        adapter.setMaxSelectCount(maxCount);
        adapter.setOnSelectChangedListener(new PhotoGridAdapter.OnSelectChangedListener() {
            @Override
            public void onSelectionChanged() {
                updateSelectionCount();
            }
        });
        binding.gvPhoto.setAdapter(adapter);
        binding.gvPhoto.setOnItemClickListener(this);
        // This first call shows the empty state before any photos are loaded.
        updateSelectionCount();
    }

    public void updateSelectionCount() {
        int count = adapter.getSelectedPhotos().size();
        binding.tvCount.setText(String.valueOf(count));
        if (count > 0) {
            binding.tvCount.setVisibility(View.VISIBLE);
            binding.tvAction.setEnabled(true);
            binding.tvTitle.setEnabled(true);
        } else {
            binding.tvCount.setVisibility(View.INVISIBLE);
            binding.tvAction.setEnabled(false);
            binding.tvTitle.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                String folderPath = ParamUtils.getString(this, "folderPath", "");
                // Picking the current album keeps the grid and its selection as they are. A
                // different album reloads the grid and clears the selection.
                if (folderPath.equals(this.folderPath)) {
                    return;
                }
                this.folderPath = folderPath;
                reloadPhotos();
                // The return skips the finish at the end. A non-OK result from the album list,
                // such as from its cancel button, falls out of this branch to that finish, so
                // cancelling the album list also closes the grid.
                return;
            }
        } else if (requestCode == 1002) {
            // On back the pager reports RESULT_CANCELED along with its selection, so the grid
            // takes over those edits and stays open.
            if (resultCode != RESULT_OK) {
                ArrayList<PhotoModel> selected = data.getParcelableArrayListExtra("selected");
                adapter.setSelectedPhotos(selected);
                adapter.notifyDataSetChanged();
                updateSelectionCount();
                return;
            } else {
                Intent result = new Intent();
                result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                result.putParcelableArrayListExtra("selected", data.getParcelableArrayListExtra("selected"));
                // A confirm in the pager ends this screen too and forwards the pager's selection
                // to the caller.
                setResult(RESULT_OK, result);
            }
        } else {
            // Other request codes are ignored and do not close the grid.
            return;
        }
        finish(TRANSITION_DISMISS);
    }

    @Override
    public void onBackPressed() {
        // With no albums there is nothing to choose from, so back closes the grid instead of
        // opening the album list.
        if (PhotoAlbumManager.getInstance().getAlbums().size() == 0) {
            finish(TRANSITION_DISMISS);
        } else {
            startActivityForResult(new Intent(this, PhotoAlbumActivity.class), 1001, TRANSITION_PRESENT);
        }
    }

    @Override
    public LoadingView getLoadingView() {
        return binding.loadingView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_grid);
        binding.setClickListener(this);
        maxCount = getIntent().getIntExtra("max_count", 8);
        folderPath = ParamUtils.getString(getApplicationContext(), "folderPath", "");
        setTitleBar();
        initGrid();
        // initGrid runs first because reloadPhotos fills the adapter that initGrid creates.
        if (PhotoAlbumManager.getInstance().isLoaded()) {
            reloadPhotos();
        } else {
            showLoading();
            PhotoAlbumManager.getInstance().load();
            // Cleared again in onDestroy, so the manager stops calling back into this activity
            // once it is gone.
            PhotoAlbumManager.getInstance().setListener(this);
        }
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinished() {
        dismissLoading();
        reloadPhotos();
    }

    public void showLoadingEmpty() {
        getLoadingView().showEmpty(-1, getString(R.string.photo_empty), "");
    }

    private void reloadPhotos() {
        PhotoAlbumModel album = PhotoAlbumManager.getInstance().getAlbum(folderPath);
        List<PhotoModel> photoList;
        // When the manager has no album for the path, the grid falls back to all photos and stores
        // an empty path. The setting then matches what is shown, and PhotoBrowseActivity rebuilds
        // the same list.
        if (album == null) {
            folderPath = "";
            ParamUtils.putString(getApplicationContext(), "folderPath", folderPath);
            photoList = PhotoAlbumManager.getInstance().getAllPhotos();
        } else {
            photoList = album.photoList;
        }
        photos = photoList;
        getTitleBar().setTitle(album == null ? getString(R.string.photo_all) : album.name);
        adapter.setPhotoList(photos);
        // Every reload starts with nothing selected.
        adapter.clearSelection();
        updateSelectionCount();
        adapter.notifyDataSetChanged();
        if (photos.isEmpty()) {
            showLoadingEmpty();
        } else {
            // Posted so that the scroll to the top runs after the grid has taken in its new items.
            binding.gvPhoto.post(new Runnable() {
                @Override
                public void run() {
                    binding.gvPhoto.setSelection(0);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PhotoAlbumManager.getInstance().setListener(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        PhotoModel model = (PhotoModel) parent.getAdapter().getItem(position);
        if (!FileUtils.exists(model.uri)) {
            showCenterToast(getString(R.string.photo_not_exist_toast));
            return;
        }
        Intent intent = new Intent(this, PhotoBrowseActivity.class);
        // Only the position is passed, not the list. The pager rebuilds the list from the saved
        // folderPath, which reloadPhotos keeps in step with what this grid shows.
        intent.putExtra("INDEX", position);
        intent.putParcelableArrayListExtra("selected", (ArrayList<PhotoModel>) adapter.getSelectedPhotos());
        intent.putExtra("state", 2);
        intent.putExtra("max_count", maxCount);
        startActivityForResult(intent, 1002);
    }

    /**
     * 初始化标题栏
     */
    public void setTitleBar() {
        getTitleBar().setBackClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        View view = LayoutInflater.from(this).inflate(R.layout.titlebar_left_text, null);
        ((TextView) view.findViewById(R.id.tv_title_left)).setText(getString(R.string.cancel));

        getTitleBar().addRightView("cancel", view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the grid without setting a result, so the caller gets
                // RESULT_CANCELED.
                finish(TRANSITION_DISMISS);
            }
        });
    }

}
