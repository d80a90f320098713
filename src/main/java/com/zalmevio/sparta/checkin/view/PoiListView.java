package com.zalmevio.sparta.checkin.view;

import com.zalmevio.sparta.mvp.MvpView;
import com.zalmevio.sparta.schedule.model.PoiModel;

/**
 * List contract where POIs are added, updated and removed one model at a time.
 */
public interface PoiListView extends MvpView{
    void addPoi(PoiModel model);

    void setLoadingVisible(boolean isVisible);

    void removePoi(PoiModel model);

    void updatePoi(PoiModel model);
}
