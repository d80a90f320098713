/*
 * Weex JS module that forwards loading, alert, action-sheet, toast and progress requests to the
 * IModalUIAdapter of the hosting activity. Each call first looks up the adapter; if the Weex
 * context is not a WXBaseActivity, the call does nothing. JSON parameters are parsed into plain
 * fields. A parse failure is logged and the adapter is still called with whatever fields were
 * read, except for showSheet, which needs at least one button. When the activity is destroyed, the
 * adapter is destroyed too.
 */
package com.zalmevio.weex.module;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevio.weex.WXBaseActivity;
import com.zalmevio.weex.interfaces.IModalUIAdapter;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.utils.WXLogUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * weex UI交互处理
 */
public class ModalUIModule extends WXModule {

    /**
     * Key names read from the JSON parameter strings that JS passes in.
     */
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String IMAGE = "image";
    public static final String LEFT_TITLE = "left_title";
    public static final String RIGHT_TITLE = "right_title";
    public static final String CANCEL_TITLE = "cancel_title";

    @JSMethod(uiThread = true)
    public void showLoading() {
        IModalUIAdapter modalUIAdatper = getModalUIAdapter(mWXSDKInstance);
        if (modalUIAdatper != null) {
            modalUIAdatper.showLoading();
        }
    }

    @JSMethod(uiThread = true)
    public void showLoadingEmpty(String param) {
        String title = null;
        String image = null;
        try {
            // A null or malformed param throws inside the try and is caught, so the adapter still
            // shows the empty state with a null title and image.
            JSONObject jsonObject = JSON.parseObject(param);
            title = jsonObject.getString(TITLE);
            image = jsonObject.getString(IMAGE);
        } catch (Exception e) {
            WXLogUtils.e("[WXModalUIModule] showLoadingEmpty param parse error ", e);
        }

        IModalUIAdapter modalUIAdatper = getModalUIAdapter(mWXSDKInstance);
        if (modalUIAdatper != null) {
            modalUIAdatper.showLoadingEmpty(title, image);
        }
    }

    @JSMethod(uiThread = true)
    public void showLoadingFailure() {
        IModalUIAdapter modalUIAdatper = getModalUIAdapter(mWXSDKInstance);
        if (modalUIAdatper != null) {
            modalUIAdatper.showLoadingFailure();
        }
    }

    @JSMethod(uiThread = true)
    public void dismissLoading() {
        IModalUIAdapter modalUIAdatper = getModalUIAdapter(mWXSDKInstance);
        if (modalUIAdatper != null) {
            modalUIAdatper.dismissLoading();
        }
    }

    @JSMethod(uiThread = true)
    public void showAlert(String param, final JSCallback callback) {
        String title = null;
        String content = null;
        String leftTitle = null;
        String rightTitle = null;
        try {
            // The param goes through a UTF-8 URL encode and decode before parsing. A null param
            // throws here and is caught, and the alert is then shown with all four texts null.
            JSONObject jsonObject = JSON.parseObject(URLDecoder.decode(URLEncoder.encode(param, "utf-8"), "utf-8"));
            title = jsonObject.getString(TITLE);
            content = jsonObject.getString(CONTENT);
            leftTitle = jsonObject.getString(LEFT_TITLE);
            rightTitle = jsonObject.getString(RIGHT_TITLE);
        } catch (Exception e) {
            WXLogUtils.e("[WXModalUIModule] alert param parse error ", e);
        }

        IModalUIAdapter modalUIAdatper = getModalUIAdapter(mWXSDKInstance);
        if (modalUIAdatper != null) {
            // The callback is handed to the adapter unchanged; this module never invokes it.
            modalUIAdatper.showAlert(title, content, leftTitle, rightTitle, callback);
        }
    }

    @JSMethod(uiThread = true)
    public void showSheet(String param, final JSCallback buttonCallback, final JSCallback cancelBlock) {
        String[] buttons = null;
        String cancelTitle = null;

        try {
            JSONObject jsonObject = JSON.parseObject(param);
            // A missing "buttons" key makes getJSONArray return null, and the resulting exception
            // is caught, leaving buttons null.
            buttons = jsonObject.getJSONArray("buttons").toArray(new String[0]);
            cancelTitle = jsonObject.getString(CANCEL_TITLE);
        } catch (Exception e) {
            WXLogUtils.e("[WXModalUIModule] showSheet param parse error ", e);
        }

        // A sheet with no buttons is never shown, and neither callback is invoked.
        if (buttons == null || buttons.length < 1) {
            return;
        }

        IModalUIAdapter modalUIAdatper = getModalUIAdapter(mWXSDKInstance);
        if (modalUIAdatper != null) {
            modalUIAdatper.showSheet(buttons, cancelTitle, buttonCallback, cancelBlock);
        }
    }

    @JSMethod(uiThread = true)
    public void showToast(String param) {
        IModalUIAdapter modalUIAdatper = getModalUIAdapter(mWXSDKInstance);
        if (modalUIAdatper != null) {
            // The raw param string is passed through without JSON parsing.
            modalUIAdatper.showToast(param);
        }
    }

    @JSMethod(uiThread = true)
    public void showProgress() {
        IModalUIAdapter modalUIAdatper = getModalUIAdapter(mWXSDKInstance);
        if (modalUIAdatper != null) {
            modalUIAdatper.showProgress();
        }
    }

    @JSMethod(uiThread = true)
    public void dismissProgress() {
        IModalUIAdapter modalUIAdatper = getModalUIAdapter(mWXSDKInstance);
        if (modalUIAdatper != null) {
            modalUIAdatper.dismissProgress();
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        IModalUIAdapter modalUIAdatper = getModalUIAdapter(mWXSDKInstance);
        if (modalUIAdatper != null) {
            // Lets the adapter release whatever it holds when the hosting activity goes away.
            modalUIAdatper.destroy();
        }
    }

    /**
     * Returns null for any context other than a WXBaseActivity, and every caller treats that as
     * "do nothing".
     */
    private IModalUIAdapter getModalUIAdapter(WXSDKInstance wxsdkInstance) {
        Context baseContext = wxsdkInstance.getContext();
        if (baseContext instanceof WXBaseActivity) {
            return ((WXBaseActivity) baseContext).getModalUIAdatper();
        }
        return null;
    }
}
