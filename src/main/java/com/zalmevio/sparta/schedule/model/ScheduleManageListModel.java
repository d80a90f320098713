/*
 * Pairs a list of ScheduleListModel groups with a PageResponse.
 */
package com.zalmevio.sparta.schedule.model;

import com.zalmevio.sparta.base.model.PageResponse;

import java.util.List;

public class ScheduleManageListModel {
    public List<ScheduleListModel> list;
    public PageResponse pageResponse;
}
