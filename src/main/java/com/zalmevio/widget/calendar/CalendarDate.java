/*
 * Represents a calendar day as year, month and day ints with no time of day. It is built from a
 * Calendar, a Date, the current clock or raw numbers, and turned back into a Calendar for weekday
 * and week math. The month uses Calendar's zero-based numbering, since fromCalendar and toCalendar
 * pass it straight through. Ordering checks compare year, then month, then day. equals and
 * hashCode agree because the hash is the packed key year*10000+month*100+day. writeToParcel and
 * the parcel constructor handle the three fields in the same order, so they must change together.
 */
package com.zalmevio.widget.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;

/**
 * An immutable calendar date.
 */
public class CalendarDate implements Parcelable {
    private int day;
    private int month;
    private int year;

    private int weekdayCache = -1;

    /**
     * No range check is done: of(y, 1, 31) keeps a February 31 as given, and toCalendar's lenient
     * Calendar rolls it into early March.
     */
    private CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDate of(int year, int month, int day) {
        return new CalendarDate(year, month, day);
    }

    /**
     * Copies YEAR, MONTH and DATE (day of month) in the calendar's own time zone; the time of day
     * is dropped.
     */
    public static CalendarDate fromCalendar(Calendar cal) {
        return of(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
    }

    public static CalendarDate fromDate(Date date) {
        // The Date instant is read in the default time zone, so the same Date can give different
        // days on devices set to different zones.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return fromCalendar(cal);
    }


    /**
     * Calculate a key from the calendar date by multiplying year * 10000 + month * 100 + day
     *
     * @param year
     * @param month
     * @param day
     * @return int
     */
    private static int computeKey(int year, int month, int day) {
        // Example: (2000, 4, 9) gives 20000000 + 400 + 9 = 20000409. Keys follow date order while
        // month and day stay under 100; int overflow begins with years above 214748.
        return year * 10000 + month * 100 + day;
    }

    public static CalendarDate today() {
        Calendar cal = Calendar.getInstance();
        return fromCalendar(cal);
    }

    public Calendar toCalendar() {
        Calendar cal = Calendar.getInstance();
        // Calendar.set(year, month, date) leaves the other fields, so the result carries the
        // current time of day; out-of-range day or month values roll over because a default
        // Calendar is lenient.
        cal.set(year, month, day);
        return cal;
    }

    public boolean isAfter(CalendarDate otherDate) {
        if (otherDate == null) {
            throw new IllegalArgumentException("other cannot be null");
        }

        if (year == otherDate.year) {
            // Strictly later, so equal dates give false. Example: (2000, 0, 31) against (2000, 1,
            // 1) has equal years and different months, so the result is 0 > 1, false.
            return month == otherDate.month ? day > otherDate.day : month > otherDate.month;
        } else {
            return year > otherDate.year;
        }
    }

    /**
     * Compares only year and month, so any two days in the same month give false.
     */
    public boolean isAfterMonth(CalendarDate otherDate) {
        if (otherDate == null) {
            throw new IllegalArgumentException("other cannot be null");
        }

        if (year == otherDate.year) {
            return month > otherDate.month;
        } else {
            return year > otherDate.year;
        }
    }

    public boolean isBefore(CalendarDate otherDate) {
        if (otherDate == null) {
            throw new IllegalArgumentException("other cannot be null");
        }

        if (year == otherDate.year) {
            return month == otherDate.month ? day < otherDate.day : month < otherDate.month;
        } else {
            return year < otherDate.year;
        }
    }

    public boolean isBeforeMonth(CalendarDate otherDate) {
        if (otherDate == null) {
            throw new IllegalArgumentException("other cannot be null");
        }

        if (year == otherDate.year) {
            return month < otherDate.month;
        } else {
            return year < otherDate.year;
        }
    }

    /**
     * Unlike the other comparisons, a null argument here throws NullPointerException, not
     * IllegalArgumentException.
     */
    public boolean isSameMonth(CalendarDate otherDate){
        return year == otherDate.year && month == otherDate.month;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Requires an exact class match, so an instance of a subclass never equals a CalendarDate.
        if (o == null || CalendarDate.class != o.getClass()) {
            return false;
        }

        CalendarDate date = (CalendarDate) o;

        // Equal fields always give equal computeKey values, which keeps equals and hashCode
        // consistent.
        return !(day != date.day || month != date.month || year != date.year);
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public int getWeekday() {
        // DAY_OF_WEEK runs from 1 (SUNDAY) to 7 (SATURDAY); while the cache is below 1, the
        // weekday is worked out through toCalendar on each call.
        return weekdayCache < 1 ? toCalendar().get(Calendar.DAY_OF_WEEK) : weekdayCache;
    }

    public boolean isToday() {
        Calendar now = Calendar.getInstance();
        // Reads the clock on each call, so a stored instance stops matching after midnight.
        return year == now.get(Calendar.YEAR) && month == now.get(Calendar.MONTH) && day == now.get(Calendar.DATE);
    }

    public boolean isInWeekOf(CalendarDate someday) {
        Calendar calendar = someday.toCalendar();
        // Calendar.SUNDAY is 1, so the offset reduces to -(weekday - 1): for a Wednesday (4) the
        // calendar moves back 3 days to that week's Sunday.
        calendar.add(Calendar.DATE, -(calendar.get(Calendar.DAY_OF_WEEK) - 1) + Calendar.SUNDAY - 1);
        if (isBefore(CalendarDate.fromCalendar(calendar))) {
            return false;
        }

        // Six days after that Sunday is Saturday. Both ends are inclusive because only strictly
        // earlier or strictly later dates are rejected.
        calendar.add(Calendar.DATE, 6);
        if (isAfter(CalendarDate.fromCalendar(calendar))) {
            return false;
        }
        return true;
    }

    //Determines if the day should be displayed as it is Saturday YES or Sunday YES
    public boolean isWeekend() {
        // Saturday and Sunday count as weekend regardless of the locale's first day of week.
        int weekday = getWeekday();
        return weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY;
    }

    @Override
    public int hashCode() {
        return computeKey(year, month, day);
    }

    @Override
    public String toString() {
        // Prints the packed key, for example 20000409 for (2000, 4, 9).
        return hashCode() + "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The field order year, month, day must match the reads in the parcel constructor.
        parcel.writeInt(year);
        parcel.writeInt(month);
        parcel.writeInt(day);
    }

    //从Parcel中读取数据
    protected CalendarDate(Parcel in) {
        year = in.readInt();
        month = in.readInt();
        day = in.readInt();
    }

    //实现序列器：内部类
    public static final Creator<CalendarDate> CREATOR = new Creator<CalendarDate>() {

        @Override
        //从Parcel中读取数据,返回CalendarDate对象
        public CalendarDate createFromParcel(Parcel source) {
            // Rebuilds an instance through the protected constructor, reading fields in the order
            // writeToParcel wrote them.
            return new CalendarDate(source);
        }

        @Override
        //创建指定长度的对象数组CalendarDate[]
        public CalendarDate[] newArray(int size) {
            return new CalendarDate[size];
        }
    };


}
