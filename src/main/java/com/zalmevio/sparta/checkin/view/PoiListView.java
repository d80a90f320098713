package com.zalmevio.sparta.checkin.view;

import com.zalmevio.sparta.mvp.MvpView;
import com.zalmevio.sparta.schedule.model.PoiModel;

/**
 * Search contract: the result list is set up and searched around one PoiModel, and the picked one
 * is returned.
 */
public interface PoiListView extends MvpView{
    void returnPoi(PoiModel model);

    void setEmptyPageVisible(boolean isVisible);

    void initSearchList(PoiModel model);

    void searchAround(PoiModel model);
}
