/*
 * Checks DateUtil's numbered format codes on one fixed local date and time: each code formats it,
 * and parsing that text with the same code and formatting the result again must give the same
 * text.
 */
package com.zalmevio.sparta.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DateUtilTest {

    /**
     * The time is built in the default time zone, and formatting uses local time too, so the
     * expected texts do not depend on where the test runs.
     */
    private final Date date = new GregorianCalendar(2024, Calendar.MARCH, 5, 9, 7).getTime();

    @Test
    public void eachCodeTheCallersPassFormatsAndParsesBack() {
        // Code 5 prints the hour with the minutes set to zero, so its expected text shows 09:00
        // although the date is at 09:07.
        String[][] cases = {{"2", "2024-03-05"}, {"5", "2024-03-05 09:00"}, {"6", "2024.03.05 09:07"},
                {"9", "09:07"}, {"11", "2024年3月"}, {"12", "3月5日"}};
        for (String[] c : cases) {
            int code = Integer.parseInt(c[0]);
            assertEquals(c[1], DateUtil.formatDate(date, code));
            assertEquals(c[1], DateUtil.formatDate(DateUtil.parseDate(c[1], code), code));
        }
        assertEquals(5, DateUtil.parse("2024.03.05 09:07", 6).get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void textsAreRewrittenFromOneCodeToAnother() {
        assertEquals("09:07", DateUtil.formatDate("2024.03.05 09:07", 6, 9));
        assertEquals("3月5日", DateUtil.formatDate("2024-03-05", 2, 12));
        // The text does not fit code 6's pattern, which expects dots, so the conversion gives the
        // empty string instead of throwing.
        assertEquals("", DateUtil.formatDate("2024-03-05 09:07", 6, 9));
        // Under code 5 a half-past time parses to null, while the on-the-hour text in the round
        // trip above parses back.
        assertNull(DateUtil.parseDate("2024-03-05 09:30", 5));
    }
}
