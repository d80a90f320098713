/*
 * Holds a titled approver list together with left and right button labels.
 */
package com.zalmevio.sparta.approval.model;

import java.util.List;

/**
 * 审批人model
 */
public class ApproverListModel {
     public String title;
     public String leftButton;
     public String rightButton;
     public List<ApproverUserModel> approverList;
}
