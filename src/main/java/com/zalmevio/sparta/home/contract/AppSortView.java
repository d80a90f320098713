package com.zalmevio.sparta.home.contract;

import com.zalmevio.sparta.mvp.MvpView;
import com.zalmevio.sparta.home.model.HomeAppModel;

import java.util.List;

/**
 * App sort screen view: initView builds the sortable list, returnSortedApps hands back the saved
 * order.
 */
public interface AppSortView extends MvpView {
    void returnSortedApps(List<HomeAppModel> appModelList);
    void initView();
}
