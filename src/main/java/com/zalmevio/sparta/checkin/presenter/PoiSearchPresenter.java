/*
 * Drives a PoiListView. showPoi stores a poi and opens the search list with the empty page
 * showing. onSearchText toggles the empty page and searches around the stored poi. selectPoi
 * stores the chosen poi and returns it to the view. Until showPoi or selectPoi runs, the stored
 * poi is null.
 */
package com.zalmevio.sparta.checkin.presenter;

import android.text.TextUtils;

import app.core.mvp.BasePresenter;

import com.zalmevio.sparta.checkin.view.PoiListView;
import com.zalmevio.sparta.schedule.model.PoiModel;

/**
 * Keeps the current poi for the search screen; the empty page stays visible while the search
 * text is empty.
 */
public class PoiSearchPresenter extends BasePresenter<PoiListView> {
    PoiModel poi;

    public void showPoi(PoiModel poiModel) {
        poi = poiModel;
        getView().initSearchList(poi);
        getView().setEmptyPageVisible(true);
    }

    /**
     * Non-empty text hides the empty page and searches around the stored poi.
     */
    public void onSearchText(String text) {
        if (!TextUtils.isEmpty(text)) {
            getView().setEmptyPageVisible(false);
            // The search always uses the stored poi; the typed text itself is not passed on.
            getView().searchAround(poi);
        } else {
            getView().setEmptyPageVisible(true);
        }
    }

    public void selectPoi(PoiModel poiModel) {
        poi = poiModel;
        getView().returnPoi(poiModel);
    }
}
