/*
 * Lets the user adjust a place on a map and returns the chosen place's latitude, longitude and
 * name to the caller. onCreate binds the layout, registers locationReceiver, sets up the map and
 * passes the incoming "poi_model" extra to the presenter. The PoiSelectView methods fill the
 * nearby list, move the marker and build the title bar. Item taps, the search bar, the relocate
 * button, the confirm button and location broadcasts are all forwarded to the presenter. Searching
 * opens PoiSearchActivity with request code 1000, and its result comes back through
 * onActivityResult. The receiver and the map view's lifecycle calls are paired with onDestroy,
 * onPause and onResume.
 */
package com.zalmevio.sparta.schedule.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.list.NetworkListController;
import com.zalmevio.sparta.mvp.BasePresenterActivity;
import com.zalmevio.sparta.checkin.adapter.PoiListAdapter;
import com.zalmevio.sparta.checkin.loader.PoiListLoader;
import com.zalmevio.sparta.checkin.presenter.LocationPresenter;
import com.zalmevio.sparta.checkin.view.PoiSelectView;
import com.zalmevio.sparta.databinding.MapBaseBinding;
import com.zalmevio.sparta.schedule.model.PoiModel;
import com.zalmevio.sparta.util.MapMarkerHelper;

public class LocationTrimActivity extends BasePresenterActivity<LocationPresenter>
        implements PoiSelectView, AdapterView.OnItemClickListener, View.OnClickListener {
    MapMarkerHelper mapHelper = new MapMarkerHelper();
    PoiListAdapter poiAdapter;
    NetworkListController poiListController;
    PoiListLoader poiSearchTask;
    MapBaseBinding binding;

    /**
     * Listens only for the location-changed action. Called once from onCreate and undone by the
     * unregisterReceiver call in onDestroy.
     */
    public void registerLocationReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zalmevio.columbus.action.LOCATION_CHANGED");
        this.registerReceiver(locationReceiver, filter);
    }

    /**
     * mapHelper.init must run first because it supplies uiSettings and aMap. All gestures are
     * turned off before zoom and scroll are turned back on. Reversing that order would switch zoom
     * and scroll off again, and it leaves rotate and tilt off. The camera starts at zoom level 18.
     */
    private void initMap(Bundle savedInstanceState) {
        mapHelper.init(binding.mapView, savedInstanceState, this);
        mapHelper.uiSettings.setZoomControlsEnabled(false);
        mapHelper.uiSettings.setScaleControlsEnabled(true);
        mapHelper.uiSettings.setAllGesturesEnabled(false);
        mapHelper.uiSettings.setZoomGesturesEnabled(true);
        mapHelper.uiSettings.setScrollGesturesEnabled(true);
        mapHelper.aMap.moveCamera(CameraUpdateFactory.zoomTo(18f));
    }

    @Override
    public String getChooseLocationMessage() {
        return getString(R.string.schedule_location_choose_location);
    }

    @Override
    public void loadNearbyPois(double lat, double lng) {
        // Reloads the nearby list around the point, with an empty keyword. initPoiList must run
        // first, because it creates poiSearchTask and poiListController.
        poiSearchTask.setLocation(lat, lng, "");
        poiListController.loadData();
    }

    @Override
    public void moveToLocation(double lat, double lng, boolean success) {
        // A successful fix gets the normal location icon and a failed one gets the failed icon.
        // Clearing the map first leaves only one marker on screen.
        int ic = success ? R.drawable.icons_location : R.drawable.icons_locationfailed;
        mapHelper.aMap.clear();
        mapHelper.addMarker(lat, lng, ic);
        mapHelper.moveCameraTo(lat, lng);
    }

    @Override
    public void returnPoi(PoiModel poi) {
        // The caller reads the result under these keys, with the place name stored as "address".
        // Only RESULT_OK carries data; cancel and back finish without setting a result.
        Intent finishData = new Intent();
        finishData.putExtra("latitude", poi.local.latitude);
        finishData.putExtra("longitude", poi.local.longitude);
        finishData.putExtra("address", poi.name);
        setResult(RESULT_OK, finishData);
        finish(TRANSITION_DISMISS);
    }

    @Override
    public void setTitleBar(PoiModel poi, boolean placePicked) {
        getTitleBar().setTitle(getString(R.string.edit_location));
        // The left view closes the screen with no result. The right view reuses the same cancel
        // layout, but its text is changed to the confirm string and its click is handed to the
        // presenter.
        View left = LayoutInflater.from(this).inflate(R.layout.title_left_cancel, null);
        View.OnClickListener leftListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(TRANSITION_DISMISS);
            }
        };
        getTitleBar().setLeftView(left, leftListener);

        View right = LayoutInflater.from(this).inflate(R.layout.title_left_cancel, null);
        ((TextView) right.findViewById(R.id.cancel)).setText(getString(R.string.confirm));
        View.OnClickListener rightListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                presenter.confirmSelection();
            }
        };
        getTitleBar().addRightView("locationTrim", right, rightListener);
    }

    @Override
    public void initPoiList(PoiModel poi) {
        // The controller shows loading and empty states in loadingView and the rows in
        // locationList. It takes its rows from poiAdapter and fetches them through poiSearchTask.
        // Network status display is turned off before the first load, which is centred on the
        // given place.
        poiListController = new NetworkListController(this, binding.loadingView, binding.locationList);
        poiAdapter = new PoiListAdapter(this);
        poiListController.setDataSource(poiAdapter);
        poiSearchTask = new PoiListLoader(getApiService());
        poiListController.setDataLoader(poiSearchTask);
        poiListController.setEmptyView(R.drawable.icon_noresult,getString(R.string.search_result_empty));

        binding.locationList.setOnItemClickListener(this);

        poiListController.setNetworkStatusEnabled(false);
        loadNearbyPois(poi.local.latitude, poi.local.longitude);
    }

    @Override
    public void openPoiSearch(PoiModel poi) {
        Intent intent = new Intent(this, PoiSearchActivity.class);
        intent.putExtra("poi_model", poi);
        // Request code 1000 must match the case handled in onActivityResult.
        startActivityForResult(intent, 1000);
    }

    @Override
    public void addPoi(PoiModel poi) {
        poiAdapter.addPoi(poi);
    }

    @Override
    public void setSelectedPoi(PoiModel poi) {
        poiAdapter.setSelectedPoi(poi);
    }

    @Override
    public void clearPois() {
        poiAdapter.clear();
    }

    @Override
    public String getLocationFailedMessage() {
        return getString(R.string.schedule_location_trim_fail_toast);
    }

    @Override
    public String getLocatingMessage() {
        return getString(R.string.add_checkin_get_location);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000: // 搜索页选中地点后返回
                if (resultCode == RESULT_OK) {
                    binding.locationList.setVisibility(View.VISIBLE);
                    // "poiInfo" is the key PoiSearchActivity.returnPoi writes. The list is reset
                    // before the presenter handles the new place, so old results are not mixed in.
                    PoiModel poi = data.getParcelableExtra("poiInfo");
                    poiListController.reset();
                    presenter.onLocationFound(poi);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish(TRANSITION_DISMISS);
    }

    @Override
    public void onClick(View v) {
        // These ids come from the layout, which gets this activity as its click listener in
        // onCreate.
        switch (v.getId()) {
            case R.id.ll_search: // 搜索地点
                presenter.openSearch();
                break;
            case R.id.iv_location: // 当前定位
                presenter.relocate();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before initMap, which reads binding.mapView. The presenter is called
        // last because its callbacks use the map and the list views. The caller must supply extras
        // containing "poi_model", because getExtras() is dereferenced directly.
        binding = DataBindingUtil.setContentView(this, R.layout.location_trim_activity);
        binding.setClickListener(this);

        registerLocationReceiver();
        initMap(savedInstanceState);
        PoiModel poi = getIntent().getExtras().getParcelable("poi_model");
        presenter.onPoiSelected(poi);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; the map view is destroyed here along with the
        // activity.
        this.unregisterReceiver(locationReceiver);
        binding.mapView.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only PoiModel items reach the presenter; any other item type is ignored.
        if (parent.getAdapter().getItem(position) instanceof PoiModel) {
            PoiModel model = (PoiModel) parent.getAdapter().getItem(position);
            presenter.onPoiChanged(model);
        }
    }

    @Override
    protected void onPause() {
        // The map view is paused before the activity and resumed before it, keeping it in step
        // with the activity lifecycle.
        binding.mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        binding.mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The map's own my-location layer stays off; positions are shown by the markers from
        // moveToLocation.
        mapHelper.aMap.setMyLocationEnabled(false);
    }

    /**
     * Reacts to the same action that registerLocationReceiver filters on and leaves the handling
     * to the presenter.
     */
    protected BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zalmevio.columbus.action.LOCATION_CHANGED".equals(action)) {
                presenter.handleLocationStatus();
            }
        }
    };

    @Override
    public LocationPresenter createPresenter() {
        return new LocationPresenter(this, getApiService());
    }
}
