/*
 * About screen that shows the channel name and JS version. It also hides a way into DebugActivity.
 * A receiver tracks whether a headset is plugged in; while it is, taps counted inside a 5-second
 * window open the debug page on the tenth tap. A toast shows the remaining count from the seventh
 * tap on. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.zalmevio.sparta.home.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.util.AppUtils;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.account.activity.DebugActivity;
import com.zalmevio.sparta.base.ui.BaseActivity;
import com.zalmevio.sparta.databinding.AboutBinding;
import com.zalmevio.sparta.weex.WXHotUpdate;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    AboutBinding binding;
    /**
     * Time of the first tap in the current run, not of the last tap.
     */
    long lastClickTime;
    int clickCount;
    private Toast toast;

    boolean headsetPlugged = false;

    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                // State 1 means plugged in. 0, any other value or a missing extra (-1) counts as
                // unplugged.
                int state = intent.getIntExtra("state", -1);
                switch (state) {
                    case 0:
                        headsetPlugged = false;
                        break;
                    case 1:
                        headsetPlugged = true;
                        break;
                    default:
                        headsetPlugged = false;
                        break;
                }
            }
        }
    };

    public void openDebugActivity() {
        startActivity(new Intent(AboutActivity.this, DebugActivity.class));
    }

    public void registerHeadsetReceiver() {
        IntentFilter intFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        // ACTION_HEADSET_PLUG is a sticky broadcast, so registering also delivers the current
        // headset state right away.
        registerReceiver(headsetReceiver, intFilter);
    }

    public void showToast(String text) {
        // Cancels the previous toast so the countdown messages replace each other instead of
        // queuing.
        if (null != toast) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    // 插入耳机后连续点击10次进入调试页面
    @Override
    public void onClick(View v) {
        if (!headsetPlugged) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // The window is measured from the run's first tap, so all ten taps must land within 5
        // seconds of it. Otherwise the count restarts.
        if (currentTime - lastClickTime > 5000) {
            clickCount = 0;
            lastClickTime = currentTime;
        }
        clickCount++;
        if (clickCount >= 10) {
            // Setting 0 makes the next tap fall outside the window, so counting starts again after
            // the debug page opens.
            lastClickTime = 0;
            openDebugActivity();
        } else if (clickCount >= 7) {
            // Shown for taps 7, 8 and 9, with counts 3, 2 and 1.
            showToast("再按" + (10-clickCount) + "次进入切换模式");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerHeadsetReceiver();
        getTitleBar().setTitle(getString(R.string.about_title));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        binding.setCompanyName(AppUtils.getChannel(this));
        binding.setOtherInfo(WXHotUpdate.getJsVersion());
        binding.setClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(headsetReceiver);
    }
}
