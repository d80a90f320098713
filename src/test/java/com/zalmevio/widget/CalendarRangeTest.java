/*
 * Checks selection and paging rules of the calendar views: range selection across month and year
 * ends, toggling in multiple mode, narrowing the date range after pages exist, and weekly
 * scrolling across a daylight saving change. setUp gives each test a fresh monthly view with a
 * range from 2023 through 2025 and a listener that records every reported range. Months passed to
 * CalendarDate.of are zero-based, so (2023, 11, 31) is December 31.
 */
package com.zalmevio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;

import com.zalmevio.widget.calendar.CalendarDate;
import com.zalmevio.widget.calendar.CalendarView;
import com.zalmevio.widget.calendar.DayState;
import com.zalmevio.widget.calendar.DefaultCellAdapter;
import com.zalmevio.widget.calendar.MonthlyCalendarView;
import com.zalmevio.widget.calendar.WeeklyCalendarView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarRangeTest {

    private MonthlyCalendarView calendar;
    /**
     * Each entry is one reported range; tests check its size to count listener calls.
     */
    private final List<List<CalendarDate>> ranges = new ArrayList<>();

    @Before
    public void setUp() {
        calendar = new MonthlyCalendarView(RuntimeEnvironment.getApplication());
        calendar.setAdapter(new DefaultCellAdapter());
        calendar.setDateRange(CalendarDate.of(2023, 0, 1), CalendarDate.of(2025, 11, 31));
        calendar.setSelectionMode(CalendarView.SelectionMode.RANGE);
        // Stores a copy so each recorded range keeps the contents it had when reported.
        calendar.setOnRangeSelectedListener((view, dates) -> ranges.add(new ArrayList<>(dates)));
    }

    @Test
    public void aRangeSpansAYearBoundary() {
        calendar.selectDate(CalendarDate.of(2023, 11, 30));
        calendar.selectDate(CalendarDate.of(2024, 0, 2));

        assertEquals(1, ranges.size());
        // Index 1 holds January 2, not December 31, so the reported list carries the end date
        // rather than every day in between.
        assertEquals(CalendarDate.of(2024, 0, 2), ranges.get(0).get(1));
        assertEquals(DayState.RANGE_FIRST_TO, calendar.getDayState(CalendarDate.of(2023, 11, 30)));
        assertEquals(DayState.RANGE_MIDDLE, calendar.getDayState(CalendarDate.of(2023, 11, 31)));
        assertEquals(DayState.RANGE_MIDDLE, calendar.getDayState(CalendarDate.of(2024, 0, 1)));
        assertEquals(DayState.RANGE_LAST, calendar.getDayState(CalendarDate.of(2024, 0, 2)));
        // Same month number in different years must not count as the same month.
        assertFalse(CalendarDate.of(2023, 11, 1).isSameMonth(CalendarDate.of(2024, 11, 1)));
    }

    @Test
    public void aRangeSpansAMonthBoundaryAndTappingTheStartAgainKeepsIt() {
        calendar.selectDate(CalendarDate.of(2024, 0, 30));
        // A second tap on the start leaves one selected date: it neither clears the start nor
        // closes a one-day range.
        calendar.selectDate(CalendarDate.of(2024, 0, 30));
        assertEquals(1, calendar.getSelectedDates().size());

        calendar.selectDate(CalendarDate.of(2024, 1, 2));
        assertEquals(1, ranges.size());
        assertEquals(DayState.RANGE_MIDDLE, calendar.getDayState(CalendarDate.of(2024, 0, 31)));
        assertEquals(DayState.RANGE_MIDDLE, calendar.getDayState(CalendarDate.of(2024, 1, 1)));
    }

    @Test
    public void multipleModeReportsATappedSelectedDateAsDeselected() {
        List<Boolean> reported = new ArrayList<>();
        calendar.setSelectionMode(CalendarView.SelectionMode.MULTIPLE);
        // Registered after the mode change, so only the two taps below are reported.
        calendar.setOnDateSelectedListener((view, date, selected) -> reported.add(selected));
        calendar.selectDate(CalendarDate.of(2024, 0, 10));
        calendar.selectDate(CalendarDate.of(2024, 0, 10));
        // The first tap selects and the second deselects the same date.
        assertEquals(List.of(true, false), reported);
    }

    @Test
    public void aNewDateRangeReachesTheMonthsAlreadyShown() {
        layOut();
        // Cells are found by their CalendarDate tag, which only exists once the pager has built
        // pages.
        assertNotNull(calendar.findViewWithTag(CalendarDate.of(2023, 0, 15)));
        calendar.setDateRange(CalendarDate.of(2024, 5, 1), CalendarDate.of(2024, 11, 31));
        layOut();
        assertNull(calendar.findViewWithTag(CalendarDate.of(2023, 0, 15)));
        assertNotNull(calendar.findViewWithTag(CalendarDate.of(2024, 5, 4)));
    }

    /** Shows the calendar on a screen: the pager makes its pages once in a window. */
    private void layOut() {
        // The view is attached only on the first call, since a view that already has a parent
        // cannot be set as content again.
        if (calendar.getParent() == null) {
            Robolectric.buildActivity(Activity.class).setup().get().setContentView(calendar);
        }
        // Runs the pending layout so pages are created or rebuilt before tags are looked up.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void weeksAcrossTheSpringDaylightSavingChangeCountWhole() {
        TimeZone zone = TimeZone.getDefault();
        // In New York clocks skip an hour on March 10, 2024, so the weeks from March 3 to 23
        // include a 23-hour day.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            WeeklyCalendarView weekly = new WeeklyCalendarView(RuntimeEnvironment.getApplication());
            weekly.setAdapter(new DefaultCellAdapter());
            weekly.setDateRange(CalendarDate.of(2024, 2, 3), CalendarDate.of(2024, 2, 23));
            weekly.scrollToWeek(CalendarDate.of(2024, 2, 17), false);
            // Scrolling to Sunday March 17 must land on that week, not one short because of the
            // missing hour.
            assertEquals(CalendarDate.of(2024, 2, 17), weekly.getCurrentWeek());
        } finally {
            // Restores the zone so later tests run with the default they started with.
            TimeZone.setDefault(zone);
        }
    }
}
