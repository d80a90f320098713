// Stand-in for Apache Cordova: the engine's view, a plain android.webkit.WebView that layouts can inflate.
package org.apache.cordova.engine;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SystemWebView extends WebView {
    public SystemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
