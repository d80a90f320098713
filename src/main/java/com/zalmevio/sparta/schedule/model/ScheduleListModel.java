/*
 * Groups ScheduleModel entries under one account's id and name.
 */
package com.zalmevio.sparta.schedule.model;

import java.util.List;

public class ScheduleListModel {
    public String accountId;
    public String accountName;
    public List<ScheduleModel> data;
}
