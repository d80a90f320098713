/*
 * Creates a DayCellView for each date. On bind, it hands the cell its DayState together with this
 * adapter's start and end labels, then invalidates it so the new look is drawn. Label changes
 * reach a cell only on its next bindView.
 */
package com.zalmevio.widget.calendar;

import android.view.View;
import android.view.ViewGroup;

public class DefaultCellAdapter implements CellAdapter {

    public String startLabel = "起始";
    public String endLabel = "结束";

    @Override
    public View createView(ViewGroup parent, CalendarDate date) {
        DayCellView dayCellView = new DayCellView(parent.getContext());
        dayCellView.setDate(date);
        return dayCellView;
    }

    @Override
    public void bindView(View view, CalendarDate date, DayState state) {
        // Only views made by createView can be bound; any other View throws ClassCastException.
        DayCellView dayCellView = (DayCellView) view;
        dayCellView.setState(state,startLabel,endLabel);
        dayCellView.invalidate();
    }

    public void setLabels(String startLabel,String endLabel){
        this.startLabel = startLabel;
        this.endLabel = endLabel;
    }
}
