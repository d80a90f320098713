/*
 * Shows a calendar one week per page, Sunday to Saturday: a ViewPager whose adapter builds a
 * single row of seven day cells for each week from the one containing minDate to the one
 * containing maxDate. Page positions and weeks convert both ways through weeksBetween and weekAt,
 * both of which snap a date back to the Sunday of its week. The adapter adds each week row it
 * creates to weekViews and removes it when destroyed, so onSelectionChanged can rebind the cells
 * of live pages in place, while setDateRange and setAdapter rebuild the pages. A selected page
 * reaches the OnWeekChangeListener as the Sunday of that week.
 */
package com.zalmevio.widget.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalmevio.sparta.R;

import java.util.ArrayDeque;
import java.util.Calendar;

/**
 * 按周显示的日历组件
 */
public class WeeklyCalendarView extends CalendarView implements ViewPager.OnPageChangeListener {
    public interface OnWeekChangeListener {
        void onWeekChanged(WeeklyCalendarView calendar, CalendarDate newDate);
    }

    // 已创建的WeekView
    ArrayDeque<WeekView> weekViews = new ArrayDeque<WeekView>();
    /**
     * Optional; while null, page changes are simply not reported.
     */
    OnWeekChangeListener weekChangeListener;

    // 翻页组件
    ViewPager pager;

    public WeeklyCalendarView(Context context) {
        this(context, null);
    }

    public WeeklyCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // pager stays null until the next line, which the null check in setDateRange allows for.
        LayoutInflater.from(getContext()).inflate(R.layout.calendar_view, this, true);

        pager = findViewById(R.id.calendar_pager);
        pager.setOnPageChangeListener(this);
    }

    /**
     * 计算开始日期与结束日期之间的周数，周末第一天看为每周的开始。比如：若开始结果为周日，而结束日期为周六，则返回0
     */
    public static int weeksBetween(CalendarDate startDate, CalendarDate endDate) {
        Calendar calendar = startDate.toCalendar();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // With Sunday = 1, stepping back dayOfWeek - 1 days reaches the week's Sunday; a Saturday
        // (7) moves back six.
        calendar.add(Calendar.DATE, -dayOfWeek + 1);

        long time = calendar.getTimeInMillis();
        calendar = endDate.toCalendar();
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        calendar.add(Calendar.DATE, -dayOfWeek + 1);

        // 7 * 24 * 3600 * 1000 = 604,800,000 ms a week. Rounded, so a daylight-saving change
        // between the Sundays (an hour more or less) still counts whole weeks. Example: a
        // Wednesday and the Tuesday six days later snap to Sundays a week apart and give 1; a
        // Sunday and the following Saturday give 0.
        return (int) Math.round(Math.abs(calendar.getTimeInMillis() - time) / (7 * 24 * 3600 * 1000.0));
    }

    /**
     * 刷新已有的CellView
     */
    @Override
    public void onSelectionChanged() {
        for (WeekView weekView : weekViews) {
            // Only pages the pager currently keeps are in weekViews; others get fresh cells when
            // instantiated again.
            for (int idx = 0; idx < weekView.getChildCount(); ++idx) {
                View cell = weekView.getChildAt(idx);
                CalendarDate cellDate = (CalendarDate) cell.getTag();
                // Unlike the monthly view, no day is forced to DISABLE here; every cell takes its
                // state from getDayState and relies on its tag being its CalendarDate.
                bindCellView(cell, cellDate, getDayState(cellDate));
            }
        }
    }

    /**
     * 设置日期范围后通知pager刷新
     */
    @Override
    public void setDateRange(CalendarDate min, CalendarDate max) {
        super.setDateRange(min, max);

        // Before setAdapter there is no adapter to notify; with getItemPosition returning
        // POSITION_NONE, this rebuilds every live page and recounts the pages.
        if (pager != null && pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 切换到指定日期所在的周
     *
     * @param date   日期
     * @param smooth 是否显示翻页动画
     */
    public void scrollToWeek(CalendarDate date, boolean smooth) {
        validateDate(date);

        // Page 0 is the week containing minDate, so the week offset of date from it is its page
        // index.
        int position = weeksBetween(minDate, date);
        pager.setCurrentItem(position, smooth);
    }

    /**
     * 直接切换到指定周
     */
    public void jumpToDate(CalendarDate date) {
        scrollToWeek(date, false);
    }

    /**
     * 获取当前周
     */
    public CalendarDate getCurrentWeek() {
        return weekAt(pager.getCurrentItem());
    }

    /**
     * 根据周的偏移位置求出该周的时间
     */
    public CalendarDate weekAt(int position) {
        Calendar calendar = minDate.toCalendar();
        // 调整到该周第一天(周日)
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        calendar.add(Calendar.DATE, -dayOfWeek + 1);
        // 再往后移动position周
        calendar.add(Calendar.DATE, position * 7);
        return CalendarDate.fromCalendar(calendar);
    }

    /**
     * 监听ViewPager的翻页，并将换周事件传给外部监听器
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (weekChangeListener != null) {
            // The listener receives the Sunday that starts the selected week.
            weekChangeListener.onWeekChanged(this, weekAt(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void setAdapter(CellAdapter adapter) {
        super.setAdapter(adapter);
        // A fresh pager adapter makes the pager build all pages again with the new CellAdapter.
        pager.setAdapter(new WeekPagerAdapter());
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        this.weekChangeListener = listener;
    }

    /**
     * 按周分页的适配器
     */
    class WeekPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Both ends count, so minDate and maxDate in one week give a single page.
            return weeksBetween(minDate, maxDate) + 1;
        }

        // Every page is made again on notifyDataSetChanged, so a new date range reaches the pages
        // already shown.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            WeekView weekView = new WeekView(getContext());
            CalendarDate weekDate = weekAt(position);
            weekView.populate(weekDate);
            container.addView(weekView);
            // Registered so onSelectionChanged can refresh its cells; destroyItem takes it out
            // again.
            weekViews.add(weekView);
            return weekView;
        }

        @Override
        public void destroyItem(ViewGroup parent, int position, Object view) {
            parent.removeView((WeekView) view);
            weekViews.remove(view);
        }
    }

    /**
     * 显示某周内所有日期的布局
     */
    class WeekView extends ViewGroup {
        public WeekView(Context context) {
            this(context, null);
        }

        public WeekView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * 初始化该周以内的所有日期格子
         *
         * @param weekDate 该周第一天
         */
        public void populate(CalendarDate weekDate) {
            // 从该周第一天开始
            Calendar pivotDate = weekDate.toCalendar();

            for (int idx = 0; idx < 7; ++idx) {
                // Read before advancing, so the first cell is weekDate itself, which weekAt
                // supplies as a Sunday.
                CalendarDate cellDate = CalendarDate.fromCalendar(pivotDate);
                DayState state = getDayState(cellDate);

                View cellView = createCellView(this, cellDate, state);
                addView(cellView);

                pivotDate.add(Calendar.DATE, 1);
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int childCount = getChildCount();
            int x = 0, y = 0;
            for (int i = 0; i < childCount; ++i) {
                View cell = getChildAt(i);
                int width = cell.getMeasuredWidth();
                int height = cell.getMeasuredHeight();

                cell.layout(x, y, x + width, y + height);
                // One row only: cells sit side by side from x = 0 and y never changes.
                x += width;
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);

            int childCount = getChildCount();
            int maxCellHeight = 0;
            for (int i = 0; i < childCount; ++i) {
                View cell = getChildAt(i);
                // Integer division spreads the width over the cells with widths differing by at
                // most one pixel and summing to widthSize; with no children the loop never runs,
                // so the division never sees zero.
                int startX = (i + 0) * widthSize / childCount;
                int endX = (i + 1) * widthSize / childCount;

                // The parent's height spec passes through unchanged, so every cell is measured
                // against the full offered height.
                cell.measure(
                        MeasureSpec.makeMeasureSpec(endX - startX, MeasureSpec.EXACTLY),
                        heightMeasureSpec);

                if (cell.getMeasuredHeight() > maxCellHeight) {
                    maxCellHeight = cell.getMeasuredHeight();
                }
            }

            // Height is that of the tallest cell; width is taken as offered whatever its mode.
            setMeasuredDimension(widthSize, maxCellHeight);
        }
    }
}
