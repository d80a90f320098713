/*
 * Builds a centered popup from the content-dialog layout and fills in its title and content text
 * each time showContent is called. The close button and a touch outside both dismiss it, so one
 * instance can be shown again with new text.
 */
package com.zalmevio.sparta.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.databinding.DialogBaseBinding;
import com.zalmevio.widget.PopupDialog;
import com.zalmevio.widget.util.DensityUtil;
import app.core.ui.TitleBarActivity;

/**
 * Dialog showing a title and a content text with a close button.
 */

public class ContentDialog {

    private PopupDialog dialog;
    private TitleBarActivity activity;
    private DialogBaseBinding binding;

    public ContentDialog(Context context) {
        // The context must be a TitleBarActivity; any other context throws ClassCastException
        // here.
        activity = (TitleBarActivity) context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_content_dialog, null, false);
        // The width in pixels is the screen width minus 30 dp, e.g. 1080 minus 90 at a density of
        // 3, giving 990; the height wraps the content.
        dialog = new PopupDialog(activity, binding.getRoot(), DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 30), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelOnTouchOutside(true);
        dialog.setGravity(Gravity.CENTER);

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void showContent(String title, String content) {
        binding.titleText.setText(title);
        binding.contentText.setText(content);
        dialog.show();
    }
}
