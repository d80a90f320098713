/*
 * Screen contract for checking in on a map. It moves to coordinates (latitude first) with a
 * success flag, shows the POI, photo and tips, uploads photos then submits, and supplies the texts
 * it displays.
 */
package com.zalmevio.sparta.checkin.view;

import com.zalmevio.sparta.mvp.MvpView;
import com.zalmevio.sparta.schedule.model.PoiModel;
import com.zalmevio.sparta.widget.photo.LegoPhotoModel;

public interface PoiMapView extends MvpView {

    String getNetworkErrorMessage();

    void uploadPhotosAndSubmit();

    void moveToLocation(double lat, double lon, boolean success);

    void showTip(int status, String message);

    void showPhoto(LegoPhotoModel photoModel);

    void showCheckinDetail(String checkinId);

    void showPoi(PoiModel poi);

    void refresh();

    String getEmptyContentMessage();

    String getPhotoTitle();

    String getLocatingMessage();

    void setTitleBar();

    String getLocationFailedMessage();

}
