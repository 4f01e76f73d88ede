/*
 * Registers a fake calendar provider and pauses the AsyncTask executor. Then it drives DayFilter,
 * whose refresh reads holiday events for 2025 to 2026 in the background and reports the days
 * through FilterCallback. The days come back as yyyymmdd ints and feed accept and isHoliday.
 * Changing the calendar drops the old days at once. A refresh started before the change does not
 * bring the old days back. HolidayCalendar.NONE yields none.
 */
package yco.android.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.lib.sys.DateTime2;
import yco.android.session.HolidayCalendar;

/**
 * The calendar widget's holidays: the events of the device calendar that belongs to the chosen
 * holiday calendar, read for the years asked.
 */
@RunWith(RobolectricTestRunner.class)
public class DayFilterTest {

    /** The calendar provider of a device holding two holiday calendars. */
    public static class CalendarProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (CalendarContract.Instances.OWNER_ACCOUNT.concat("=?").equals(selection)) {
                // The yco_hcal_id_usa account gets two events and any other account gets one. Each
                // row holds start millis, end millis and the value 1.
                if (args[0].equals(RuntimeEnvironment.getApplication().getString(
                        app.android.ResourceIds.yco_hcal_id_usa))) {
                    cursor.addRow(new Object[] { utc(2025, 7, 4), utc(2025, 7, 5), 1 });
                    cursor.addRow(new Object[] { utc(2025, 12, 25), utc(2025, 12, 27), 1 });
                } else {
                    cursor.addRow(new Object[] { utc(2025, 10, 3), utc(2025, 10, 4), 1 });
                }
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * month1 is 1-based, so July is 7. clear() zeroes the time fields, so utc(2025, 7, 4) is
     * midnight UTC on 4 July 2025.
     */
    static long utc(int year, int month1, int day) {
        Calendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month1 - 1, day);
        return c.getTimeInMillis();
    }

    private PausedExecutorService background;
    private List result;

    @Before
    public void setUp() {
        // Each test gets the provider and a paused executor, so background reads wait for runAll.
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    /**
     * result is cleared first, so a callback that never came shows as null. Background work runs,
     * then the main looper delivers the result.
     */
    private void refresh(DayFilter filter) {
        result = null;
        filter.refresh(2025, 2026, new FilterCallback() {
            @Override
            public void onResult(DayFilter f, List holidays) {
                result = holidays;
            }
        });
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void holidaysOfTheChosenCalendarAreAccepted() {
        DayFilter filter = DayFilter.create(RuntimeEnvironment.getApplication(), HolidayCalendar.US);
        refresh(filter);

        // The end of an event is not a holiday: 25 to 27 December gives the 25th and 26th, and 4
        // to 5 July gives only the 4th. Any hour of a holiday is accepted.
        assertEquals(new HashSet(Arrays.asList(20250704, 20251225, 20251226)), new HashSet(result));
        assertTrue(filter.accept(new GregorianCalendar(2025, Calendar.JULY, 4, 18, 0)));
        assertFalse(filter.accept(new GregorianCalendar(2025, Calendar.JULY, 5, 9, 0)));
        DateTime2 boxingDay = DateTime2.obtain2();
        boxingDay.setFields(2025, 12, 26, 12, 0, 0);
        assertTrue(filter.isHoliday(boxingDay));

        filter.setCalendar(HolidayCalendar.DE);
        // Right after setCalendar, the US day is refused even before the new refresh.
        assertFalse(filter.accept(new GregorianCalendar(2025, Calendar.JULY, 4)));
        refresh(filter);
        assertTrue(filter.accept(new GregorianCalendar(2025, Calendar.OCTOBER, 3)));
        assertFalse(filter.accept(new GregorianCalendar(2025, Calendar.DECEMBER, 25)));
    }

    @Test
    public void aRefreshStillRunningWhenTheCalendarChangesLeavesNoHolidaysOfTheOldCalendar() {
        DayFilter filter = DayFilter.create(RuntimeEnvironment.getApplication(), HolidayCalendar.US);
        // Here the calendar changes while the US read is still queued. When it finishes, 4 July
        // must not be accepted.
        filter.refresh(2025, 2026, null);
        filter.setCalendar(HolidayCalendar.DE);
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(filter.accept(new GregorianCalendar(2025, Calendar.JULY, 4)));
    }

    @Test
    public void noCalendarMeansNoHolidays() {
        DayFilter filter = DayFilter.create(RuntimeEnvironment.getApplication(), HolidayCalendar.NONE);
        refresh(filter);
        // NONE reports an empty list rather than null.
        assertEquals(0, result.size());
        assertFalse(filter.accept(new GregorianCalendar(2025, Calendar.JULY, 4)));
    }
}
