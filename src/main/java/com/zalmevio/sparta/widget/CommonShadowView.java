/*
 * A LinearLayout that inflates R.layout.common_shadow_view into itself, so that layout can be used
 * as a single view from XML or code.
 */
package com.zalmevio.sparta.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zalmevio.sparta.R;

public class CommonShadowView extends LinearLayout {
	public CommonShadowView(Context context) {
		this(context,null);
	}
	
	public CommonShadowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.common_shadow_view, this);
	}
}
