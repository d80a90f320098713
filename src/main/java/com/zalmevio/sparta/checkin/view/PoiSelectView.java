package com.zalmevio.sparta.checkin.view;

import com.zalmevio.sparta.mvp.MvpView;
import com.zalmevio.sparta.schedule.model.PoiModel;

/**
 * Screen contract for picking a POI on a map and in the list of nearby places. Places are added,
 * selected and returned one PoiModel at a time, latitude before longitude.
 */
public interface PoiSelectView extends MvpView{

    String getChooseLocationMessage();

    void loadNearbyPois(double latitude, double longitude);

    void moveToLocation(double latitude, double longitude, boolean success);

    void returnPoi(PoiModel model);

    void setTitleBar(PoiModel model, boolean placePicked);

    void initPoiList(PoiModel model);

    void openPoiSearch(PoiModel model);

    void addPoi(PoiModel model);

    void setSelectedPoi(PoiModel model);

    String getLocatingMessage();

    void clearPois();

    String getLocationFailedMessage();

    void dismissLoading();

    void showLoadingError(int status);
}
