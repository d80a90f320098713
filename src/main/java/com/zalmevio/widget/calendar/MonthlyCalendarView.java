/*
 * Shows a calendar one month per page: a ViewPager whose adapter builds, for each month from
 * minDate's to maxDate's, a grid of six rows of seven day cells. Page positions and months convert
 * both ways through monthsBetween and monthAt, both counted from minDate's month. The adapter adds
 * each month grid it creates to monthViews and removes it when destroyed, so onSelectionChanged
 * can rebind the cells of live pages in place. setDateRange and setAdapter instead rebuild the
 * pages, and a selected page reaches the OnMonthChangeListener as the first day of its month.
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
 * 按月展示的日历
 */
public class MonthlyCalendarView extends CalendarView implements ViewPager.OnPageChangeListener {
    public interface OnMonthChangeListener {
        void onMonthChanged(MonthlyCalendarView calendar, CalendarDate newDate);
    }

    // 已创建的MonthView
    ArrayDeque<MonthView> monthViews = new ArrayDeque<MonthView>();
    /**
     * Optional; while null, page changes are simply not reported.
     */
    OnMonthChangeListener monthChangeListener;

    // 翻页组件
    ViewPager pager;

    public MonthlyCalendarView(Context context) {
        this(context, null);
    }

    public MonthlyCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Adds the layout holding the pager to this view; pager stays null until the next line,
        // which the null check in setDateRange allows for.
        LayoutInflater.from(getContext()).inflate(R.layout.calendar_view, this, true);
        pager = findViewById(R.id.calendar_pager);
        pager.setOnPageChangeListener(this);
    }


    /**
     * Days from the neighbouring months that fill the grid are DISABLE whatever their own state;
     * only days of currentMonth go through getDayState.
     */
    private DayState getDayStatus(CalendarDate dayCell, CalendarDate currentMonth) {
        if (!dayCell.isSameMonth(currentMonth)) {
            return DayState.DISABLE;
        }
        return getDayState(dayCell);
    }

    /**
     * 计算开始日期与结束日期之间的月数，如果开始结果在同月的话返回0
     */
    public static int monthsBetween(CalendarDate startDate, CalendarDate endDate) {
        // Day of month is ignored. Example: start year Y month 11 and end year Y+1 month 2 give 12
        // + (2 - 11) = 3, and Math.abs makes the argument order irrelevant.
        return Math.abs((endDate.getYear() - startDate.getYear()) * 12 + (endDate.getMonth() - startDate.getMonth()));
    }

    /**
     * 刷新已有的CellView
     */
    @Override
    public void onSelectionChanged() {
        // monthViews holds only the pages the pager currently keeps; other months get fresh cells
        // when they are instantiated again.
        for (MonthView monthView : monthViews) {
            for (int idx = 0; idx < monthView.getChildCount(); ++idx) {
                View cell = monthView.getChildAt(idx);
                // Relies on every cell's tag being the CalendarDate it shows.
                CalendarDate cellDate = (CalendarDate) cell.getTag();
                bindCellView(cell, cellDate, getDayStatus(cellDate, monthView.month));
            }
        }
    }

    /**
     * 设置可用日期的范围，并刷新翻页
     */
    @Override
    public void setDateRange(CalendarDate minDate, CalendarDate maxDate) {
        super.setDateRange(minDate, maxDate);

        // Before setAdapter there is no adapter to notify; pages built later read minDate and
        // maxDate directly.
        if (pager != null && pager.getAdapter() != null) {
            // With getItemPosition returning POSITION_NONE, this rebuilds every live page and
            // recounts the pages.
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 通过ViewPager切换到指定日期所在的月，必须在日期范围内
     *
     * @param date   日期
     * @param smooth 是否显示翻页动画
     */
    public void scrollToMonth(CalendarDate date, boolean smooth) {
        validateDate(date);

        // Page 0 is minDate's month, so the month offset of date from it is its page index.
        int position = monthsBetween(minDate, date);
        pager.setCurrentItem(position, smooth);
    }

    /**
     * 直接切换到指定月
     */
    public void jumpToDate(CalendarDate date) {
        scrollToMonth(date, false);
    }

    /**
     * 获取当前月
     */
    public CalendarDate getCurrentMonth() {
        return monthAt(pager.getCurrentItem());
    }

    public CalendarDate monthAt(int position) {
        Calendar calendar = minDate.toCalendar();
        calendar.add(Calendar.MONTH, position);
        // The day is set only after adding: Calendar.add clamps the day to the target month's
        // length, so a minDate on the 31st plus one month lands on that month's last day, not in
        // the month after, and setting day 1 then yields the month's first day.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return CalendarDate.fromCalendar(calendar);
    }

    /**
     * 监听ViewPager的翻页，并将换月事件传给外部监听器
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChanged(this, monthAt(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void setAdapter(CellAdapter adapter) {
        super.setAdapter(adapter);
        // A fresh pager adapter makes the pager build all pages again with the new CellAdapter.
        pager.setAdapter(new MonthPagerAdapter());
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    /**
     * 按月分页的适配器
     */
    class MonthPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Both ends count, so a range inside one month gives a single page.
            return monthsBetween(minDate, maxDate) + 1;
        }

        // Every page is made again on notifyDataSetChanged, so a new date range reaches the pages
        // already shown.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthView monthView = new MonthView(getContext());
            CalendarDate monthDate = monthAt(position);
            monthView.populate(monthDate);
            container.addView(monthView);
            // Registered so onSelectionChanged can refresh its cells; destroyItem takes it out
            // again.
            monthViews.add(monthView);
            return monthView;
        }

        @Override
        public void destroyItem(ViewGroup parent, int position, Object view) {
            parent.removeView((MonthView) view);
            monthViews.remove(view);
        }
    }

    /**
     * 月视图，每行7天
     */
    class MonthView extends ViewGroup {
        /**
         * First day of the shown month, set by populate; used to tell its own days from the
         * neighbouring months' days.
         */
        CalendarDate month;

        public MonthView(Context context) {
            super(context);
        }

        /**
         * 初始化月视图
         *
         * @param month 月份
         */
        public void populate(CalendarDate month) {
            this.month = month;

            // 找到该月1日所在周的周日的前一天
            Calendar pivotDate = month.toCalendar();
            int dayOfWeek = pivotDate.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so this lands on the Saturday
            // before the week of the 1st. Example: a 1st on Wednesday (4) steps back four days,
            // and the first increment below yields the preceding Sunday; a 1st on Sunday (1)
            // becomes the first cell itself.
            pivotDate.add(Calendar.DATE, -dayOfWeek);

            // Always 42 cells; six weeks cover any month's span, and the leading and trailing
            // cells belong to neighbouring months.
            for (int r = 0; r < 6; ++r) {
                for (int c = 0; c < 7; ++c) {
                    // Advanced before use, so the first cell is the day after the pivot.
                    pivotDate.add(Calendar.DATE, 1);
                    CalendarDate cellDate = CalendarDate.fromCalendar(pivotDate);
                    DayState state = getDayStatus(cellDate, month);

                    View cellView = createCellView(this, cellDate, state);
                    addView(cellView);
                }
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int childCount = this.getChildCount();
            int x = 0;
            int y = 0;
            for (int i = 0; i < childCount; ++i) {
                View cell = this.getChildAt(i);
                int width = cell.getMeasuredWidth();
                int height = cell.getMeasuredHeight();
                cell.layout(x, y, x + width, y + height);

                // Indices 6, 13, 20 … end a row: the next cell starts at x = 0, lowered by this
                // cell's height.
                if (i % 7 == 6) {
                    x = 0;
                    y += height;
                } else {
                    x += width;
                }
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);

            final int columnCount = 7;
            final int childCount = this.getChildCount();
            // Rounds up, so 42 cells give 6 rows.
            final int totalRowCount = (childCount + columnCount - 1) / columnCount;

            int totalHeight = 0;
            for (int row = 0; row < totalRowCount; ++row) {
                // Rows get equal slices of the offered height; integer division lets slices differ
                // by one pixel while still summing to heightSize.
                int rowStartY = ((row + 0) * heightSize) / totalRowCount;
                int rowEndY = ((row + 1) * heightSize) / totalRowCount;

                int rowHeightMax = 0;
                for (int col = 0; col < columnCount; ++col) {
                    int i = row * columnCount + col;
                    if (i >= childCount)
                        break;

                    View cell = this.getChildAt(i);
                    // Example for width 100: boundaries 0, 14, 28, 42, 57, 71, 85, 100 give widths
                    // 14, 14, 14, 15, 14, 14, 15, which add up to the full width.
                    int colStartX = ((col + 0) * widthSize) / columnCount;
                    int colEndX = ((col + 1) * widthSize) / columnCount;
                    // The parent's height mode is kept, so under AT_MOST the slice is a cap and
                    // under EXACTLY a fixed height.
                    cell.measure(MeasureSpec.makeMeasureSpec(colEndX - colStartX, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(rowEndY - rowStartY, heightMode));

                    if (cell.getMeasuredHeight() > rowHeightMax) {
                        rowHeightMax = cell.getMeasuredHeight();
                    }
                }

                totalHeight += rowHeightMax;
            }

            // Width is taken as offered whatever its mode; height is the sum of each row's tallest
            // cell.
            setMeasuredDimension(widthSize, totalHeight);
        }
    }
}
