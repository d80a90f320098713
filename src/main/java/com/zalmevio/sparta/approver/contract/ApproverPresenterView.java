package com.zalmevio.sparta.approver.contract;

/**
 * The add-approver screen: its title bar and the add-failure callback.
 */
public interface ApproverPresenterView {
    void setTitleBar();

    void showAddFailure();


}
