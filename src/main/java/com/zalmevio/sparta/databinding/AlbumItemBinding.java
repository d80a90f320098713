/*
 * Holds final references to a layout's album image, album name text and photo count text. No
 * variables are declared, so a subclass only finds these three views and passes them to the
 * constructor.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AlbumItemBinding extends ViewDataBinding {
  public final ImageView albumImage;

  public final TextView albumNameText;

  public final TextView photoCountText;

  protected AlbumItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView albumImage, TextView albumNameText, TextView photoCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumImage = albumImage;
    this.albumNameText = albumNameText;
    this.photoCountText = photoCountText;
  }
}
