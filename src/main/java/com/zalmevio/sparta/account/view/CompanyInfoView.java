package com.zalmevio.sparta.account.view;

import com.zalmevio.sparta.account.model.CompanyInfoModel;
import com.zalmevio.sparta.mvp.MvpView;

import java.util.List;

/**
 * The login screen; the hint and success texts are read back as plain strings.
 */
public interface CompanyInfoView extends MvpView {

    String getSuccessText();

    void showStep(int step);

    void initView();

    void showMessage(int matchesSize, String actPage);

    void showCompanyList(List<CompanyInfoModel> list);

    void clearCompanyList();

    String getPhoneHint();

    String getPasswordHint();

    String getUsernameHint();
}
