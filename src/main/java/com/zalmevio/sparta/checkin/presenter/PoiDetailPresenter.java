package com.zalmevio.sparta.checkin.presenter;

import android.text.TextUtils;

import app.core.mvp.BasePresenter;

import com.zalmevio.sparta.checkin.view.PoiListView;
import com.zalmevio.sparta.schedule.model.PoiModel;

/**
 * Keeps the current poi for the search screen; loading stays visible while the search text is
 * empty.
 */
public class PoiDetailPresenter extends BasePresenter<PoiListView> {
    PoiModel poi;

    public void showPoi(PoiModel poiModel) {
        poi = poiModel;
        getView().removePoi(poi);
        getView().setLoadingVisible(true);
    }

    /**
     * Non-empty text hides loading and updates the view with the stored poi.
     */
    public void onSearchText(String text) {
        if (!TextUtils.isEmpty(text)) {
            getView().setLoadingVisible(false);
            getView().updatePoi(poi);
        } else {
            getView().setLoadingVisible(true);
        }
    }

    public void selectPoi(PoiModel poiModel) {
        poi = poiModel;
        getView().addPoi(poiModel);
    }
}
