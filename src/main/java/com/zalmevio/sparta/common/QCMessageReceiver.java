/*
 * Receives push events from the Alibaba push SDK, writing most of them to the log. The one event
 * with behaviour is opening a notification: its extra string is parsed as JSON into a
 * MessageModel, and a scheme in it is launched as a view intent inside this app.
 */
package com.zalmevio.sparta.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.zalmevio.datamodel.JsonUtils;
import com.zalmevio.sparta.common.model.MessageModel;

import java.util.Map;

public class QCMessageReceiver extends MessageReceiver {

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // The title is read inside the try, so any exception while building the log line is only
        // logged and never leaves the callback.
        try {
            Log.i("receiver", "收到一条推送消息 ： " + cPushMessage.getTitle());
        } catch (Exception e) {
            Log.i("receiver", e.toString());
        }
    }

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // 获取云推送透传的扩展属性键值对
        if (extraMap != null) {
            // Each key/value pair passed through with the notification is logged; a null map logs
            // a single notice instead.
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                Log.i("receiver", "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
        } else {
            Log.i("receiver", "@收到通知 && 自定义消息为空");
        }
        Log.i("receiver", "收到一条推送通知 ： " + title);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extra) {
        Log.i("receiver", "onNotificationClickedWithNoAction ： " +" " + " : " + title + " : " + summary + " : " + extra);
    }

    @Override
    public void onNotificationRemoved(Context context, String extra) {
        Log.i("receiver", "onNotificationRemoved ： " + extra);
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extra) {
        Log.i("receiver", "onNotificationOpened ： " +" " + " : " + title + " : " + summary + " : " + extra);
        // Nothing happens for an empty extra, for extra that does not parse, or for a message
        // whose scheme is empty.
        if (!TextUtils.isEmpty(extra)) {
            MessageModel msg = JsonUtils.parseObject(extra, MessageModel.class);
            if (msg != null && !TextUtils.isEmpty(msg.getScheme())) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.getScheme()));
                // Setting the package means only this app's own activities can resolve the scheme
                // URI.
                i.setPackage(context.getPackageName());
                // The context here is not an Activity, so NEW_TASK is needed for startActivity to
                // succeed.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        }
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.i("receiver", "onNotificationReceivedInApp ： " +" " + " : " + title + " : " + summary + "  "+ extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only defers to the base receiver; no handling is added here.
        super.onReceive(context, intent);
    }

}
