/*
 * Shows a monthly and a weekly calendar in one scroll view and keeps them on the same date. The
 * weekly bar appears once the month grid has scrolled past the current week's row, and releasing a
 * drag snaps the page to month mode (scroll 0) or week mode (five 50dp rows down). A click in
 * either calendar is copied into the other, and a month or week change moves the other view. While
 * the other view is being updated, its matching listener is detached so the update does not echo
 * back. initViews must run first because it finds every view and wires every listener, and
 * setDateRange supplies minDate, the lower bound used when a change picks a target date.
 */
package com.zalmevio.sparta.schedule.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.checkin.view.CalendarDayView;
import com.zalmevio.sparta.base.ui.BaseActivity;
import com.zalmevio.sparta.util.DateUtil;
import com.zalmevio.sparta.widget.QCScrollView;
import com.zalmevio.widget.calendar.CalendarDate;
import com.zalmevio.widget.calendar.CellAdapter;
import com.zalmevio.widget.calendar.DayState;
import com.zalmevio.widget.calendar.MonthlyCalendarView;
import com.zalmevio.widget.calendar.OnDateSelectedListener;
import com.zalmevio.widget.calendar.WeeklyCalendarView;
import com.zalmevio.widget.util.DensityUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 月视图与周视图联动的日历页面
 */
public class ScheduleCalendarActivity extends BaseActivity
        implements QCScrollView.OnQCScrollViewListener, View.OnTouchListener, QCScrollView.OnInterceptTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Which layout the page has snapped to; only setViewMode changes it.
     */
    enum CalendarMode {
        MONTH,
        WEEK
    }

    /**
     * Starts in month mode, which matches a scroll position of 0.
     */
    CalendarMode viewMode = CalendarMode.MONTH;

    QCScrollView scrollView;
    WeeklyCalendarView weeklyCalendar;
    MonthlyCalendarView monthlyCalendar;
    TextView calendarTitle;
    FrameLayout container;

    /**
     * Each calendar gets its own adapter, so each keeps its own eventCounts map.
     */
    DateAdapter weeklyAdapter;
    DateAdapter monthlyAdapter;

    /**
     * Set only by setDateRange; both change listeners move a target that falls before it up to
     * this date.
     */
    CalendarDate minDate;
    CalendarDate selectedDate;

    /**
     * 1 when the finger's y grew since the last move, 0 otherwise, including a zero delta.
     */
    int scrollDirection;
    /**
     * Copy of scrollDirection taken once a drag has gone more than 20 px from pivotY; onTouch uses
     * it on release to choose the snap rules.
     */
    int lockedDirection;
    float lastY;
    /**
     * The y where the current drag direction began; it is reset on ACTION_DOWN and whenever the
     * direction flips.
     */
    float pivotY;

    /**
     * Formats with DateUtil format code 11; both change listeners call this with the date they
     * jumped to, not the raw current value.
     */
    private void updateTitle(CalendarDate date) {
        calendarTitle.setText(DateUtil.formatDate(date.toCalendar().getTime(), 11));
    }

    /**
     * Hook for subclasses, called after every selection from either calendar once mirroring is
     * done; isSelected carries the click flag.
     */
    public void onDateSelected(View view, CalendarDate date, boolean isSelected) {}

    /**
     * Does nothing if the mode is unchanged. viewMode is assigned only after the sync call, so
     * code reached from that call still sees the old mode.
     */
    public void setViewMode(CalendarMode mode) {
        if (viewMode == mode) {
            return;
        }

        if (mode == CalendarMode.MONTH) {
            // Replays the month listener so the weekly calendar jumps to the month now shown.
            monthlyChangeListener.onMonthChanged(monthlyCalendar, monthlyCalendar.getCurrentMonth());
        } else if (mode == CalendarMode.WEEK) {
            // Calls the activity's own hook directly, not weeklyChangeListener, so the monthly
            // calendar is not moved here.
            onWeekChanged(weeklyCalendar, weeklyCalendar.getCurrentWeek());
        }

        viewMode = mode;
    }

    @Override
    public void onScrollChanged(QCScrollView scrollView, int x, int y, int oldX, int oldY) {
        CalendarDate current = weeklyCalendar.getCurrentWeek();
        // The weekly bar stays hidden until the scroll passes the top of the current week's row,
        // at 50dp per row. Example: at density 3 a row is 150 px, and the third week gives
        // (3-1)*150 = 300, so y 299 hides it and y 300 shows it. If the week belongs to another
        // month, the threshold is 0.
        int threshold = current.isSameMonth(monthlyCalendar.getCurrentMonth()) ?
                (current.toCalendar().get(Calendar.WEEK_OF_MONTH) - 1) * DensityUtil.dp2px(this, 50.0F) : 0;
        if (y < threshold || y <= 0) {
            // Hiding the bar also mutes weeklyChangeListener, which ignores changes while the view
            // is not VISIBLE.
            weeklyCalendar.setVisibility(View.INVISIBLE);
        } else {
            weeklyCalendar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one CalendarDayView per date and refreshes its state and event dot on each bind.
     */
    class DateAdapter implements CellAdapter {

        /**
         * Dates with a count above 0 get a dot.
         */
        Map<CalendarDate, Integer> eventCounts = new HashMap<>();

        @Override
        public View createView(ViewGroup parent, CalendarDate date) {
            CalendarDayView cell = new CalendarDayView(parent.getContext());
            cell.setDate(date);
            return cell;
        }

        @Override
        public void bindView(View view, CalendarDate date, DayState state) {
            CalendarDayView dayCell = (CalendarDayView) view;
            dayCell.setState(state);

            // A date missing from the map leaves the cell's dot setting untouched.
            if (eventCounts.containsKey(date)) {
                dayCell.setHasDot(eventCounts.get(date) > 0);
            }
            // Forces a redraw so the new state and dot show at once.
            dayCell.invalidate();
        }

    }

    public void onMonthChanged(MonthlyCalendarView view, CalendarDate current) { }

    public void onWeekChanged(WeeklyCalendarView view, CalendarDate current) { }

    /**
     * Both calendars get the same bounds so they cover the same span; min is also stored for the
     * change listeners.
     */
    protected void setDateRange(CalendarDate min, CalendarDate max) {
        minDate = min;
        monthlyCalendar.setDateRange(min, max);
        weeklyCalendar.setDateRange(min, max);
    }

    /**
     * Only clicks are recorded and copied to the weekly view. Other notifications reach only the
     * hook. The weekly listener is removed around selectDate and scrollToWeek so the weekly view
     * cannot select back into the monthly one.
     */
    OnDateSelectedListener monthlyDateListener = new OnDateSelectedListener() {
        @Override
        public void onDateSelected(View view, CalendarDate date, boolean isClick) {
            if (isClick) {
                selectedDate = date;
                weeklyCalendar.setOnDateSelectedListener(null);
                weeklyCalendar.selectDate(date);
                weeklyCalendar.scrollToWeek(date, false);
                weeklyCalendar.setOnDateSelectedListener(weeklyDateListener);
            }
            ScheduleCalendarActivity.this.onDateSelected(view, date, isClick);
        }
    };

    /**
     * Runs before the scroll view's children get the event. It only records where the drag starts
     * and its direction, and always returns false.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            pivotY = y;
            lastY = y;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Same rule as onTouch: 1 for a downward finger move, 0 for upward or none.
            int direction = y - lastY > 0 ? 1 : 0;
            if (direction != scrollDirection) {
                pivotY = ev.getY();
            }
            lastY = y;
            scrollDirection = direction;
        }
        return false;
    }

    /**
     * Needs the layout with these ids already set, or findViewById returns null and later calls
     * fail.
     */
    public void initViews() {
        scrollView = findViewById(R.id.scrollview);
        weeklyCalendar = findViewById(R.id.weekly_calendar);
        monthlyCalendar = findViewById(R.id.monthly_calendar);
        calendarTitle = findViewById(R.id.calendar_title);
        container = findViewById(R.id.container);

        monthlyAdapter = new DateAdapter();
        monthlyCalendar.setAdapter(monthlyAdapter);
        monthlyCalendar.setOnMonthChangeListener(monthlyChangeListener);
        monthlyCalendar.setOnDateSelectedListener(monthlyDateListener);

        weeklyAdapter = new DateAdapter();
        weeklyCalendar.setAdapter(weeklyAdapter);
        weeklyCalendar.setOnWeekChangeListener(weeklyChangeListener);
        weeklyCalendar.setOnDateSelectedListener(weeklyDateListener);

        scrollView.setOnQCScrollViewListener(this);
        scrollView.setOnInterceptTouchListener(this);
        scrollView.setOnTouchListener(this);
        // The container's height depends on measured sizes, so it is set after layout.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // Leaves room for the weekly bar. Example: a scroll view of 1800 px and a bar of 150 px
        // give a container of 1650 px.
        int height = scrollView.getMeasuredHeight() - weeklyCalendar.getMeasuredHeight();
        container.getLayoutParams().height = height;
        container.requestLayout();
        weeklyCalendar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float y = event.getY();
            int direction = y - lastY > 0 ? 1 : 0;
            if (direction != scrollDirection) {
                pivotY = event.getY();
            }
            // The 20 is raw pixels, not dp, so the lock distance changes with screen density.
            if (Math.abs(event.getY() - pivotY) > 20) {
                lockedDirection = scrollDirection;
            }
            lastY = y;
            scrollDirection = direction;
        }
        // 松手时根据滑动方向和滚动位置吸附到月视图或周视图
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // One week row is 50dp; five rows is the week-mode scroll position.
            int weekHeight = DensityUtil.dp2px(this, 50.0F);
            int height = scrollView.getScrollY();
            // Direction 0 means the last locked drag moved the finger up. Passing 0.6 of a row
            // already commits to week mode. Example with 150 px rows: a scroll of 89 snaps back to
            // month, and a scroll of 90 snaps to 750.
            if (lockedDirection == 0) {
                if (height < weekHeight * 0.6) {
                    setViewMode(CalendarMode.MONTH);
                    scrollView.smoothScrollTo(0, 0);
                    return true;
                } else {
                    setViewMode(CalendarMode.WEEK);
                    // At or beyond five rows the mode switches without a snap, and false lets the
                    // scroll view keep handling the release.
                    if (height < weekHeight * 5) {
                        scrollView.smoothScrollTo(0, weekHeight * 5);
                        return true;
                    }
                }
            } else {
                // On a downward drag, week mode holds until the scroll drops below 4.4 rows (660
                // px at 150 px rows), so a small pull down from 750 stays in week mode.
                if (height < weekHeight * 4.4) {
                    scrollView.smoothScrollTo(0, 0);
                    setViewMode(CalendarMode.MONTH);
                    return true;
                } else {
                    setViewMode(CalendarMode.WEEK);
                    if (height < weekHeight * 5) {
                        scrollView.smoothScrollTo(0, weekHeight * 5);
                        return true;
                    }
                }
            }

            // Reached only when no snap happened, because the snap branches return first.
            lastY = 0;
        }

        return false;
    }

    /**
     * Picks the weekly target: the selected date if it is in this month, else minDate if the month
     * is before it, else the month's own date. The title follows that target, while the hook gets
     * the raw current.
     */
    MonthlyCalendarView.OnMonthChangeListener monthlyChangeListener = new MonthlyCalendarView.OnMonthChangeListener() {
        @Override
        public void onMonthChanged(MonthlyCalendarView view, CalendarDate current) {
            // Detached during jumpToDate so the weekly view's change cannot call back into the
            // monthly view.
            weeklyCalendar.setOnWeekChangeListener(null);

            CalendarDate date;
            if (selectedDate != null && selectedDate.isSameMonth(current)) {
                date = selectedDate;
            } else if (current.isBefore(minDate)) {
                date = minDate;
            } else {
                date = current;
            }
            weeklyCalendar.jumpToDate(date);
            weeklyCalendar.setOnWeekChangeListener(weeklyChangeListener);
            updateTitle(date);

            ScheduleCalendarActivity.this.onMonthChanged(view, current);
        }
    };

    /**
     * Mirror of monthlyDateListener: a click is copied into the monthly view with its selection
     * listener detached during the copy.
     */
    OnDateSelectedListener weeklyDateListener = new OnDateSelectedListener() {
        @Override
        public void onDateSelected(View view, CalendarDate date, boolean isClick) {
            if (isClick) {
                selectedDate = date;
                monthlyCalendar.setOnDateSelectedListener(null);
                monthlyCalendar.selectDate(date);
                monthlyCalendar.scrollToMonth(date, false);
                monthlyCalendar.setOnDateSelectedListener(monthlyDateListener);
            }
            ScheduleCalendarActivity.this.onDateSelected(view, date, isClick);
        }
    };

    WeeklyCalendarView.OnWeekChangeListener weeklyChangeListener = new WeeklyCalendarView.OnWeekChangeListener() {
        @Override
        public void onWeekChanged(WeeklyCalendarView view, CalendarDate current) {
            // Week changes while the bar is hidden come from month-mode scrolling and must not
            // move the monthly view.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }

            monthlyCalendar.setOnMonthChangeListener(null);

            CalendarDate date;
            // Prefers the selected date when it falls in the new week, then applies the same
            // minDate bound as the month listener.
            if (selectedDate != null && selectedDate.isInWeekOf(current)) {
                date = selectedDate;
            } else if (current.isBefore(minDate)) {
                date = minDate;
            } else {
                date = current;
            }
            monthlyCalendar.jumpToDate(date);
            monthlyCalendar.setOnMonthChangeListener(monthlyChangeListener);
            updateTitle(date);

            ScheduleCalendarActivity.this.onWeekChanged(view, current);
        }
    };

}
