// Stand-in for Alibaba cloud push (a vendor service): a BroadcastReceiver whose onReceive hands a push
// event to the entry point named by the extra EXTRA_TYPE. Other extras: "title", "summary", "extra"
// (the notification's extra JSON; for onNotification and onNotificationReceivedInApp it is read as a
// flat JSON object into the map), "messageId", "content", "openType" (int), "openActivity", "openUrl".
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_NOTIFICATION = "notification";
    public static final String TYPE_NOTIFICATION_OPENED = "notification_opened";
    public static final String TYPE_NOTIFICATION_CLICKED_WITH_NO_ACTION = "notification_clicked_with_no_action";
    public static final String TYPE_NOTIFICATION_REMOVED = "notification_removed";
    public static final String TYPE_NOTIFICATION_RECEIVED_IN_APP = "notification_received_in_app";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extra = intent.getStringExtra("extra");
        if (TYPE_MESSAGE.equals(type)) {
            onMessage(context, new CPushMessage(title));
        } else if (TYPE_NOTIFICATION.equals(type)) {
            onNotification(context, title, summary, toMap(extra));
        } else if (TYPE_NOTIFICATION_OPENED.equals(type)) {
            onNotificationOpened(context, title, summary, extra);
        } else if (TYPE_NOTIFICATION_CLICKED_WITH_NO_ACTION.equals(type)) {
            onNotificationClickedWithNoAction(context, title, summary, extra);
        } else if (TYPE_NOTIFICATION_REMOVED.equals(type)) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
        } else if (TYPE_NOTIFICATION_RECEIVED_IN_APP.equals(type)) {
            onNotificationReceivedInApp(context, title, summary, toMap(extra), intent.getIntExtra("openType", 0),
                    intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
        }
    }

    private static Map<String, String> toMap(String json) {
        if (json == null) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            return null;
        }
        return map;
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extra) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extra) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }
}
