// Stand-in for Alibaba MAN analytics (a vendor service): the page hits and properties it is handed are
// reported nowhere.
package com.alibaba.sdk.android.man;

import android.app.Activity;

import java.util.Map;

public class MANPageHitHelper {
    public void pageAppear(Activity activity) {
    }

    public void pageDisAppear(Activity activity) {
    }

    public void updatePageProperties(Map<String, String> properties) {
    }
}
