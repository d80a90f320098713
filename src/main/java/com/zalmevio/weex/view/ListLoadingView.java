/*
 * Shows one of three placeholder states over a list area: a loading indicator, an empty notice or
 * a failure notice. Each show method clears the children, inflates a fresh layout and makes the
 * view visible. currentStatus records which state is shown, and onClick uses it to route taps on
 * the empty image or the failure button to the matching OnLoadingViewClickListener callback.
 * dismiss notifies the dismiss listener, returns to STATUS_IDLE and hides the view, which also
 * starts hidden.
 */
package com.zalmevio.weex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevio.weex.R;

public class ListLoadingView extends FrameLayout implements View.OnClickListener {

	public final static int STATUS_IDLE = 0;
	public final static int STATUS_LOADING = 1;
	public final static int STATUS_EMPTY = 2;
	public final static int STATUS_FAILED = 3;

	private int currentStatus = STATUS_IDLE;
	private OnLoadingViewClickListener listener;
	private OnLoadingDismissClickListener dismissClickListener;

	public interface OnLoadingViewClickListener {
		public void OnLoadingEmptyClick(View view);

		public void OnLoadingFailedClick(View view);
	}
	
//	dismiss loadingView 
	public interface OnLoadingDismissClickListener {
		public void OnLoadingDismissClick(View view);
	}

	public ListLoadingView(Context context) {
		this(context, null);
	}

	public ListLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(getResources().getColor(R.color.common_background_color));
		setVisibility(View.GONE);
	}
	
	public void dismiss() {
		if (dismissClickListener != null) {
			// The dismiss listener is called before the state is reset and the children are
			// removed, so it still sees the old status and layout.
			dismissClickListener.OnLoadingDismissClick(this);
		}
		currentStatus = STATUS_IDLE;
		this.removeAllViews();
		this.setVisibility(View.GONE);
	}

	public int getCurrentStatus() {
		return currentStatus;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// Only the empty and failed states forward the click; the view passed on is the tapped
			// child (the empty image or the failure button), not this view.
			switch (currentStatus) {
				case STATUS_EMPTY:
					listener.OnLoadingEmptyClick(v);
					break;
				case STATUS_FAILED:
					listener.OnLoadingFailedClick(v);
					break;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch that reaches this view, so touches on the placeholder are not
		// passed on to the parent's touch handling.
		return true;
	}

	public void setLoadingViewClickListener(OnLoadingViewClickListener l) {
		listener = l;
	}
	
	public void setLoadingDismissClickListener(OnLoadingDismissClickListener l) {
		dismissClickListener = l;
	}

	public void showLoading() {
		currentStatus = STATUS_LOADING;
		this.removeAllViews();
		LayoutInflater.from(getContext()).inflate(R.layout.listview_loading_refresh, this, true);

		setVisibility(View.VISIBLE);
	}

	public void showLoadingEmpty(int imgRes, String title, String subTitle) {
		this.setVisibility(View.VISIBLE);
		Drawable d = null;
		// -1 means no image: the drawable stays null, and the overload keeps whatever image the
		// inflated layout provides.
		if (imgRes != -1) {
			d = getResources().getDrawable(imgRes);
		}
		showLoadingEmpty(d, title, subTitle);
	}

	public void showLoadingEmpty(Drawable img, String title, String subTitle) {
		currentStatus = STATUS_EMPTY;
		this.removeAllViews();
		LayoutInflater.from(getContext()).inflate(R.layout.listview_loading_empty, this, true);

		if (img != null) {
			((ImageView) findViewById(R.id.iv_empty_img)).setImageDrawable(img);
		}
		// The listener is set even when no drawable is given, so the layout's default image is
		// still clickable.
		findViewById(R.id.iv_empty_img).setOnClickListener(this);
		
		// A null or empty title hides the title view rather than showing blank text; the subtitle
		// follows the same rule.
		if(TextUtils.isEmpty(title))
			findViewById(R.id.tv_empty_title).setVisibility(View.GONE);
		else{
			findViewById(R.id.tv_empty_title).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_empty_title)).setText(title);
		}

		if(TextUtils.isEmpty(subTitle))
			findViewById(R.id.tv_empty_subtitle).setVisibility(View.GONE);
		else{
			findViewById(R.id.tv_empty_subtitle).setVisibility(View.VISIBLE);	
			((TextView) findViewById(R.id.tv_empty_subtitle)).setText(subTitle);	
		}

		setVisibility(View.VISIBLE);
	}

	public void showLoadingFailed() {
		// 1024: generic failure
		showLoadingFailed(1024, null);
		setVisibility(View.VISIBLE);
	}

	public void showLoadingFailed(int errorType, String errorMessage) {
		currentStatus = STATUS_FAILED;
		this.removeAllViews();
		LayoutInflater.from(getContext()).inflate(R.layout.listview_loading_failed, this, true);

		ImageView img = (ImageView) findViewById(R.id.iv_failed_img);
		findViewById(R.id.tv_failed_btn).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.tv_failed_title);

		// 1025: no network connection available
		if (errorType == 1025) {
			img.setImageResource(R.drawable.network_off);
			title.setText(getContext().getString(R.string.network_disable));
		} else {
			img.setImageResource(R.drawable.network_abnormal);
			title.setText(getContext().getString(R.string.network_error));
		}
		// A non-empty message replaces only the title text, and the image still follows errorType,
		// e.g. type 1025 with "Timeout" shows the network_off image titled "Timeout".
		if (!TextUtils.isEmpty(errorMessage)) {
			title.setText(errorMessage);
		}

		setVisibility(View.VISIBLE);
	}
}
