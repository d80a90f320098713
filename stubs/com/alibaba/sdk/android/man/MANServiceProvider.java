// Stand-in for Alibaba MAN analytics (a vendor service): the one MANService of the process.
package com.alibaba.sdk.android.man;

public class MANServiceProvider {
    private static final MANService SERVICE = new MANService();

    public static MANService getService() {
        return SERVICE;
    }
}
