/*
 * Lists photo albums, each with a name, a photo count and a cover from its first photo. Rows reuse
 * the data-binding object of a recycled view. Every cover loads with the same 200 by 200 options,
 * which show the default image while loading and on failure.
 */
package com.zalmevio.sparta.photo.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalmevio.image.ImageLoader;
import com.zalmevio.image.ImageOptions;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.databinding.AlbumItemBinding;
import com.zalmevio.sparta.picture.model.PhotoAlbumModel;

import java.util.List;

public class PhotoAlbumAdapter extends BaseAdapter {
    private List<PhotoAlbumModel> albums;
    private Context context;
    private ImageOptions imageOptions;

    public PhotoAlbumAdapter(Context context, List<PhotoAlbumModel> albums) {
        this.context = context;
        // The list is kept as given, and a null list gives zero rows.
        this.albums = albums;
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.setLoadingImage(R.drawable.image_default);
        builder.setFailedImage(R.drawable.image_default);
        builder.setWidth(200);
        builder.setHeight(200);
        imageOptions = builder.build();
    }

    @Override
    public int getCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public PhotoAlbumModel getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumItemBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_photo_album, null, false);
            convertView = binding.getRoot();
        } else {
            // A recycled row reuses the binding stored on its root rather than inflating again.
            binding = DataBindingUtil.getBinding(convertView);
        }

        PhotoAlbumModel item = getItem(position);
        binding.albumNameText.setText(item.name);
        // The count is photoList's size, so each album needs a non-null photoList.
        binding.photoCountText.setText(String.valueOf(item.photoList.size()));

        if (item.photoList.size() > 0) {
            // The first photo's uri is the cover; a recycled row loads the new album's cover over
            // the old one.
            ImageLoader.load(context, item.photoList.get(0).uri, binding.albumImage, imageOptions);
        } else {
            // No uri: the default image replaces a recycled row's cover and its pending load.
            ImageLoader.load(context, null, binding.albumImage, imageOptions);
        }
        return convertView;
    }
}
