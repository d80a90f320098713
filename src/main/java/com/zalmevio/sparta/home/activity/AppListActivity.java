/*
 * Lists the home apps passed in under "app_list" and opens an app's urlSchema when its row is
 * tapped. The title bar's sort item sends the current list to SortAppListActivity with request
 * code 1. A RESULT_OK reply carries the reordered list under "sort_app", and that list replaces
 * both the adapter's data and appList, so the next sort starts from the new order.
 */
package com.zalmevio.sparta.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.adapter.SortAppAdapter;
import com.zalmevio.sparta.base.ui.BaseActivity;
import com.zalmevio.sparta.databinding.BaseListBinding;
import com.zalmevio.sparta.home.model.HomeAppModel;

import java.util.ArrayList;

public class AppListActivity extends BaseActivity {

    private BaseListBinding binding;
    /**
     * Replaced in initView by the intent's list, and later by each sorted result.
     */
    private ArrayList<HomeAppModel> appList = new ArrayList<HomeAppModel>();
    private SortAppAdapter adapter;

    private void setTitleBar() {
        getTitleBar().setTitle(getString(R.string.home_my_application_title));
        getTitleBar().addRightItem("sort", getString(R.string.home_sort),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AppListActivity.this,
                                SortAppListActivity.class);
                        // Reads appList when tapped, not when the item is built, so it always
                        // sends the latest order.
                        intent.putParcelableArrayListExtra("app_list", appList);
                        startActivityForResult(intent, 1, TRANSITION_PUSH);
                    }
                });
    }

    private void initView() {
        // The starting intent must carry "app_list". The adapter is built from this list.
        appList = getIntent().getParcelableArrayListExtra("app_list");
        adapter = new SortAppAdapter(this, appList);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the item from the adapter, so it matches the sorted order after setModels.
                HomeAppModel app = (HomeAppModel) adapterView.getItemAtPosition(i);
                startActivity(app.urlSchema);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the sort launch. With RESULT_OK, data is expected to carry
        // "sort_app".
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ArrayList<HomeAppModel> sortApp = data.getParcelableArrayListExtra("sort_app");
            adapter.setModels(sortApp);
            appList = sortApp;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView attaches the adapter to its list view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_list);
        initView();
        setTitleBar();
    }
}
