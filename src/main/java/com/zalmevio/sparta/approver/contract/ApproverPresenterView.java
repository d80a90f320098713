package com.zalmevio.sparta.approver.contract;

/**
 * These are the callbacks for the outcome of adding an approver.
 */
public interface ApproverPresenterView {
    void showAddSuccess();

    void showAddFailure();


}
