/*
 * Shows a titled screen whose text view displays the "crashInfo" string extra from the launching
 * intent; setContentView must come before findViewById, or the lookup returns null.
 */
package com.zalmevio.debug.activity;

import android.os.Bundle;
import android.widget.TextView;

import app.core.ui.TitleBarActivity;
import app.res.LayoutRes;
import app.res.ViewIds;

public class DebugCrashDetailActivity extends TitleBarActivity {
    TextView crashInfoView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.crash_info_detail_activity);
        getTitleBar().setTitle("崩溃日志详情");
        this.crashInfoView = (TextView) findViewById(ViewIds.crash_info_detail_tv);
        this.crashInfoView.setText(getIntent().getStringExtra("crashInfo"));
    }
}
