package com.zalmevio.sparta.checkin.view;

import com.zalmevio.sparta.mvp.MvpView;
import com.zalmevio.sparta.schedule.model.PoiModel;
import com.zalmevio.sparta.widget.photo.LegoPhotoModel;

/**
 * Screen contract for showing and editing a POI on a map. Coordinates are passed latitude first,
 * then longitude.
 */
public interface PoiMapView extends MvpView {

    String getAddress();

    void locate();

    void moveToLocation(double lat, double lon, boolean smoothMove);

    void showTip(int res, String phone);

    void showPhoto(LegoPhotoModel photoModel);

    void showAddress(String address);

    void showPoi(PoiModel poi);

    void refresh();

    String getName();

    String getPhone();

    String getCity();

    void setTitleBar();

    String getPoiId();

}
