/*
 * Hosts one weex page. onCreate reads the bundle address and identifier from the deep link or the
 * extras, then render resolves the address and hands it, with the data extra, to the base class; a
 * lazily added LoadingView shows loading, failure and retry. The base class's render callbacks
 * dismiss the overlay or switch it to the failed state. The modalUI adapter drives the same
 * overlay, plus at most one dialog and one progress dialog at a time, and its destroy closes both
 * dialogs.
 */
package com.zalmevio.sparta.weex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.zalmevio.image.ImageLoader;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.common.DomainConfig;
import com.zalmevio.sparta.util.ToastUtils;
import com.zalmevio.sparta.widget.LoadingView;
import com.zalmevio.weex.WXBaseActivity;
import com.zalmevio.weex.interfaces.IModalUIAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The page of costpro://weex?url=&lt;bundle&gt;[&amp;identifier=..]: renders the bundle from the CDN
 * domain with the "data" extra as init data, and gives the modalUI module its loading view,
 * dialogs and toasts. A result carrying another page's identifier (popToTargetController) is
 * passed on until it reaches that page.
 */
public class WXPageActivity extends WXBaseActivity {
    private String url;
    private String identifier;
    private LoadingView loadingView;
    private ProgressDialog progressDialog;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bare FrameLayout serves as the content view and as the container the weex view is
        // rendered into.
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        setContainer(container);
        Uri uri = getIntent().getData();
        // A deep link takes url from its query; an intent without data uses the "url" extra
        // instead and then has no identifier.
        url = uri == null ? getIntent().getStringExtra("url") : uri.getQueryParameter("url");
        identifier = uri == null ? null : uri.getQueryParameter("identifier");
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            getTitleBar().setTitle(title);
        }
        getTitleBar().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Tapping the failed state retries the same render; taps on the empty state are ignored.
        getLoadingView().setLoadingViewClickListener(new LoadingView.OnLoadingClickListener() {
            @Override
            public void OnLoadingFailedClick(View view) {
                render();
            }

            @Override
            public void OnLoadingEmptyClick(View view) {
            }
        });
        render();
    }

    private void render() {
        // Without an address nothing is rendered and the failed state shows at once.
        if (TextUtils.isEmpty(url)) {
            getLoadingView().showError(0, null);
            return;
        }
        getLoadingView().showLoading();
        renderPageByURL(DomainConfig.resolveUrl(url), getIntent().getStringExtra("data"));
    }

    public String getUrl() {
        return url;
    }

    public String getIdentifier() {
        return identifier;
    }

    @Override
    protected String getPageName() {
        return TextUtils.isEmpty(identifier) ? url : identifier;
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        getLoadingView().dismiss();
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        getLoadingView().showError(0, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: pages A (identifier a), B and C are stacked, and C returns RESULT_OK with
        // identifier a. B's identifier differs, so B returns the same intent and finishes; A's
        // identifier matches, so A handles the result through the base class.
        String target = data == null ? null : data.getStringExtra("identifier");
        if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(target) && !target.equals(identifier)) {
            // Not this page: pass the pop on to the page below.
            setResult(Activity.RESULT_OK, data);
            finish(6);
            return;
        }
        // Results without a target, with another result code, or aimed at this page go to the base
        // class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private LoadingView getLoadingView() {
        if (loadingView == null) {
            loadingView = new LoadingView(this);
            // Added over the content on first use, so it covers the rendered page; render and the
            // adapter both reach it through this getter.
            addContentView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return loadingView;
    }

    private void showDialog(AlertDialog.Builder builder) {
        // Only one alert or sheet is open at a time; a new one dismisses the previous one.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = builder.show();
    }

    /**
     * Builds the {index: n} map passed to the modal callbacks.
     */
    private static Map<String, Object> index(int index) {
        Map<String, Object> result = new HashMap<>();
        result.put("index", index);
        return result;
    }

    private final IModalUIAdapter modalUIAdapter = new IModalUIAdapter() {
        @Override
        public void showLoading() {
            getLoadingView().showLoading();
        }

        @Override
        public void showLoadingEmpty(String title, String image) {
            // -1 hides the empty image; when an image URL is given, the same view is shown again
            // and filled by ImageLoader.
            getLoadingView().showEmpty(-1, title, null);
            if (!TextUtils.isEmpty(image)) {
                ImageView imageView = (ImageView) getLoadingView().findViewById(R.id.loading_empty_img);
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.load(WXPageActivity.this, image, imageView);
            }
        }

        @Override
        public void showLoadingFailure() {
            getLoadingView().showError(0, null);
        }

        @Override
        public void dismissLoading() {
            getLoadingView().dismiss();
        }

        /** The callback gets {index}: 0 for the left button, 1 for the right one. */
        @Override
        public void showAlert(String title, String content, String leftTitle, String rightTitle, final JSCallback callback) {
            // Not cancelable, so the dialog closes only through a button, and the callback always
            // gets an index.
            AlertDialog.Builder builder = new AlertDialog.Builder(WXPageActivity.this)
                    .setTitle(title)
                    .setMessage(content)
                    .setCancelable(false);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (callback != null) {
                        callback.invoke(index(which == DialogInterface.BUTTON_NEGATIVE ? 0 : 1));
                    }
                }
            };
            // The left button is optional; the right one always exists and defaults to the system
            // OK text.
            if (!TextUtils.isEmpty(leftTitle)) {
                builder.setNegativeButton(leftTitle, listener);
            }
            builder.setPositiveButton(TextUtils.isEmpty(rightTitle) ? getString(android.R.string.ok) : rightTitle, listener);
            showDialog(builder);
        }

        /** buttonCallback gets {index} of the chosen button; cancelCallback is called on cancel. */
        @Override
        public void showSheet(String[] buttons, String cancelTitle, final JSCallback buttonCallback, final JSCallback cancelCallback) {
            // The cancel callback is attached only to the negative button and is invoked with
            // null.
            DialogInterface.OnClickListener cancel = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (cancelCallback != null) {
                        cancelCallback.invoke(null);
                    }
                }
            };
            showDialog(new AlertDialog.Builder(WXPageActivity.this)
                    .setItems(buttons, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (buttonCallback != null) {
                                // which is the position in buttons, so the first entry reports
                                // index 0.
                                buttonCallback.invoke(index(which));
                            }
                        }
                    })
                    .setNegativeButton(TextUtils.isEmpty(cancelTitle) ? getString(R.string.cancel) : cancelTitle, cancel));
        }

        @Override
        public void showToast(String text) {
            ToastUtils.showToast(WXPageActivity.this, text);
        }

        @Override
        public void showProgress() {
            // At most one progress dialog exists; it has no title, shows the weex_loading text and
            // is cancelable.
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(WXPageActivity.this, null, getString(R.string.weex_loading), false, true);
            }
        }

        @Override
        public void dismissProgress() {
            if (progressDialog != null) {
                progressDialog.dismiss();
                // Cleared so the next showProgress creates a new dialog.
                progressDialog = null;
            }
        }

        @Override
        public void destroy() {
            // Closes the progress dialog and the current alert or sheet; the loading overlay is
            // left as it is.
            dismissProgress();
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }
    };

    @Override
    public IModalUIAdapter getModalUIAdatper() {
        return modalUIAdapter;
    }
}
