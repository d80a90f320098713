package com.zalmevio.sparta.account.view;

import com.zalmevio.sparta.account.model.CompanyInfoModel;
import com.zalmevio.sparta.mvp.MvpView;

import java.util.List;

/**
 * Selected company data is read back as plain strings: name, id, code and type.
 */
public interface CompanyInfoView extends MvpView {

    String getCompanyName();

    void showStep(int step);

    void initView();

    void showMessage(int matchesSize, String actPage);

    void showCompanyList(List<CompanyInfoModel> list);

    void clearCompanyList();

    String getCompanyId();

    String getCompanyCode();

    String getCompanyType();
}
