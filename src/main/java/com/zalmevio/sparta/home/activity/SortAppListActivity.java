/*
 * Lets the user reorder the home app list by dragging, then sends the new order to the presenter.
 * onCreate binds the layout and calls presenter.reloadView. initView wraps each HomeAppModel from
 * the "app_list" extra in an AppSortItem and shows them in a drag-enabled adapter. The "complete"
 * title button reads the adapter's current order back out and passes it to saveSortedApps. When
 * the presenter answers through returnSortedApps, a broadcast goes out, the list is returned as
 * the activity result and the screen closes.
 */
package com.zalmevio.sparta.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import recycler.list.adapter.ItemAdapter;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.mvp.BasePresenterActivity;
import com.zalmevio.sparta.databinding.BaseRecyclerBinding;
import com.zalmevio.sparta.home.model.HomeAppModel;
import com.zalmevio.sparta.home.contract.AppSortView;
import com.zalmevio.sparta.presenter.SortAppPresenter;
import com.zalmevio.sparta.homepage.widget.AppSortItem;

import java.util.ArrayList;
import java.util.List;

public class SortAppListActivity extends BasePresenterActivity<SortAppPresenter> implements AppSortView {
    private ItemAdapter<AppSortItem> adapter;
    private BaseRecyclerBinding binding;
    /**
     * Replaced in initView by the intent extra; the empty list only holds until then.
     */
    private List<HomeAppModel> appList = new ArrayList<>();

    private void setTitleBar() {
        getTitleBar().setTitle(getString(R.string.home_my_application_title));
        getTitleBar().setLeftView(getLayoutInflater().inflate(R.layout.view_title_left_cancel, null), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(TRANSITION_DISMISS);
            }
        });
        getTitleBar().addRightItem("complete", getString(R.string.complete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSortedList();
            }
        });
    }

    /**
     * Walks the adapter by position, so the list follows the on-screen order after drags, and the
     * presenter receives the unwrapped HomeAppModel objects in that order.
     */
    private void submitSortedList() {
        List<HomeAppModel> list = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            list.add(adapter.getItem(i).getAppModel());
        }
        presenter.saveSortedApps(list);
    }


    @Override
    public SortAppPresenter createPresenter() {
        return new SortAppPresenter(getApiService());
    }

    @Override
    public void initView() {
        setTitleBar();
        // Precondition: the launching intent carries an "app_list" parcelable ArrayList of
        // HomeAppModel, because the loop below calls size() on it directly.
        appList = getIntent().getParcelableArrayListExtra("app_list");
        List<AppSortItem> list = new ArrayList<>();
        for (int i = 0; i < appList.size(); i++) {
            list.add(new AppSortItem(appList.get(i)));
        }
        adapter = new ItemAdapter<>(list);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Drag reordering changes the adapter's positions, and submitSortedList later reads those
        // positions back.
        adapter.setLongPressDragEnabled(true);
        adapter.setHandleDragEnabled(true);
        adapter.setSwipeEnabled(true);
    }

    @Override
    public void returnSortedApps(List<HomeAppModel> list) {
        // The broadcast tells other receivers that the app order changed; the same list also goes
        // back to the caller under "sort_app" with RESULT_OK.
        sendBroadcast(new Intent("com.zalmevio.columbus.action.UPDATE_SORT_APP"));
        Intent intent = new Intent();
        // The cast needs the presenter to hand back an ArrayList; any other List type throws
        // ClassCastException here.
        intent.putParcelableArrayListExtra("sort_app", (ArrayList<? extends Parcelable>) list);
        setResult(Activity.RESULT_OK, intent);
        finish(TRANSITION_DISMISS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads binding.recyclerView, so it depends on this assignment having happened
        // first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sort_app);
        presenter.reloadView();
    }

}
