/*
 * Formats and parses dates by a numeric code. formatOf maps each code to a new, strict
 * SimpleDateFormat in the Chinese locale, and the public methods wrap it. Parsing gives null on a
 * mismatch, while an unknown code throws IllegalArgumentException. The static arrays hold
 * zero-padded hour and minute labels, filled once when the class loads.
 */
package com.zalmevio.sparta.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as texts, in the formats the screens pass by code:
 * 2 "yyyy-MM-dd", 5 "yyyy-MM-dd HH:00" (whole hours), 6 "yyyy.MM.dd HH:mm", 9 "HH:mm",
 * 11 "yyyy年M月" (month title), 12 "M月d日" (day label).
 */
public class DateUtil {

    /** Whole hours of a day, "00:00" to "23:00". */
    public static final String[] HOURS = new String[24];
    /** Hours of a day, "00" to "23". */
    public static final String[] HOUR_SLOTS = new String[24];
    /** Minutes of an hour, "00" to "59". */
    public static final String[] MINUTES = new String[60];

    static {
        // For example, HOURS[9] is "09:00" and HOUR_SLOTS[9] is "09".
        for (int i = 0; i < 24; i++) {
            HOUR_SLOTS[i] = pad(i);
            HOURS[i] = pad(i) + ":00";
        }
        for (int i = 0; i < 60; i++) {
            MINUTES[i] = pad(i);
        }
    }

    /**
     * A new instance on every call, since SimpleDateFormat keeps internal state while it works and
     * cannot be shared between threads.
     */
    private static SimpleDateFormat formatOf(int code) {
        String pattern;
        switch (code) {
            case 2: pattern = "yyyy-MM-dd"; break;
            // The "00" is literal text: 14:37 is written as 14:00, and a parsed text has to end in
            // ":00".
            case 5: pattern = "yyyy-MM-dd HH:00"; break;
            case 6: pattern = "yyyy.MM.dd HH:mm"; break;
            case 9: pattern = "HH:mm"; break;
            case 11: pattern = "yyyy年M月"; break;
            case 12: pattern = "M月d日"; break;
            default: throw new IllegalArgumentException("date format code " + code);
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Strict parsing rejects fields out of range, such as month 13, instead of rolling them
        // into the next year.
        format.setLenient(false);
        return format;
    }

    /** Two digits at least: 7 gives "07". */
    public static String pad(int value) {
        // Negative values are not padded: -3 gives "-3".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static String formatDate(Date date, int code) {
        return formatOf(code).format(date);
    }

    /** The text of one format rewritten in another; "" when it does not parse. */
    public static String formatDate(String text, int fromCode, int toCode) {
        Date date = parseDate(text, fromCode);
        // Converting from code 5 to code 9, for example, keeps only the hour and a minute of 00.
        return date == null ? "" : formatDate(date, toCode);
    }

    /** The day of the week, e.g. "星期一". */
    public static String formatWeek(Date date) {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(date);
    }

    public static String getCurrentDate(int code) {
        return formatDate(new Date(), code);
    }

    /** null when the text does not match the format. */
    public static Date parseDate(String text, int code) {
        // A null text gives null without reaching the parser.
        if (text == null) {
            return null;
        }
        // Only ParseException is caught, so an unknown code still throws.
        try {
            // parse(String) needs only a matching prefix, so characters after a full match are
            // ignored.
            return formatOf(code).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** As parseDate, in a Calendar. */
    public static Calendar parse(String text, int code) {
        Date date = parseDate(text, code);
        if (date == null) {
            return null;
        }
        // The Calendar uses the default time zone, the same zone the formatter parsed in.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
