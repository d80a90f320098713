/*
 * Shows schedule entries as ScheduleItemView rows and sets each row's header and footer by
 * position. setScheduleList replaces the list and turns null into an empty list; clear empties it.
 */
package com.zalmevio.sparta.checkin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalmevio.sparta.checkin.view.ScheduleItemView;
import com.zalmevio.sparta.schedule.model.ScheduleModel;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends BaseAdapter {

    public List<ScheduleModel> scheduleList = new ArrayList<>();
    private Context context;

    public ScheduleAdapter(Context context) {
        this.context = context;
        setScheduleList(null);
    }

    public void clear() {
        if (scheduleList != null && scheduleList.size() > 0) {
            scheduleList.clear();
        }
        notifyDataSetChanged();
    }

    public void setScheduleList(List<ScheduleModel> scheduleList) {
        // The caller's list is kept itself, so its later changes appear after the next notify.
        this.scheduleList = scheduleList == null ? new ArrayList<ScheduleModel>() : scheduleList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return scheduleList != null ? scheduleList.size() : 0;
    }

    @Override
    public ScheduleModel getItem(int i) {
        return scheduleList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused only when its tag is a ScheduleItemView; otherwise a new view
        // is built.
        if (view == null || !(view.getTag() instanceof ScheduleItemView))
            view = new ScheduleItemView(context);
        ScheduleItemView scheduleItemView = (ScheduleItemView) view;
        // Both are reset to visible first, because a recycled row may still carry hidden state
        // from another position.
        scheduleItemView.headerView.setVisibility(View.VISIBLE);
        scheduleItemView.footerView.setVisibility(View.VISIBLE);
        // The first row hides its header and the last row hides its footer. With one row, index 0
        // takes this branch, so the check below hides that row's footer as well.
        if (i == 0)
            scheduleItemView.headerView.setVisibility(View.INVISIBLE);
        else if (i == getCount() - 1) {
            scheduleItemView.footerView.setVisibility(View.INVISIBLE);
        }
        if (getCount() == 1)
            scheduleItemView.footerView.setVisibility(View.INVISIBLE);
        scheduleItemView.setItemValue(getItem(i));
        return view;
    }
}
