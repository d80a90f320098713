/*
 * Builds a list screen from CrashHandler.getCrashList, one row per saved report. Tapping a row
 * opens DebugCrashDetailActivity with that report's full text under the extra "crashInfo".
 */
package com.zalmevio.debug.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.core.ui.TitleBarActivity;
import app.res.LayoutRes;
import app.res.ViewIds;

import com.zalmevio.log.crash.CrashHandler;

import java.util.List;

/**
 * The crash reports CrashHandler saved, newest first; a row opens its full text.
 */
public class DebugCrashListActivity extends TitleBarActivity {
    ListView crashListView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.crash_info_list_activity);
        getTitleBar().setTitle("崩溃日志");
        // The reports are read once, here. Crashes saved after the screen opens only appear when
        // it is created again. The list is final so that the click listener can index it.
        final List<String> crashes = CrashHandler.getCrashList(this);
        this.crashListView = (ListView) findViewById(ViewIds.crash_info_list_view);
        // ArrayAdapter shows each report's whole text in the crash_info_item_tv view of a
        // crash_info_item row.
        this.crashListView.setAdapter(new ArrayAdapter<String>(this, LayoutRes.crash_info_item, ViewIds.crash_info_item_tv, crashes));
        this.crashListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DebugCrashListActivity.this, DebugCrashDetailActivity.class);
                // position indexes the same list the adapter shows, so the tapped row and the
                // report sent match.
                intent.putExtra("crashInfo", crashes.get(position));
                startActivity(intent);
            }
        });
    }
}
