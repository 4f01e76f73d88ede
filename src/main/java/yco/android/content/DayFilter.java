package yco.android.content;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import yco.android.session.HolidayCalendar;
import app.lib.sys.DateTime2;
import app.lib.sys.TraceManager2;

/**
 * Tells which days are holidays of a HolidayCalendar. The days are read from the events of the
 * device calendar whose owner account is the holiday calendar's id
 * (HolidayCalendar.getDescription), for the years given to refresh. Until a refresh has finished,
 * and for NONE, no day is a holiday.
 */
public class DayFilter {

	private final Context context;
	private HolidayCalendar calendar;
	private volatile Set days;
	private RefreshTask task;

	private DayFilter(Context context, HolidayCalendar calendar) {
		this.context = context;
		this.calendar = calendar;
		this.days = new HashSet();
	}

	public static DayFilter create(Context owner, HolidayCalendar calendar) {
		return new DayFilter(owner.getApplicationContext(), calendar);
	}

	/**
	 * The days read for the previous calendar are dropped; refresh reads the new one.
	 */
	public void setCalendar(HolidayCalendar calendar) {
		if (task != null) {
			task.cancel(false);
			task = null;
		}
		this.calendar = calendar;
		this.days = new HashSet();
	}

	/**
	 * Reads the holidays from January 1 of fromYear to December 31 of toYear in the background,
	 * then calls the callback on the main thread. A refresh still running is cancelled.
	 */
	public void refresh(int fromYear, int toYear, FilterCallback callback) {
		if (task != null) {
			task.cancel(false);
		}
		String calendarId = (calendar != null) ? calendar.getDescription(context) : null;
		task = new RefreshTask(this, calendarId, fromYear, toYear, callback);
		task.execute();
	}

	public void release() {
		if (task != null) {
			task.cancel(false);
			task = null;
		}
		days = new HashSet();
	}

	public boolean isHoliday(DateTime2 date) {
		return days.contains(dayKey(date.getYear(), date.getMonth(), date.getDay()));
	}

	public boolean accept(Calendar day) {
		return days.contains(dayKey(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
				day.get(Calendar.DAY_OF_MONTH)));
	}

	private static Integer dayKey(int year, int month1, int day) {
		return Integer.valueOf(year * 10000 + month1 * 100 + day);
	}

	/**
	 * Each event marks the days from its begin up to, not including, its end. All-day events are
	 * stored in UTC, other events are taken in the local time zone.
	 */
	static List readHolidays(ContentResolver resolver, String calendarId, int fromYear, int toYear) {
		List holidays = new ArrayList();
		Calendar from = new GregorianCalendar(fromYear, Calendar.JANUARY, 1);
		Calendar to = new GregorianCalendar(toYear + 1, Calendar.JANUARY, 1);

		Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
		ContentUris.appendId(builder, from.getTimeInMillis());
		ContentUris.appendId(builder, to.getTimeInMillis());
		String[] columns = { CalendarContract.Instances.BEGIN, CalendarContract.Instances.END,
				CalendarContract.Instances.ALL_DAY };

		Cursor cursor = resolver.query(builder.build(), columns,
				CalendarContract.Instances.OWNER_ACCOUNT + "=?", new String[] { calendarId }, null);
		if (cursor == null) {
			return holidays;
		}
		try {
			while (cursor.moveToNext()) {
				long begin = cursor.getLong(0);
				long end = cursor.getLong(1);
				Calendar day = (cursor.getInt(2) != 0)
						? new GregorianCalendar(TimeZone.getTimeZone("UTC"))
						: new GregorianCalendar();
				day.setTimeInMillis(begin);
				do {
					Integer key = dayKey(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
							day.get(Calendar.DAY_OF_MONTH));
					if (!holidays.contains(key)) {
						holidays.add(key);
					}
					day.add(Calendar.DAY_OF_MONTH, 1);
				} while (day.getTimeInMillis() < end);
			}
		} finally {
			cursor.close();
		}
		return holidays;
	}

	private static class RefreshTask extends AsyncTask<Void, Void, List> {

		private final DayFilter filter;
		private final String calendarId;
		private final int fromYear;
		private final int toYear;
		private final FilterCallback callback;

		RefreshTask(DayFilter filter, String calendarId, int fromYear, int toYear, FilterCallback callback) {
			this.filter = filter;
			this.calendarId = calendarId;
			this.fromYear = fromYear;
			this.toYear = toYear;
			this.callback = callback;
		}

		@Override
		protected List doInBackground(Void... params) {
			if (calendarId == null) {
				return new ArrayList();
			}
			try {
				return readHolidays(filter.context.getContentResolver(), calendarId, fromYear, toYear);
			} catch (Exception e) {
				// No calendar provider or no permission to read it: no holidays.
				TraceManager2.forName("DayFilter").logException(e);
				return new ArrayList();
			}
		}

		@Override
		protected void onPostExecute(List holidays) {
			filter.days = new HashSet(holidays);
			if (filter.task == this) {
				filter.task = null;
			}
			if (callback != null) {
				callback.onResult(filter, holidays);
			}
		}
	}
}
