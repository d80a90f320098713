/*
 * Shows a list of photos full screen in a swipeable pager, in one of two modes taken from the
 * "state" extra. In mode 1, the default, a delete button hands the current index back to the
 * caller after the user confirms. In mode 2 a check button toggles the current photo in a
 * selection capped at maxCount, a bottom bar shows the count, and leaving returns the selection.
 * The field index is the shared cursor: onPageSelected moves it, and the title, the check icon,
 * selecting and deleting all read it. onCreate must resolve photos and selected before
 * setTitleBar, which creates chooseIcon, and before initPager starts the page callbacks that use
 * it.
 */
package com.zalmevio.sparta.picture.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import app.util.FileUtils;
import app.util.ParamUtils;

import com.zalmevio.image.ImageLoader;
import com.zalmevio.image.ImageOptions;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.BaseActivity;
import com.zalmevio.sparta.databinding.PhotoPagerBinding;
import com.zalmevio.sparta.photo.PhotoAlbumManager;
import com.zalmevio.sparta.picture.model.PhotoAlbumModel;
import com.zalmevio.sparta.picture.model.PhotoModel;
import com.zalmevio.sparta.widget.QCPhotoView;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowseActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    PhotoPagerBinding binding;

    /**
     * 1 for view-and-delete, 2 for selection; set once in onCreate from the "state" extra, default
     * 1.
     */
    int state;
    int index;
    /**
     * Upper bound on selected.size(), read only in mode 2.
     */
    int maxCount;
    List<PhotoModel> photos;
    /**
     * Set only in mode 2, and always an ArrayList (from the extra or newly made), so the cast in
     * finishActivity holds.
     */
    List<PhotoModel> selected;
    /**
     * Assigned only in mode 2 by setTitleBar; it stays null in mode 1, and only mode 2 paths use
     * it.
     */
    ImageView chooseIcon;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish: {
                // The finish button reports RESULT_OK and back reports RESULT_CANCELED. In mode 2
                // both send the selection, so the caller tells a confirm from a plain exit by the
                // result code alone.
                finishActivity(RESULT_OK);
                break;
            }
        }
    }

    public boolean isCurrentSelected() {
        // Matching uses List.contains, so it goes by PhotoModel's equals and not by position.
        return selected.contains(photos.get(index));
    }

    public void updateSelectionUi() {
        binding.tvCount.setText(String.valueOf(selected.size()));
        // An empty selection hides the count and disables the action.
        if (selected.size() > 0) {
            binding.tvCount.setVisibility(View.VISIBLE);
            binding.tvAction.setEnabled(true);
        } else {
            binding.tvCount.setVisibility(View.INVISIBLE);
            binding.tvAction.setEnabled(false);
        }
    }

    /**
     * Makes one page per photo. Each page is a view inflated on demand and removed in destroyItem,
     * and no pager state is saved or restored.
     */
    private class PhotoPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        private List<PhotoModel> photos;
        private ImageOptions.Builder imageOptionsBuilder;

        Context context;
        /**
         * Shared by all pages and overwritten by each bitmap that finishes loading.
         */
        int imageWidth, imageHeight;

        PhotoPagerAdapter(Context context, List<PhotoModel> photos) {
            inflater = LayoutInflater.from(context);
            this.context = context;
            this.photos = photos;
            imageOptionsBuilder = new ImageOptions.Builder();
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View imageLayout = inflater.inflate(R.layout.item_photo_pager, container, false);
            final PhotoModel model = photos.get(position);
            final QCPhotoView photoView = (QCPhotoView) imageLayout.findViewById(R.id.photo);

            // Load the bitmap first to learn its size, then display it at that size
            Glide.with(context).load(model.uri).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    imageWidth = resource.getWidth();
                    imageHeight = resource.getHeight();
                    // This is the adapter's single builder. Width and height are set on it just
                    // before build, so the options carry the size of the bitmap that just loaded.
                    ImageOptions.Builder builder = imageOptionsBuilder;
                    builder.setWidth(imageWidth);
                    builder.setHeight(imageHeight);
                    ImageOptions options = builder.build();
                    ImageLoader.load(PhotoBrowseActivity.this, model.uri, photoView, options);
                }
            });

            container.addView(imageLayout);
            // The page key is the view itself, which is why isViewFromObject can compare by
            // equality.
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void finishUpdate(View container) {
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        index = position;
        // index + 1 is summed as numbers before the string join, so position 2 of 10 photos shows
        // "3/10".
        getTitleBar().setTitle(index + 1 + "/" + photos.size());
        // Only mode 2 has chooseIcon; in mode 1 it is null.
        if (state == 2) {
            chooseIcon.setImageDrawable(getResources().getDrawable(isCurrentSelected() ? R.drawable.icon_checked : R.drawable.icon_unchecked_white));
        }
    }

    /**
     * 初始化标题栏
     */
    public void setTitleBar() {
        getTitleBar().setTitleBackground(android.R.color.black);
        getTitleBar().setTitle(index + 1 + "/" + photos.size());
        getTitleBar().setBackClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (state == 2) {
            getTitleBar().addButton("choose", isCurrentSelected() ? R.drawable.icon_checked : R.drawable.icon_unchecked_white, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A photo whose file is gone is refused with a toast, and its selection stays
                    // as it was.
                    if (!FileUtils.exists(photos.get(index).uri)) {
                        showCenterToast(getString(R.string.photo_not_exist_toast));
                        return;
                    }
                    setPhotoSelected(!isCurrentSelected());
                }
            });
            chooseIcon = (ImageView) getTitleBar().getButton("choose");
        } else if (state == 1) {
            getTitleBar().addButton("edit", R.drawable.icon_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This activity deletes nothing itself. On confirm it returns the current
                    // index in "index" for the caller to act on, and the null cancel listener lets
                    // the dialog simply close.
                    showAlertDialog(getString(R.string.photo_delete_alert), getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent data = new Intent();
                            data.putExtra("index", index);
                            setResult(RESULT_OK, data);
                            finish(TRANSITION_POP);
                        }
                    }, getString(R.string.cancel), null);
                }
            });
        }
    }

    public void initPager() {
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this, photos);
        binding.photoPager.setAdapter(adapter);
        // The page is set before the listener is added, so this jump fires no onPageSelected.
        // setTitleBar has already shown the matching title.
        binding.photoPager.setCurrentItem(index);
        binding.photoPager.addOnPageChangeListener(this);
        if (state == 2) {
            // Drawable alpha runs from 0 to 255, so 100 leaves the bar partly see-through.
            binding.rlBottom.getBackground().setAlpha(100);
            binding.rlBottom.setVisibility(View.VISIBLE);
            binding.tvCount.setText(String.valueOf(selected.size()));
            updateSelectionUi();
        } else {
            binding.rlBottom.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter shadows the field, so the list must be reached as this.selected.
     */
    public void setPhotoSelected(boolean selected) {
        PhotoModel model = photos.get(index);
        if (selected) {
            // With maxCount 8 and 8 already chosen, 8 <= 8 refuses a ninth. Deselecting is never
            // capped.
            if (maxCount <= this.selected.size()) {
                showCenterToast(getString(R.string.photo_max_select_toast, String.valueOf(maxCount)));
                return;
            }
            this.selected.add(model);
            chooseIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_checked));
        } else {
            this.selected.remove(model);
            chooseIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_unchecked_white));
        }
        updateSelectionUi();
    }

    @Override
    public void finishActivity(int result) {
        // In mode 1 nothing is set here, so back yields RESULT_CANCELED with no data. The delete
        // path sets its own result before finishing.
        if (state == 2) {
            Intent data = new Intent();
            data.putParcelableArrayListExtra("selected", (ArrayList<PhotoModel>) selected);
            setResult(result, data);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishActivity so that mode 2 still returns the current selection,
        // only with RESULT_CANCELED.
        finishActivity(RESULT_CANCELED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_browse);
        binding.setClickListener(this);
        state = getIntent().getIntExtra("state", 1);
        index = getIntent().getIntExtra("INDEX", 0);
        photos = getIntent().getParcelableArrayListExtra("photos");
        if (state == 2) {
            // Opened from a grid item, no list is passed. The same list the grid shows is rebuilt
            // from the saved folderPath, so the grid position passed as INDEX lands on the tapped
            // photo; as in the grid, a folder with no album gives all photos.
            if (photos == null) {
                String folderPath = ParamUtils.getString(getApplicationContext(), "folderPath", "");
                if (TextUtils.isEmpty(folderPath)) {
                    photos = PhotoAlbumManager.getInstance().getAllPhotos();
                } else {
                    List<PhotoModel> photoModelList = new ArrayList<>();

                    PhotoAlbumModel album = PhotoAlbumManager.getInstance().getAlbum(folderPath);
                    if (album != null) {
                        photoModelList.addAll(album.photoList);
                    } else {
                        photoModelList.addAll(PhotoAlbumManager.getInstance().getAllPhotos());
                    }
                    photos = photoModelList;
                }
            }
            maxCount = getIntent().getIntExtra("max_count", 8);
            selected = getIntent().getParcelableArrayListExtra("selected");
            // Gives isCurrentSelected and setPhotoSelected a non-null list even when the caller
            // sent none.
            if (selected == null) {
                selected = new ArrayList<>();
            }
        } else {
            // Mode 1 has no fallback list, so without photos the screen closes at once. The return
            // keeps setTitleBar and initPager from touching the null list.
            if (photos == null) {
                finish();
                return;
            }
        }
        // The order matters: setTitleBar creates chooseIcon, which the page callbacks added in
        // initPager rely on.
        setTitleBar();
        initPager();
    }
}
