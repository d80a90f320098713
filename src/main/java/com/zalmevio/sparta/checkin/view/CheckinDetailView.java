/*
 * Screen contract for a check-in's detail page: it shows photos from an index, the detail model
 * and a location, handles loading and error status, and supplies the missing-check-in message.
 */
package com.zalmevio.sparta.checkin.view;

import com.zalmevio.sparta.mvp.MvpView;
import com.zalmevio.sparta.schedule.model.CheckinDetailModel;

import java.util.ArrayList;

public interface CheckinDetailView extends MvpView{

    void showPhotos(int index, ArrayList photos);

    void showCheckinDetail(CheckinDetailModel model);

    void showLocation(String address, double lat, double lon);

    void initView();

    void close();

    String getCheckinMissingMessage();

    void setTitleBar();

    void showLoading();

    void dismissLoading();

    void showLoadingError(int status);

}
