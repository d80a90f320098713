// Stand-in for Alibaba MAN analytics (a vendor service): keeps the page on screen and its properties;
// nothing is reported anywhere.
package com.alibaba.sdk.android.man;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class MANPageHitHelper {
    private String currentPage;
    private final Map<String, String> pageProperties = new HashMap<String, String>();

    public void pageAppear(Activity activity) {
        currentPage = activity.getClass().getName();
        pageProperties.clear();
    }

    public void pageDisAppear(Activity activity) {
        if (activity.getClass().getName().equals(currentPage)) {
            currentPage = null;
        }
    }

    public void updatePageProperties(Map<String, String> properties) {
        pageProperties.putAll(properties);
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public Map<String, String> getPageProperties() {
        return pageProperties;
    }
}
