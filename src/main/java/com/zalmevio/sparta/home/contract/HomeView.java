/*
 * View contract for the home screen: callers push notices, app entries and a setting model into
 * it, read the all-apps title back from it, and ask it to build itself or log out.
 */
package com.zalmevio.sparta.home.contract;

import com.zalmevio.sparta.mvp.MvpView;
import com.zalmevio.sparta.home.model.CtripSettingModel;
import com.zalmevio.sparta.home.model.HomeAppModel;
import com.zalmevio.sparta.home.model.HomeNoticeModel;

import java.util.List;

public interface HomeView extends MvpView {
    void showNotices(List<HomeNoticeModel> noticeModelList);

    void showApps(List<HomeAppModel> appModels);

    void logout();

    String getAllAppsTitle();

    void initView();

    void showCtripSetting(CtripSettingModel ctripSettingModel);
}
