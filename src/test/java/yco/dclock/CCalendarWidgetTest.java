/*
 * Tests the calendar widget end to end, with native graphics and ShadowProviderWidgets. Each test
 * places a widget through placeCalendar, which checks the enable and update service intents and
 * runs CCalendarUpdate with the update intent. monthBackground then reads one pixel of the bitmap
 * pushed for the widget. tapTarget clicks the widget and reports what was started. AsyncTask work
 * goes to a paused executor, so the holiday test can compare the drawing before and after the
 * background holiday read.
 */
package yco.dclock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.widget.ImageView;

import app.android.AppPrefs;
import app.android.IdRes;
import app.android.LayoutIds;
import app.android.ResourceIds;
import yco.android.content.DayFilterTest;
import yco.android.widget.ShadowProviderWidgets;

/**
 * The calendar widget: its provider starts CCalendarUpdate, which draws today's date into every
 * calendar widget, in holiday colours when the holiday calendar of preference 109 lists today; a tap
 * opens the app of preference 110, else the calendar view, else the clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProviderWidgets.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CCalendarWidgetTest {

	/** Month background colours of the Calendar skin. */
	private static final int WEEKDAY = 0xFF1565C0, HOLIDAY = 0xFFC62828;

	/** A device calendar in which the US holiday calendar has an event today. */
	public static class HolidayProvider extends DayFilterTest.CalendarProvider {
		/**
		 * Returns a row only when the first selection argument is the US holiday calendar id; any
		 * other calendar gets an empty cursor.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(projection);
			if (args[0].equals(getContext().getString(ResourceIds.yco_hcal_id_usa))) {
				Calendar today = new GregorianCalendar();
				// Noon, with an end one second later, keeps the event inside today whatever the
				// current hour.
				today.set(Calendar.HOUR_OF_DAY, 12);
				// The row is positional, so its values must match the order of the caller's
				// projection columns.
				cursor.addRow(new Object[] { today.getTimeInMillis(), today.getTimeInMillis() + 1000, 0 });
			}
			return cursor;
		}
	}

	private Application app;
	private ShadowAppWidgetManager widgets;
	private ShadowApplication shadowApp;
	/**
	 * Holds the AsyncTask work queued by the service until a test calls runAll.
	 */
	private PausedExecutorService background;
	private ServiceController<CCalendarUpdate> service;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		widgets = shadowOf(AppWidgetManager.getInstance(app));
		shadowApp = shadowOf(app);
		background = new PausedExecutorService();
		// The override is installed before any widget is placed, so the service's tasks land on
		// this executor.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void tearDown() {
		// Every test calls placeCalendar, which assigns service.
		service.destroy();
		// Preferences 109 and 110 may be written by the tests and are removed here.
		AppPrefs.getInstance().removeKey(109);
		AppPrefs.getInstance().removeKey(110);
	}

	/** Places a calendar widget and runs the update service its provider starts. */
	private int placeCalendar() {
		int id = widgets.createWidget(CCalendarWidget.class, LayoutIds.yco_widget_calendar);
		// The provider starts the enable intent first and the update intent second; checking that
		// order guarantees the next call returns the update intent.
		assertEquals(app.getPackageName() + ".action.ENABLE_CAL", shadowApp.getNextStartedService().getAction());
		Intent update = shadowApp.getNextStartedService();
		assertEquals(app.getPackageName() + ".action.UPDATE_CAL", update.getAction());
		assertEquals(CCalendarUpdate.class.getName(), update.getComponent().getClassName());
		service = Robolectric.buildService(CCalendarUpdate.class, update).create().startCommand(0, 1);
		return id;
	}

	private int monthBackground(int id) {
		// Reads the image view of the views last pushed for this id, so the pixel reflects the
		// latest update.
		ImageView content = widgets.getViewFor(id).findViewById(IdRes.yco_widget_content);
		Bitmap bitmap = ((BitmapDrawable) content.getDrawable()).getBitmap();
		// One fixed pixel is sampled and compared with WEEKDAY or HOLIDAY.
		return bitmap.getPixel(4, 20);
	}

	private String tapTarget(int id) {
		widgets.getViewFor(id).findViewById(IdRes.yco_widget_calendar).performClick();
		Intent opened = shadowApp.getNextStartedActivity();
		// An explicit intent reports its class name; an implicit one, such as the calendar view,
		// reports its data URI instead.
		return opened.getComponent() != null ? opened.getComponent().getClassName() : opened.getDataString();
	}

	@Test
	public void theServiceDrawsTodayInHolidayColoursOnceTheHolidaysAreReadAndATapOpensTheClock() {
		// The holiday provider is registered under the calendar authority before the widget is
		// placed, and preference 109 selects the US holidays.
		Robolectric.setupContentProvider(HolidayProvider.class, CalendarContract.AUTHORITY);
		AppPrefs.getInstance().putString(109, "US");

		// until the holidays are read, only a Sunday is drawn as a holiday
		int id = placeCalendar();
		// Before the holiday read, the expected colour depends on the weekday the test happens to
		// run on.
		boolean sunday = new GregorianCalendar().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
		assertEquals(sunday ? HOLIDAY : WEEKDAY, monthBackground(id));

		// runAll runs the queued holiday read; idling the main looper then runs what that task
		// posted back to the main thread.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(HOLIDAY, monthBackground(id));

		// No calendar viewer is installed in this test, so the tap reaches CMain.
		assertEquals(CMain.class.getName(), tapTarget(id));
	}

	@Test
	@Config(qualifiers = "zh-rSG")
	public void theServiceDrawsTodayInALocaleWithItsOwnPatternLetters() {
		// Only the drawing is checked: under the zh-rSG locale the service must still produce the
		// weekday or Sunday colour.
		int id = placeCalendar();
		boolean sunday = new GregorianCalendar().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
		assertEquals(sunday ? HOLIDAY : WEEKDAY, monthBackground(id));
	}

	@Test
	public void aTapOpensTheCalendarViewOrTheAppChosenInThePreferences() {
		ShadowPackageManager packages = shadowOf(app.getPackageManager());
		// This viewer activity is registered for VIEW on content URIs of the com.android.calendar
		// authority, which makes the calendar view resolvable.
		ComponentName viewer = new ComponentName("org.example.calendar", "org.example.calendar.DayView");
		packages.addActivityIfNotPresent(viewer);
		IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
		view.addDataScheme("content");
		view.addDataAuthority("com.android.calendar", null);
		packages.addIntentFilterForActivity(viewer, view);
		// A second app with only a launcher entry is the one later chosen through preference 110.
		ComponentName agenda = new ComponentName("org.example.agenda", "org.example.agenda.Agenda");
		packages.addActivityIfNotPresent(agenda);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(agenda, launcher);

		int id = placeCalendar();
		// Without preference 110, the tap opens an implicit view intent whose data is the calendar
		// time URI.
		assertEquals("content://com.android.calendar/time/", tapTarget(id));

		AppPrefs.getInstance().putString(110, "org.example.agenda");
		// Idling lets the widget react to the preference change before the next tap.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(agenda.getClassName(), tapTarget(id));
	}
}
