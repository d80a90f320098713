/*
 * An overlay that inflates view_loading into itself, with the progress, empty and failed children
 * found once in the constructor. Every show call goes through show, which makes exactly one child
 * visible and then shows the overlay; dismiss hides only the overlay and leaves the children as
 * they were.
 */
package com.zalmevio.sparta.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevio.sparta.R;

/**
 * Overlay showing one state at a time: loading, empty or failed. Hidden until a state is shown;
 * dismiss() hides it. Clicks on the empty state and on the failed state's retry button go to the
 * listener.
 */
public class LoadingView extends FrameLayout {

    public interface OnLoadingClickListener {
        void OnLoadingFailedClick(View view);

        void OnLoadingEmptyClick(View view);
    }

    private OnLoadingClickListener listener;
    private View progress;
    private View empty;
    private View failed;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_loading, this, true);
        // The widget_background color is painted over whatever lies below.
        setBackgroundColor(getResources().getColor(R.color.widget_background));
        progress = findViewById(R.id.loading_progress);
        empty = findViewById(R.id.loading_empty);
        failed = findViewById(R.id.loading_failed);
        // The whole empty area is clickable, while on the failed state only the retry button is.
        empty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.OnLoadingEmptyClick(v);
            }
        });
        findViewById(R.id.loading_failed_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.OnLoadingFailedClick(v);
            }
        });
        // Hidden until a show call, so adding the view to a layout shows nothing.
        setVisibility(View.GONE);
    }

    public void setLoadingViewClickListener(OnLoadingClickListener l) {
        listener = l;
    }

    public void showLoading() {
        show(progress);
    }

    /** imgRes -1: no image; empty texts are hidden. */
    public void showEmpty(int imgRes, String title, String subTitle) {
        ImageView img = findViewById(R.id.loading_empty_img);
        if (imgRes != -1) {
            // With -1 the image resource is left unchanged and the image view is only hidden.
            img.setImageResource(imgRes);
        }
        img.setVisibility(imgRes != -1 ? View.VISIBLE : View.GONE);
        setText(R.id.loading_empty_title, title);
        setText(R.id.loading_empty_subtitle, subTitle);
        show(empty);
    }

    /** errorCode: the failed request's status; a non-empty message replaces the default title. */
    public void showError(int errorCode, String message) {
        setText(R.id.loading_failed_title, TextUtils.isEmpty(message)
                ? getContext().getString(R.string.widget_loading_failed) : message);
        show(failed);
    }

    public void dismiss() {
        // The children keep their visibility, but the next show call sets them again.
        setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While shown, the overlay keeps touches from the views beneath.
        return true;
    }

    private void show(View state) {
        // Afterwards exactly one of the three children is visible, and then the overlay is shown.
        progress.setVisibility(state == progress ? View.VISIBLE : View.GONE);
        empty.setVisibility(state == empty ? View.VISIBLE : View.GONE);
        failed.setVisibility(state == failed ? View.VISIBLE : View.GONE);
        setVisibility(View.VISIBLE);
    }

    private void setText(int id, String text) {
        TextView view = findViewById(id);
        view.setText(text);
        // The line is hidden for null or empty text, so no blank gap remains.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
