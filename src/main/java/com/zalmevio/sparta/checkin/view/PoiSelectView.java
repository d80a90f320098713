package com.zalmevio.sparta.checkin.view;

import com.zalmevio.sparta.mvp.MvpView;
import com.zalmevio.sparta.schedule.model.PoiModel;

/**
 * Screen contract for picking a POI on a map. Markers are added, removed and focused one PoiModel
 * at a time, latitude before longitude.
 */
public interface PoiSelectView extends MvpView{

    String getPoiName();

    void moveCamera(double latitude, double longitude);

    void moveCameraAnimated(double latitude, double longitude, boolean moveTo);

    void showPoiInfo(PoiModel model);

    void showPoi(PoiModel model, boolean isSelect);

    void selectPoi(PoiModel model);

    void addPoiMarker(PoiModel model);

    void removePoiMarker(PoiModel model);

    void focusPoi(PoiModel model);

    String getCityName();

    void clearMarkers();

    String getKeyword();

    void dismissLoading();

    void showLoadingError(int status);
}
