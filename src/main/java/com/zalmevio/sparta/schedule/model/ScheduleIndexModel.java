/*
 * Wraps a single int array named times.
 */
package com.zalmevio.sparta.schedule.model;

public class ScheduleIndexModel {
    public int[] times;
}
