// Stand-in for Alibaba MAN analytics (a vendor service): its analytics and page-hit parts.
package com.alibaba.sdk.android.man;

public class MANService {
    private final MANAnalytics analytics = new MANAnalytics();
    private final MANPageHitHelper pageHitHelper = new MANPageHitHelper();

    public MANAnalytics getMANAnalytics() {
        return analytics;
    }

    public MANPageHitHelper getMANPageHitHelper() {
        return pageHitHelper;
    }
}
