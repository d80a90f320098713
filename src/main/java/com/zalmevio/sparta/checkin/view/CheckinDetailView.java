package com.zalmevio.sparta.checkin.view;

import com.zalmevio.sparta.mvp.MvpView;
import com.zalmevio.sparta.schedule.model.CheckinDetailModel;

import java.util.ArrayList;

/**
 * Screen contract for a check-in detail page. showLocation takes latitude before longitude.
 */
public interface CheckinDetailView extends MvpView{

    void showCheckinList(int legoId, ArrayList models);

    void showCheckinDetail(CheckinDetailModel model);

    void showLocation(String score, double lat, double lon);

    void hideLoading();

    void showLoading3();

    String getAddress();

    void setTitleBar();

    void showLoading();

    void dismissLoading();

    void showLoadingError(int status);

}
