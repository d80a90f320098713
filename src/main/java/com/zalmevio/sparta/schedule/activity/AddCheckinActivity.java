/*
 * Runs the check-in screen, where the user enters text, adds photos and sees the current location
 * on a map. It serves as the view of CheckinPresenter: clicks, text checks and picked locations go
 * to the presenter, which calls back for messages, tips, photo setup, map moves and navigation.
 * Map setup and locating start only once coarse location, fine location and phone-state
 * permissions are all held, at create or after the request. Location changes arrive as a broadcast
 * registered in onResume and removed in onPause. Submitting uploads the photos first, then passes
 * the text and uploaded ids to submitCheckin.
 */
package com.zalmevio.sparta.schedule.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.mvp.BasePresenterActivity;
import com.zalmevio.sparta.checkin.presenter.CheckinPresenter;
import com.zalmevio.sparta.checkin.view.PoiMapView;
import com.zalmevio.sparta.databinding.BaseAddCheckinBinding;
import com.zalmevio.sparta.schedule.model.PoiModel;
import com.zalmevio.sparta.util.DateUtil;
import com.zalmevio.sparta.util.LocationHelper;
import com.zalmevio.sparta.util.MapMarkerHelper;
import com.zalmevio.sparta.widget.photo.LegoPhotoModel;
import com.zalmevio.sparta.widget.photo.PhotoResultCallback;
import com.zalmevio.sparta.widget.photo.QCPhotoView;

import java.util.Date;
import java.util.List;

import android.support.v4.app.ActivityCompat;

public class AddCheckinActivity extends BasePresenterActivity<CheckinPresenter> implements View.OnClickListener, PoiMapView {
    private BaseAddCheckinBinding binding;

    /**
     * Kept so initMapAndLocate still gets the saved map state when it runs later from the
     * permission callback instead of from onCreate.
     */
    Bundle savedState;
    /**
     * Its aMap and uiSettings fields are set up by init inside initMapAndLocate, and the map calls
     * in initMapAndLocate and moveToLocation rely on them.
     */
    private MapMarkerHelper mapHelper = new MapMarkerHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;

        binding = DataBindingUtil.setContentView(this, R.layout.add_checkin_activity);

        binding.setListener(this);

        // The permission check runs before presenter.init; when the permissions are already held,
        // the map is ready before the presenter starts, otherwise setup waits for
        // onRequestPermissionsResult while init still runs now.
        checkPermissionsAndInit(savedInstanceState);

        presenter.init();
    }

    @Override
    public void setTitleBar() {
        getTitleBar().setTitle(getString(R.string.check_in));
        // The same cancel layout is inflated twice: once as the left cancel button, and again with
        // its text replaced by the submit label for the right side.
        View view = LayoutInflater.from(this).inflate(R.layout.title_left_cancel, null);
        getTitleBar().setLeftView(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(binding.contentEdit);
                // Cancel and back both close through finish(TRANSITION_DISMISS).
                finish(TRANSITION_DISMISS);
            }
        });

        View middleView = LayoutInflater.from(this).inflate(R.layout.title_left_cancel, null);
        TextView text = (TextView) middleView.findViewById(R.id.cancel);
        text.setText(getString(R.string.submit));
        getTitleBar().addRightView("checkin", middleView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar submit checks the trimmed text just like the in-page check-in
                // button does, but it does not hide the keyboard first.
                presenter.validateContent(binding.contentEdit.getText().toString().trim());
            }
        });
    }

    /**
     * Each location-changed broadcast makes the presenter reload the saved location; nothing is
     * read from the intent itself.
     */
    protected BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zalmevio.columbus.action.LOCATION_CHANGED".equals(action)) {
                presenter.loadSavedLocation();
            }
        }
    };

    /**
     * Called from onResume and undone in onPause, so the receiver is registered only while the
     * screen is in the foreground and each pause unregisters exactly what the prior resume
     * registered.
     */
    public void registerLocationReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zalmevio.columbus.action.LOCATION_CHANGED");
        registerReceiver(locationReceiver, filter);
    }

    @Override
    protected void onResume() {
        // The map view must get the lifecycle calls of its activity, so resume here, and pause and
        // destroy below, are passed on to it.
        binding.mapView.onResume();
        super.onResume();

        registerLocationReceiver();
    }

    @Override
    protected void onPause() {
        binding.mapView.onPause();
        unregisterReceiver(locationReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // tv_locate retries locating, btn_checkin hides the keyboard and checks the trimmed text,
        // and tv_change_location asks the presenter to pick the current location for adjusting.
        switch (view.getId()) {
            case R.id.tv_locate: {
                presenter.retryLocation();
                break;
            }
            case R.id.btn_checkin: {
                hideKeyboard(binding.contentEdit);
                presenter.validateContent(binding.contentEdit.getText().toString().trim());
                break;
            }
            case R.id.tv_change_location: {
                presenter.selectCurrentLocation();
                break;
            }
        }

    }

    @Override
    public String getEmptyContentMessage() {
        // These getters give the presenter its localized messages for empty text, network loss,
        // locating, the photo title and a failed fix.
        return getString(R.string.add_checkin_your_detail);
    }

    @Override
    public String getNetworkErrorMessage() {
        return getString(R.string.network_disable);
    }

    @Override
    public String getLocatingMessage() {
        return getString(R.string.add_checkin_get_location);
    }

    @Override
    public String getPhotoTitle() {
        return getString(R.string.add_checkin_photo_model_title);
    }

    @Override
    public String getLocationFailedMessage() {
        return getString(R.string.add_checkin_get_location_fail);
    }

    @Override
    public void showPhoto(LegoPhotoModel model) {
        // Besides setting up the photo widget for editable camera use, this is where the date text
        // gets its underline and click handler and where the time fields are first filled, so
        // those stay blank until the presenter calls showPhoto.
        binding.photoView.setModel(model);
        binding.photoView.setEditable(true);
        binding.photoView.setMode(QCPhotoView.PhotoMode.CAMERA);
        binding.photoView.setTitle(getString(R.string.update_picture));
        binding.dateText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        binding.dateText.getPaint().setAntiAlias(true);

        binding.dateText.setOnClickListener(this);

        setCurrentTime();
    }

    @Override
    public void showTip(int code, String message) {
        // -1 定位失败，1 定位中，2 定位成功
        switch (code) {
            case -1:
                binding.todayText.setTextColor(getResources().getColor(R.color.blue_2));
                binding.todayText.setText(getString(R.string.add_checkin_get_location_fail));

                binding.dateText.setTextColor(getResources().getColor(R.color.black_2));
                binding.dateText.setEnabled(false);

                break;
            case 2:
                binding.todayText.setTextColor(getResources().getColor(R.color.black_1));
                binding.todayText.setText(message);

                binding.dateText.setTextColor(getResources().getColor(R.color.blue_2));
                binding.dateText.setEnabled(true);
                break;
            case 1:
                binding.todayText.setTextColor(getResources().getColor(R.color.blue_2));
                binding.todayText.setText(getString(R.string.add_checkin_get_location));

                binding.dateText.setTextColor(getResources().getColor(R.color.black_2));
                binding.dateText.setEnabled(false);
                break;
        }
    }

    private void setCurrentTime() {
        Date now = new Date(System.currentTimeMillis());
        // The string from DateUtil.formatDate with style 6 is split on spaces; the first piece
        // fills the year text and the second the hour text, so that format must yield at least two
        // space-separated pieces.
        String dateStr = DateUtil.formatDate(now, 6);
        String[] dateArray = dateStr.split(" ");
        binding.yearText.setText(dateArray[0]);
        binding.hourText.setText(dateArray[1]);
        binding.weekText.setText(DateUtil.formatWeek(now));
    }

    @Override
    public void uploadPhotosAndSubmit() {
        // Upload runs first; only on success are the uploaded ids read back from the widget and
        // sent with the untrimmed text to submitCheckin. On error the progress dialog is closed
        // and the exception message is shown as a toast.
        binding.photoView.uploadPhotos(new PhotoResultCallback<Void>() {
            @Override
            public void onError(Exception e) {
                closeProgressDialog();
                AddCheckinActivity.this.showCenterToast(e.getMessage());
            }

            @Override
            public void onSuccess(Void result) {
                List<String> pids = binding.photoView.getUploadResult();
                presenter.submitCheckin(binding.contentEdit.getText().toString(), pids);
            }
        });
    }

    @Override
    public void showPoi(PoiModel poiModel) {
        // Opens the location trim screen with request code 3; the chosen point comes back in
        // onActivityResult.
        Intent intent = new Intent(this, LocationTrimActivity.class);
        intent.putExtra("poi_model", poiModel);
        startActivityForResult(intent, 3, TRANSITION_PUSH);
    }

    @Override
    public void showCheckinDetail(String checkinId) {
        Intent intent = new Intent(this, CheckinDetailActivity.class);
        intent.putExtra("checkin_id", checkinId);
        startActivity(intent);
        finish(TRANSITION_FADE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the location trim result; every other code goes to the photo widget,
        // which handles the results of the requests it started. A cancelled trim changes nothing.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                // Missing coordinates default to 0.0, and the presenter gets them together with
                // the returned address to refresh the location.
                double latitude = data.getDoubleExtra("latitude", 0.0);
                double longitude = data.getDoubleExtra("longitude", 0.0);
                String address = data.getStringExtra("address");
                // 刷新
                presenter.updateLocation(latitude, longitude, address);
            }
        } else {
            binding.photoView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void refresh() {
        // Sends the check-in action broadcast so receivers elsewhere in the app can react to the
        // new check-in.
        Intent intent = new Intent();
        intent.setAction("com.zalmevio.columbus.action.CHECK_IN_ACTION");
        sendBroadcast(intent);
    }

    @Override
    public CheckinPresenter createPresenter() {
        return new CheckinPresenter(this, getApiService());
    }

    @Override
    public void onBackPressed() {
        hideKeyboard(binding.contentEdit);
        finish(TRANSITION_DISMISS);
    }

    public void checkPermissionsAndInit(Bundle savedInstanceState) {
        // All three permissions are needed; if any one is missing, all three are requested
        // together with request code 7, and map setup then waits for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE
            }, 7);
        } else {
            initMapAndLocate(savedInstanceState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Map setup runs only when the first three results are all granted; if any is denied,
        // initMapAndLocate is not called from here and the map stays unset.
        if (requestCode == 7) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                initMapAndLocate(savedState);
            }
        } else {
            if (requestCode == 1
                    || requestCode == 3
                    || requestCode == 6
                    || requestCode == 7) {
                binding.photoView.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void initMapAndLocate(Bundle savedState) {
        // The saved bundle lets the map view restore its state; init must come first because every
        // step below reads mapHelper.uiSettings or mapHelper.aMap.
        mapHelper.init(binding.mapView, savedState, this);

        LocationHelper.getInstance(this).start();
        //先显示定位中的提示文字
        showTip(1, null);

        // The map is for display only: zoom and scale controls, gestures and the built-in
        // my-location layer are switched off, and the camera starts at zoom level 15.
        mapHelper.uiSettings.setZoomControlsEnabled(false);
        mapHelper.uiSettings.setScaleControlsEnabled(false);
        mapHelper.aMap.setMyLocationEnabled(false);
        mapHelper.aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        mapHelper.uiSettings.setAllGesturesEnabled(false);
    }

    @Override
    public void moveToLocation(double latitude, double longitude, boolean success) {
        // A failed fix still puts a marker at the given coordinates, only with the failed icon
        // instead of the normal one.
        int markerRes = R.drawable.icons_location;
        if (!success) {
            markerRes = R.drawable.icons_locationfailed;
        }
        // Clearing first leaves a single marker on the map after repeated location updates.
        mapHelper.aMap.clear();
        mapHelper.addMarker(latitude, longitude, markerRes);
        mapHelper.moveCameraTo(latitude, longitude);
    }
}
