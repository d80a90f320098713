/*
 * Carries a chosen approver and the list index at which ApproverUserAdapter inserts it.
 */
package com.zalmevio.sparta.approval.event;

import com.zalmevio.sparta.approval.model.ApproverUserModel;

public class ApproverAddedEvent {
    public ApproverUserModel approver;
    public int position;

    public ApproverAddedEvent( int position, ApproverUserModel approver) {
        this.approver = approver;
        this.position = position;
    }
}
