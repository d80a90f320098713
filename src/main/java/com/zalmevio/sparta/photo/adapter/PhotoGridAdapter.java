/*
 * Shows photos in a grid with a check box each and keeps the selected photos, capped at
 * maxSelectCount. A box change goes through the box's handler, which rejects missing files and a
 * full selection. Accepted changes go to setPhotoSelected, which updates the list and notifies the
 * OnSelectChangedListener. The photo and selection lists are held as given, so getSelectedPhotos
 * returns the live selection.
 */
package com.zalmevio.sparta.photo.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import app.util.FileUtils;

import com.zalmevio.image.ImageLoader;
import com.zalmevio.image.ImageOptions;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.BaseActivity;
import com.zalmevio.sparta.databinding.SelectItemBaseBinding;
import com.zalmevio.sparta.picture.model.PhotoModel;
import com.zalmevio.sparta.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {
    private List<PhotoModel> photoList;
    private List<PhotoModel> selectedPhotos;
    private OnSelectChangedListener listener;
    private Context context;
    private ImageOptions imageOptions;
    /**
     * The cap applies when 8 are already selected; setMaxSelectCount ignores zero and negative
     * values.
     */
    private int maxSelectCount = 8;

    public PhotoGridAdapter(BaseActivity activity) {
        this.photoList = new ArrayList<>();
        this.selectedPhotos = new ArrayList<>();
        context = activity;
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.setLoadingImage(R.drawable.image_default);
        builder.setFailedImage(R.drawable.image_default);
        builder.setWidth(200);
        builder.setHeight(200);
        imageOptions = builder.build();
    }

    public void clearSelection() {
        // Neither the listener nor the view is notified, so shown boxes keep their checks until
        // they are rebound.
        selectedPhotos.clear();
    }

    public void setOnSelectChangedListener(OnSelectChangedListener listener) {
        this.listener = listener;
    }

    public void setPhotoSelected(PhotoModel photo, boolean isSelected) {
        if (isSelected) {
            // A photo is added at most once. contains and remove use PhotoModel's equals.
            if (!selectedPhotos.contains(photo)) {
                selectedPhotos.add(photo);
            }
        } else {
            // Removing a photo that is not selected changes nothing, but the listener below still
            // fires.
            selectedPhotos.remove(photo);
        }
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    public void setPhotoList(List<PhotoModel> photoList) {
        // A null list is ignored and the previous photos stay; the view is not notified here.
        if (photoList == null) {
            return;
        }
        this.photoList = photoList;
    }

    public boolean isSelected(PhotoModel photo) {
        return selectedPhotos.contains(photo);
    }

    public List<PhotoModel> getSelectedPhotos() {
        return selectedPhotos;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        if (maxSelectCount > 0) {
            this.maxSelectCount = maxSelectCount;
        }
    }

    public void setSelectedPhotos(List<PhotoModel> selected) {
        if (selected == null) {
            selected = new ArrayList<>();
        }
        // The caller's list becomes the selection itself, so later adds and removes change that
        // list.
        selectedPhotos = selected;
    }

    @Override
    public int getCount() {
        return photoList.size();
    }

    @Override
    public PhotoModel getItem(int position) {
        return photoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectItemBaseBinding binding;

        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_photo_grid, null, false);
            convertView = binding.getRoot();
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        final PhotoModel photo = getItem(position);
        // A recycled cell loads the new photo's uri into its image view.
        ImageLoader.load(context, photo.uri, binding.photo, imageOptions);

        // This handler is set before the setChecked call below, so restoring a recycled box's
        // state also runs it; a box that already shows the photo's state changes nothing.
        binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The forced setChecked(false) calls below land here with isChecked false and the
                // photo unselected, so they stop at this check.
                if (isChecked == isSelected(photo)) {
                    return;
                }
                // A photo whose file is gone cannot be checked; the box is forced back off with a
                // toast. Unchecking it still drops it from the selection.
                boolean exists = FileUtils.exists(photo.uri);
                if (isChecked && !exists) {
                    buttonView.setChecked(false);
                    ToastUtils.showToast(context, R.string.photo_not_exist_toast);
                    return;
                }
                // With the default cap of 8, checking a ninth photo is undone and the toast names
                // 8.
                if (isChecked && maxSelectCount <= selectedPhotos.size()) {
                    buttonView.setChecked(false);
                    ToastUtils.showToast(context, context.getString(R.string.photo_max_select_toast, String.valueOf(maxSelectCount)));
                    return;
                }
                setPhotoSelected(photo, isChecked);
            }
        });

        binding.checkBox.setChecked(isSelected(photo));

        return convertView;
    }

    public interface OnSelectChangedListener {
        void onSelectionChanged();
    }
}
