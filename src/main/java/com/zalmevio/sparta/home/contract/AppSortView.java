package com.zalmevio.sparta.home.contract;

import com.zalmevio.sparta.mvp.MvpView;
import com.zalmevio.sparta.home.model.HomeAppModel;

import java.util.List;

/**
 * App sort screen view; showEmpty covers the case with no apps to order.
 */
public interface AppSortView extends MvpView {
    void showSortApps(List<HomeAppModel> appModelList);
    void showEmpty();
}
