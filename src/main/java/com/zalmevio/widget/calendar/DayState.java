package com.zalmevio.widget.calendar;

/**
 * Enum used to determine state of the Calendar Day
 *
 */

public enum DayState {
    NORMAL,      //正常日期
    DISABLE,    //已灰化日期
    SELECTED,  //已选择日期
    TODAY,         //今天日期
    WEEKEND,         //周末
    RANGE_MIDDLE,       //选择范围中间
    /**
     * RANGE_FIRST is a start with no end yet; RANGE_FIRST_TO is a start with an end.
     */
    RANGE_FIRST,   //只选择了起点
    RANGE_FIRST_TO,   //选择范围的起点
    RANGE_LAST,        //选择范围的终点
}
