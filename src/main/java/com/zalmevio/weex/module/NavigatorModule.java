/*
 * Weex JS module that drives the host TitleBarActivity: it sets up title-bar items, opens and
 * closes pages, and routes results and back presses to JS. Pages opened through openUrl use
 * request code SELECT_DATA. The JSCallback saved by push or present is later invoked in
 * onActivityResult with the parsed "data" extra that the closed page set through close.
 * setNavBarLeftItem stores a callback that onActivityBack invokes to consume back presses. Only
 * one result callback and one back callback are kept, so each new push or present replaces the
 * result callback before it has fired.
 */
package com.zalmevio.weex.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.widget.TitleBar;
import app.core.ui.TitleBarActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevio.image.ImageLoader;
import com.zalmevio.weex.R;
import com.zalmevio.weex.WXBaseActivity;
import com.zalmevio.widget.util.DensityUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class NavigatorModule extends WXModule {

    public static final int SELECT_DATA = 2017;
    /**
     * Set by removeNavBarLeftItem; when no back callback is registered, onActivityBack returns it,
     * so back presses are consumed once the left item is removed.
     */
    private boolean isBack = false;
    private JSCallback callback;
    private JSCallback backCallback;

    /**
     * Returns null when the context is not a TitleBarActivity; the title-bar methods check for
     * this, while the navigation methods below cast the context directly and so require a
     * TitleBarActivity.
     */
    private TitleBar getTitleBar() {
        if (mWXSDKInstance.getContext() instanceof TitleBarActivity) {
            return ((TitleBarActivity) mWXSDKInstance.getContext()).getTitleBar();
        }
        return null;
    }

    @JSMethod(uiThread = true)
    public void setNavBarTitle(String param) {
        if (getTitleBar() != null) {
            getTitleBar().setTitle(param);
        }
    }

    @JSMethod(uiThread = true)
    public void setNavBarLeftItem(String param, JSCallback callback) {
        // Stored before any parsing or title-bar check, so onActivityBack routes back presses to
        // JS even when no button could be set up.
        backCallback = callback;
        String type = "";
        try {
            JSONObject jsonObject = JSON.parseObject(param);
            type = jsonObject.getString("type");
            // A missing or empty type defaults to "back". If parsing throws, type stays "", which
            // matches no branch below, so the title bar is left unchanged.
            if (type == null || type.equals("")) {
                type = "back";
            }
        } catch (Exception e) {
        }
        if (getTitleBar() != null) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Kept alive so every tap reaches JS, as every back press does in onActivityBack.
                    backCallback.invokeAndKeepAlive(null);
                }
            };
            if ("back".equalsIgnoreCase(type)) {
                getTitleBar().setBackClickListener(onClickListener);
            } else if ("close".equalsIgnoreCase(type)) {
                getTitleBar().setLeftImageItem(R.drawable.close, onClickListener);
            } else if ("cancel".equalsIgnoreCase(type)) {
                View view = LayoutInflater.from(mWXSDKInstance.getContext()).inflate(R.layout.titlebar_left_text, null);
                ((TextView) view.findViewById(R.id.tv_title_left)).setText(R.string.cancel);
                getTitleBar().setLeftView(view, onClickListener);
            } else if ("done".equalsIgnoreCase(type)) {
                View view = LayoutInflater.from(mWXSDKInstance.getContext()).inflate(R.layout.titlebar_left_text, null);
                ((TextView) view.findViewById(R.id.tv_title_left)).setText(R.string.done);
                getTitleBar().setLeftView(view, onClickListener);
            }
        }
    }

    @JSMethod(uiThread = true)
    public void addNavBarRightItem(String param, final JSCallback callback) {
        String type = null;
        String title = null;
        String image = null;
        try {
            JSONObject jsonObject = JSON.parseObject(param);
            type = jsonObject.getString("identifier");
            title = jsonObject.getString("title");
            image = jsonObject.getString("image");
        } catch (Exception e) {
        }
        // An identifier is required, plus a title or an image. When both are given, the title wins
        // and the image is ignored.
        if (TextUtils.isEmpty(type) || (TextUtils.isEmpty(title) && TextUtils.isEmpty(image))) {
            return;
        }
        if (getTitleBar() != null) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.invokeAndKeepAlive(null);
                }
            };
            if (!TextUtils.isEmpty(title)) {
                getTitleBar().addRightItem(type, title, onClickListener);
            } else {
                Context context = mWXSDKInstance.getContext();
                ImageView imageView = new ImageView(context);
                // Image items are 44dp square with a 10dp left margin, converted to pixels for the
                // current screen density.
                int margin = DensityUtil.dp2px(context, 10.0F);
                int size = DensityUtil.dp2px(context, 44.0F);

                android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(size,
                        size);
                lp.setMargins(margin, 0, 0, 0);
                imageView.setLayoutParams(lp);
                getTitleBar().addRightView(type, imageView, onClickListener);
                ImageLoader.load(mWXSDKInstance.getContext(), image, imageView);
            }
        }
    }

    @JSMethod(uiThread = true)
    public void removeNavBarLeftItem() {
        isBack = true;
        ((WXBaseActivity) mWXSDKInstance.getContext()).getTitleBar().setLeftImageItem(-1, null);
    }

    @JSMethod(uiThread = true)
    public void removeNavBarRightItem(String param) {
        if (getTitleBar() != null) {
            // An empty or null identifier clears every right item; otherwise only the item with
            // that identifier is removed.
            if (TextUtils.isEmpty(param)) {
                getTitleBar().removeAllRightItems();
            } else {
                getTitleBar().removeRightItem(param);
            }
        }
    }

    @JSMethod(uiThread = true)
    public void pop(String data) {
        close(data, TitleBarActivity.TRANSITION_POP);
    }

    @JSMethod(uiThread = true)
    public void popAndPresent(String title, String url) {
        // Passes null data, so no result is set for the caller. openType 1 opens the page the way
        // present does and 0 the way push does.
        close(null, TitleBarActivity.TRANSITION_POP);
        openUrl(title, url, 1);
    }

    @JSMethod(uiThread = true)
    public void popAndPush(String data, String title, String url) {
        close(data, TitleBarActivity.TRANSITION_POP);
        openUrl(title, url, 0);
    }

    @JSMethod(uiThread = true)
    public void dismiss(String data) {
        close(data, TitleBarActivity.TRANSITION_DISMISS);
    }

    @JSMethod(uiThread = true)
    public void dismissAndPresent(String title, String url) {
        close(null, TitleBarActivity.TRANSITION_DISMISS);
        openUrl(title, url, 1);
    }

    @JSMethod(uiThread = true)
    public void dismissAndPush(String data, String title, String url) {
        close(data, TitleBarActivity.TRANSITION_DISMISS);
        openUrl(title, url, 0);
    }

    @JSMethod(uiThread = true)
    public void push(String title, String url, JSCallback callback) {
        // Replaces any earlier result callback; only the latest push or present receives the
        // result in onActivityResult.
        this.callback = callback;
        openUrl(title, url, 0);
    }

    @JSMethod(uiThread = true)
    public void pushUrl(String url) {
        Intent intent = new Intent();
        // Hands the url to whichever app handles ACTION_VIEW, so the page opens outside this Weex
        // flow and its result never reaches onActivityResult.
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        ((TitleBarActivity) mWXSDKInstance.getContext()).startActivity(intent);
    }

    @JSMethod(uiThread = true)
    public void present(String title, String url, JSCallback callback) {
        this.callback = callback;
        openUrl(title, url, 1);
    }

    @JSMethod(uiThread = true)
    public void callTel(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        ((TitleBarActivity) mWXSDKInstance.getContext()).startActivity(intent);
    }

    @JSMethod(uiThread = true)
    public void downloadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            // An empty url falls back to a fixed download address, which is then opened like any
            // other url.
            url = "http://downloads.example/apk/app_android.apk";
        }
        pushUrl(url);
    }

    private void openUrl(String title, String url, int openType) {
        // An empty url is ignored silently, and any callback already stored by push or present
        // stays pending.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ((TitleBarActivity) mWXSDKInstance.getContext()).startActivityForResult(title, url, SELECT_DATA, openType);
    }

    @JSMethod(uiThread = true)
    public void popToTargetController(JSONObject param) {
        if (param == null) {
            return;
        }
        Intent intent = new Intent();
        // Returns the target identifier as a RESULT_OK extra before finishing, so the previous
        // activity can decide where to stop.
        intent.putExtra("identifier", param.getString("identifier"));
        ((TitleBarActivity) mWXSDKInstance.getContext()).setResult(Activity.RESULT_OK, intent);
        ((TitleBarActivity) mWXSDKInstance.getContext()).finish(6);
    }

    private void close(String data, int code) {
        // Empty data, "[]" and "{}" finish the page without setting a result. For example,
        // close("{}", code) only finishes, and onActivityResult in the caller then sees no
        // RESULT_OK from this call.
        if (!TextUtils.isEmpty(data) && !"[]".equals(data) && !"{}".equals(data)) {
            Intent intent = new Intent();
            intent.putExtra("data", data);
            ((TitleBarActivity) mWXSDKInstance.getContext()).setResult(Activity.RESULT_OK, intent);
        }
        ((TitleBarActivity) mWXSDKInstance.getContext()).finish(code);
    }

    @Override
    public boolean onActivityBack() {
        if (backCallback != null) {
            backCallback.invokeAndKeepAlive(null);
            return true;
        }
        return isBack;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of pages opened through openUrl with RESULT_OK are delivered; a cancelled
        // page leaves the callback untouched.
        if (requestCode == SELECT_DATA && resultCode == Activity.RESULT_OK) {
            if (callback != null) {
                Object result = null;
                try {
                    String d = data.getStringExtra("data");
                    if (!TextUtils.isEmpty(d)) {
                        // The leading character picks the type: "[" gives a JSONArray, "{" a
                        // JSONObject, and anything else the raw string. For example, "[]" parses
                        // to an empty array and is dropped. A null Intent or invalid JSON throws
                        // and is swallowed, and the callback is then not invoked.
                        if (d.startsWith("[")) {
                            JSONArray jsonObject = JSON.parseArray(d);
                            if (!jsonObject.isEmpty()) {
                                result = jsonObject;
                            }
                        } else if (d.startsWith("{")) {
                            JSONObject jsonObject = JSON.parseObject(d);
                            if (!jsonObject.isEmpty()) {
                                result = jsonObject;
                            }
                        } else {
                            result = d;
                        }
                    }
                } catch (Exception e) {
                }
                if (result != null) {
                    // invoke rather than invokeAndKeepAlive, so the callback fires at most once.
                    callback.invoke(result);
                }
            }
        }
    }
}
