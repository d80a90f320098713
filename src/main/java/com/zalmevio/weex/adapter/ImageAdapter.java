/*
 * Loads Weex image URLs into ImageViews through the app's ImageLoader. The work always runs on the
 * UI thread, posted with no delay.
 */
package com.zalmevio.weex.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.zalmevio.image.ImageLoader;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

/**
 * Weex下图片加载接口
 */
public class ImageAdapter implements IWXImgLoaderAdapter {
    @Override
    public void setImage(final String url, final ImageView imageView, WXImageQuality quality, WXImageStrategy strategy) {
        WXSDKManager.getInstance().postOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Views without layout params are skipped entirely.
                if (imageView == null || imageView.getLayoutParams() == null) {
                    return;
                }
                if (TextUtils.isEmpty(url)) {
                    imageView.setImageBitmap(null);
                    return;
                }
                String finalUrl = url;
                if (finalUrl.startsWith("//")) {
                    finalUrl = "http:" + url;
                }
                // An empty URL clears the image above, but a non-empty URL loads only when both
                // layout dimensions are positive; a MATCH_PARENT (-1) or WRAP_CONTENT (-2) size
                // skips the load.
                if (imageView.getLayoutParams().width <= 0 || imageView.getLayoutParams().height <= 0) {
                    return;
                }
                ImageLoader.load(imageView.getContext(), finalUrl, imageView);
            }
        }, 0);
    }
}
