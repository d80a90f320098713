// Stand-in for Alibaba MAN analytics (a vendor service): keeps its setup; nothing is reported anywhere.
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;

public class MANAnalytics {
    private String channel;

    public void init(Application application, Context context) {
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
