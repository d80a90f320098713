/*
 * Exposes the views of one schedule list row: the time text, the image, the description text, date
 * and sign text, and the top and bottom lines. The constructor takes the views in the order the
 * subclass casts them from its mapped array. Its argument order must therefore stay in step with
 * ScheduleItemBinding.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ScheduleItemBaseBinding extends ViewDataBinding {
  public final View bottomLine;
  public final TextView descriptionDate;
  public final TextView descriptionSignText;
  public final TextView descriptionText;
  public final ImageView image;
  public final View topLine;
  public final TextView timeText;

  protected ScheduleItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, TextView descriptionDate, TextView descriptionSignText,
      TextView descriptionText, ImageView image, ImageView rightIconsArrow, View topLine,
      TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.descriptionDate = descriptionDate;
    this.descriptionSignText = descriptionSignText;
    this.descriptionText = descriptionText;
    this.image = image;
    this.topLine = topLine;
    this.timeText = timeText;
  }
}
