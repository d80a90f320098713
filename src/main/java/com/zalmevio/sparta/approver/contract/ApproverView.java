/*
 * Callbacks a presenter uses to drive an approver list screen: set it up, show loading, empty
 * state, results, or a network error text.
 */
package com.zalmevio.sparta.approver.contract;

import com.zalmevio.sparta.approval.model.ApproverUserModel;
import com.zalmevio.sparta.mvp.MvpView;

import java.util.List;

public interface ApproverView extends MvpView {

    void showApprovers(List<ApproverUserModel> approvers);

    String getNetworkErrorMessage();


    void initView();

    void showLoading();

    void showLoadingEmpty();

    void dismissLoading();
}
