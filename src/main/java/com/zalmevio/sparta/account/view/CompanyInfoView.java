package com.zalmevio.sparta.account.view;

import com.zalmevio.sparta.account.model.CompanyInfoModel;
import com.zalmevio.sparta.mvp.MvpView;

import java.util.List;

/**
 * The login screen: its hint and alert texts, the steps of the login and the company chooser.
 */
public interface CompanyInfoView extends MvpView {

    String getSuccessAlert();

    void showStep(int step);

    void initView();

    void showMessage(int step, String message);

    void showCompanyList(List<CompanyInfoModel> list);

    void showLoggingIn();

    String getPhoneHint();

    String getPasswordHint();

    String getUsernameHint();
}
