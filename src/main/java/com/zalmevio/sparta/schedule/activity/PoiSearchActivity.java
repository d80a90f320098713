/*
 * A search screen for places near a given point, returning the tapped place to the caller.
 * onCreate passes the optional "poi_model" extra to the presenter. initSearchList wires the result
 * list and sends each keyword change to the presenter. searchAround loads results for the stored
 * keyword around the point. A tapped result goes to the presenter, and returnPoi sends it back
 * with RESULT_OK under "poiInfo".
 */
package com.zalmevio.sparta.schedule.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.list.NetworkListController;
import com.zalmevio.sparta.mvp.BasePresenterActivity;
import com.zalmevio.sparta.checkin.adapter.PoiListAdapter;
import com.zalmevio.sparta.checkin.loader.PoiListLoader;
import com.zalmevio.sparta.checkin.presenter.PoiSearchPresenter;
import com.zalmevio.sparta.checkin.view.PoiListView;
import com.zalmevio.sparta.databinding.SearchBaseBinding;
import com.zalmevio.sparta.schedule.model.PoiModel;

import app.core.widget.TitleBar;

public class PoiSearchActivity extends BasePresenterActivity<PoiSearchPresenter>
        implements View.OnClickListener, PoiListView,
        AdapterView.OnItemClickListener {

    SearchBaseBinding binding;

    String searchKeyword;
    PoiListAdapter poiAdapter;
    NetworkListController poiListController;
    PoiListLoader poiSearchTask;

    @Override
    protected TitleBar initTitleBar() {
        // The standard title bar is hidden, so the layout's own cancel control is the way out
        // besides back.
        return new TitleBar(this, TitleBar.MODE_HIDDEN);
    }

    @Override
    public void setEmptyPageVisible(boolean visible) {
        binding.emptyPageLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void returnPoi(PoiModel poi) {
        // The keyboard is hidden before finishing. "poiInfo" is the key LocationTrimActivity reads
        // in onActivityResult.
        hideKeyboard(binding.searchEdit);
        Intent toIntent = new Intent();
        toIntent.putExtra("poiInfo", poi);
        setResult(RESULT_OK, toIntent);
        finish(TRANSITION_POP);
    }

    /**
     * Sets up the result list and keyword listener. It must run before searchAround, which uses
     * poiSearchTask and poiListController.
     */
    @Override
    public void initSearchList(PoiModel poi) {
        poiListController = new NetworkListController(this, binding.loadingView, binding.searchList);
        poiAdapter = new PoiListAdapter(this);
        poiListController.setDataSource(poiAdapter);
        poiSearchTask = new PoiListLoader(getApiService());
        poiListController.setDataLoader(poiSearchTask);
        poiListController.setEmptyView(R.drawable.icon_noresult, getString(R.string.search_result_empty));

        poiListController.setNetworkStatusEnabled(false);
        binding.searchList.setOnItemClickListener(this);

        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed text is stored so searchAround sends the current keyword. It stays null
                // until the first edit.
                searchKeyword = binding.searchEdit.getText().toString().trim();
                presenter.onSearchText(searchKeyword);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void searchAround(PoiModel poi) {
        // The point comes from poi.local, so poi and its local field must be non-null.
        poiSearchTask.setLocation(poi.local.latitude, poi.local.longitude, searchKeyword);
        poiListController.loadData();
    }

    @Override
    public PoiSearchPresenter createPresenter() {
        return new PoiSearchPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes without a result, so the caller gets no RESULT_OK and keeps its current list.
            case R.id.poi_cearch_cancel:
                finish(TRANSITION_POP);
                hideKeyboard(binding.searchEdit);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.poi_search_activity);
        binding.setClickListener(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras the presenter receives null.
        PoiModel poi = bundle != null ? bundle.getParcelable("poi_model") : null;
        presenter.showPoi(poi);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only PoiModel items reach the presenter; any other item type is ignored.
        if (parent.getAdapter().getItem(position) instanceof PoiModel) {
            PoiModel model = (PoiModel) parent.getAdapter().getItem(position);
            presenter.selectPoi(model);
        }
    }
}
