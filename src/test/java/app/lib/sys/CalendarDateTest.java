/*
 * Checks CalendarDate's day arithmetic across month, leap-year and year boundaries, its parsing of
 * yyyy/MM/dd text, and its compact yyyyMMdd and yyyyMM forms.
 */
package app.lib.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Date arithmetic and the "yyyy/MM/dd" text form of CalendarDate.
 */
public class CalendarDateTest {

    @Test
    public void addingDaysCrossesMonthAndYearEnds() {
        CalendarDate date = new CalendarDate(2024, 1, 31);
        // Months are 1-based here: (2024, 1, 31) is January 31, and one day later is February 1.
        date.addDays(1);
        assertEquals("2024/02/01", date.format());
        // 2024 is a leap year, so 28 more days land on February 29.
        date.addDays(28);
        assertEquals("2024/02/29", date.format());
        date.addDays(1);
        assertEquals("2024/03/01", date.format());

        CalendarDate newYear = new CalendarDate(2024, 1, 1);
        newYear.addDays(-1);
        assertEquals("2023/12/31", newYear.format());
    }

    @Test
    public void theTextFormParsesBackAndABadDateLeavesTheReaderWhereItWas() {
        CalendarDate date = new CalendarDate(2000, 1, 1);
        // Leading blanks are skipped before the date.
        assertTrue(date.parse(TextBuffer.of("  1999/01/31")));
        assertEquals("19990131", date.toDateString());
        assertEquals("199901", date.toYearMonthString());

        StringCharReader reader = StringCharReader.fromString("1999-01-31");
        assertFalse(date.parse(reader));
        assertEquals(0, reader.readInt());
        // Month 13 is refused, and the date keeps its last good value, 1999/01/31.
        assertFalse(date.parse(TextBuffer.of("1999/13/01")));
        assertEquals("1999/01/31", date.format());
    }

    @Test
    public void aDayPastTheEndOfItsMonthIsRefused() {
        CalendarDate date = new CalendarDate(2000, 1, 1);
        // 2023 is not a leap year, so February 29 is refused, as is April 31; the date keeps
        // 2000/01/01.
        assertFalse(date.parse(TextBuffer.of("2023/02/29")));
        assertFalse(date.parse(TextBuffer.of("2023/04/31")));
        assertEquals("2000/01/01", date.format());
        assertTrue(date.parse(TextBuffer.of("2024/02/29")));
        assertEquals("2024/02/29", date.format());
    }
}
