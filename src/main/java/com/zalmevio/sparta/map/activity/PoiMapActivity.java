/*
 * Shows one location on an AMap map with a single titled marker. onCreate reads the point from
 * intent extras (addr, lat, lng) or from the query of a launching Uri (address, lat, lng). It then
 * hands the MapView to MapMarkerHelper, adds the marker with click and info-window handling, zooms
 * to level 15 and centres on the point. The MapView's pause, resume and destroy calls follow the
 * activity's own.
 */
package com.zalmevio.sparta.map.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.BaseActivity;
import com.zalmevio.sparta.util.MapMarkerHelper;

/**
 * 地图
 */
public class PoiMapActivity extends BaseActivity {

    private MapView mapView;// 地图view
	private MapMarkerHelper mapHelper = new MapMarkerHelper();//地图辅助类
	
	private double lat;
	private double lng;
	private String address;

	void initData() {
		if(getIntent().getData() == null)
		{
			address = getIntent().getStringExtra("addr");
			lat = getIntent().getDoubleExtra("lat", 0);
			lng = getIntent().getDoubleExtra("lng", 0);
		}
		else{//通过Uri调用
			Uri uri = getIntent().getData();
			address = uri.getQueryParameter("address");
			String strLat = uri.getQueryParameter("lat");
			String strLng = uri.getQueryParameter("lng");
			// Each coordinate is parsed only when present; a missing or empty one stays at its
			// default of 0.
			if(!TextUtils.isEmpty(strLat)){
				lat = Double.parseDouble(strLat);
			}
			if(TextUtils.isEmpty(strLng)){
				return;
			}
			lng = Double.parseDouble(strLng);
		}

	}
	/**
	 * 设置地图
	 */
	void setupMap() {
		mapHelper.addMarker(lat, lng, R.drawable.icons_location, address);
		mapHelper.enableMarkerClick();
		mapHelper.enableInfoWindow();
		mapHelper.enableInfoWindowClick();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poi_map_activity);
		// Must run before setupMap, which reads lat, lng and address for the marker.
		initData();
		getTitleBar().setTitle(getString(R.string.map_poi_title));
		mapView = (MapView) findViewById(R.id.bmapView);
		// init calls mapView.onCreate and sets aMap and uiSettings, so it has to come before the
		// uiSettings, marker and camera calls below.
		mapHelper.init(mapView, savedInstanceState, this);
		mapHelper.uiSettings.setCompassEnabled(true);
		setupMap();

        mapHelper.aMap.moveCamera(CameraUpdateFactory.zoomTo(15)); //放大地图

        // Centring is posted to run 300 ms later, after onCreate returns, while the zoom above
        // applies at once.
        mapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mapHelper.moveCameraTo(lat, lng);
            }
        }, 300);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
		mapView.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 在activity执行onPause时执行mapView.onPause()，实现地图生命周期管理
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
		mapView.onResume();
	}
}
