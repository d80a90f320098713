/*
 * Fields for one approver, plus a flag that marks removable, selected entries.
 */
package com.zalmevio.sparta.approval.model;

public class ApproverUserModel {
    /**
     * When true, ApproverUserAdapter shows a delete icon and counts the id as selected.
     */
    public boolean isDelete = false;
    public String approverEmail;
    public String approverId;
    public String approverName;
    public String approverPosition;
    public String nodeGroupName;
}
