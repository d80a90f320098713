// Stand-in for Alibaba cloud push (a vendor service): a pass-through message (no notification shown).
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private final String title;

    public CPushMessage(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
