// Stand-in for the Weex SDK: a component's background drawable and its color.
package com.taobao.weex.ui.view.border;

import android.graphics.drawable.ColorDrawable;

/**
 * Weex's BorderDrawable extends Drawable and also paints borders and corner radii, while this one
 * is only a ColorDrawable.
 */
public class BorderDrawable extends ColorDrawable {
}
