/*
 * Hosts one Weex page inside a title-bar activity. onCreate creates a WXSDKInstance, and while it
 * exists, every Android lifecycle, activity-result and permission callback is forwarded to it. A
 * subclass supplies the host view with setContainer, then calls renderPage with a template string
 * or renderPageByURL with a bundle URL. When the instance has built its root view, onViewCreated
 * swaps that view into the container. createWeexInstance replaces the instance and onDestroy tears
 * it down, and the render methods assume onCreate has already run.
 */
package com.zalmevio.weex;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.core.ui.TitleBarActivity;

import com.zalmevio.weex.interfaces.IModalUIAdapter;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;

/**
 * 将视图转换为Weex视图的Activity基类
 */
public class WXBaseActivity extends TitleBarActivity implements IWXRenderListener {
    private static final String TAG = "WXBaseActivity";
    /**
     * Null before onCreate and after destoryWeexInstance, which is why most of the callbacks check
     * it first.
     */
    private WXSDKInstance mInstance;
    /**
     * Host view for the rendered page; if it is still null when the view is created, the rendered
     * view is attached nowhere.
     */
    private ViewGroup mContainer;

    /**
     * 创建Weex视图实例<br>
     * 使用前确认注册了所需的模块、组件
     */
    protected void createWeexInstance() {
        // 在再次使用之前销毁旧实例
        destoryWeexInstance();
        Rect outRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        mInstance = new WXSDKInstance(this);
        // 绑定自定义监听回调, 这里用于监听视图渲染回调
        mInstance.registerRenderListener(this);
    }

    /**
     * 销毁Weex视图
     */
    protected void destoryWeexInstance() {
        if (mInstance != null) {
            // The listener is detached before destroy so this activity gets no further render
            // callbacks from the discarded instance.
            mInstance.registerRenderListener(null);
            mInstance.destroy();
            mInstance = null;
        }
    }

    protected final ViewGroup getContainer() {
        return mContainer;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mInstance != null) {
            mInstance.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        //返回事件处理
        mInstance.onBackPressed();
        // If the page handles back itself, onActivityBack returns true and the activity stays
        // open; otherwise the activity finishes.
        if (mInstance.onActivityBack()) {
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createWeexInstance();
        // The instance created just above gets the create event, so it is never null here.
        mInstance.onActivityCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The instance gets its destroy event first, and only then is it destroyed and released.
        if (mInstance != null) {
            mInstance.onActivityDestroy();
        }
        destoryWeexInstance();
    }

    /**
     * 通知视图发生了异常
     *
     * @param instance  weex视图实例
     * @param errCode   错误码
     * @param msg       错误消息
     */
    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mInstance != null) {
            mInstance.onActivityPause();
        }
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mInstance != null) {
            mInstance.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mInstance != null) {
            mInstance.onActivityResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mInstance != null) {
            mInstance.onActivityStart();
            // 触发全局事件'onStart'
            mInstance.fireGlobalEventCallback("onStart", null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mInstance != null) {
            mInstance.onActivityStop();
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // 在视图初始化时对其进行填充
        if (mContainer != null) {
            // Clearing first keeps a single Weex root in the container when a page is rendered
            // again.
            mContainer.removeAllViews();
            mContainer.addView(view);
        }
    }

    /**
     * Page name passed to every render call; subclasses can override it, otherwise every page
     * reports the class tag.
     */
    protected String getPageName() {
        return TAG;
    }

    protected void renderPage(String template, String source) {
        renderPage(template, source, null);
    }

    protected void renderPage(String template,
                              String source,
                              String jsonInitData) {
        // source is used only as the bundleUrl option, while the template string is what gets
        // rendered; jsonInitData may be null, as the two-argument overload passes.
        Map<String, Object> options = new HashMap<>();
        options.put("bundleUrl", source);
        mInstance.render(
                getPageName(),
                template,
                options,
                jsonInitData,
                WXRenderStrategy.APPEND_ASYNC);
    }

    protected void renderPageByURL(String url) {
        renderPageByURL(url, null);
    }

    protected void renderPageByURL(String url, String jsonInitData) {
        Map<String, Object> options = new HashMap<>();
        options.put("bundleUrl", url);
        mInstance.renderByUrl(
                getPageName(),
                url,
                options,
                jsonInitData,
                WXRenderStrategy.APPEND_ASYNC
        );
    }

    /**
     * Must be set before the instance reports its view, or the page never appears.
     */
    protected final void setContainer(ViewGroup container) {
        mContainer = container;
    }

    public IModalUIAdapter getModalUIAdatper() {
        return null;
    }
}
