/*
 * Holds the views of a member row: name and position texts, a delete image, and two linear
 * layouts, one at the top and one at the end. The layout declares no variables, so callers work
 * with these fields directly.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class MemberItemBinding extends ViewDataBinding {
  public final ImageView deleteImage;

  public final TextView itemNameText;

  public final TextView itemPositionText;

  public final LinearLayout endLayout;

  public final LinearLayout topLine;

  protected MemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteImage, TextView itemNameText, TextView itemPositionText, LinearLayout endLayout,
      LinearLayout topLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteImage = deleteImage;
    this.itemNameText = itemNameText;
    this.itemPositionText = itemPositionText;
    this.endLayout = endLayout;
    this.topLine = topLine;
  }
}
